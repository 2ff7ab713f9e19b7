/*
 * Maps one row of app_user_menu to a menu node that forms a tree through parentMenu and its
 * inverse, childMenus; the persistence provider loads both lazily. A second list, subMenus, is not
 * persisted and holds menus assembled in memory. The ResultSet and SqlRowSet constructors fill
 * only the display and tree columns, leaving menuId, aclCode and the parent and child links unset.
 * Equality and hashing use menuId alone. The Manipulateable answers mark menus as editable but
 * neither approvable nor deletable.
 */
package com.ixmebex.framework.user.vo;

import com.ixmebex.framework.vo.Manipulateable;
import com.ixmebex.framework.vo.annotation.ToTrim;
import com.ixmebex.framework.vo.annotation.ToUpperCase;
import com.ixmebex.framework.vo.core.VoBase;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.OrderBy;
import javax.persistence.Table;
import javax.persistence.Transient;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.hibernate.annotations.AccessType;
import org.hibernate.annotations.ForeignKey;
import org.hibernate.validator.Length;
import org.hibernate.validator.NotNull;
import org.springframework.jdbc.support.rowset.SqlRowSet;

/**
 * <strong>UserMenu</strong> is a VO class. <br>
 * <br>
 */
@Entity
@Table(name = "app_user_menu")
@AccessType(value = "field")
public class UserMenu extends VoBase implements Manipulateable
{
	private static final long serialVersionUID = -9082356106505693557L;

	/**
	 * The key is a caller-supplied string of up to 80 characters; no generator is declared, so it
	 * must be set before the entity is persisted.
	 */
	@Id
	@Column(name = "MENU_ID", length = 80)
	private String				menuId;
	
	@ToTrim
	@Column(name = "ACL_CODE", length = 80)
	private String aclCode;
	
	@ToTrim
	@Column(name = "MENU_NAME", length = 50)
	private String				menuName;
	
	@ToTrim
	@Column(name = "MENU_DESC", length = 100)
	private String				menuDesc;
	
	/**
	 * Inverse side of parentMenu: the PARENT_ID column is written from parentMenu, so adding to
	 * this set alone changes nothing in the database. Children load on first access, ordered by
	 * menuId.
	 */
	@OneToMany(mappedBy = "parentMenu", fetch = FetchType.LAZY)
	@OrderBy(value = "menuId")
	private Set<UserMenu> childMenus;
	
	/**
	 * Optional, so a row may have a null PARENT_ID; the name FK_PARENT_MENU applies to the
	 * constraint when the schema is generated.
	 */
	@ManyToOne(fetch = FetchType.LAZY, optional = true)
	@JoinColumn(name = "PARENT_ID", nullable = true)
	@ForeignKey(name = "FK_PARENT_MENU")
	private UserMenu parentMenu;
	
	/**
	 * Preset to TRUE for every constructor, including the row constructors, which never read
	 * IS_MENU.
	 */
	@Column(name = "IS_MENU")
	private Boolean isMenu = Boolean.TRUE;
	
	@Column(name = "SORT_SEQ")
	private Long				sortSeq;
	
	@Column(name = "IS_AUTH_NEEDED")
	private Boolean				isAuthNeeded;
	
	@ToTrim
	@Column(name = "MENU_URL", length = 200)
	private String				menuUrl;
	
	@Column(name = "TREE_LEVEL")
	private Integer				treeLevel;
	
	
	@ToTrim
	@ToUpperCase
	@Column(name = "TREE_CONFIG")
	private String				treeConfig;
	
	@ToTrim
	@ToUpperCase
	@Column(name = "MENU_TARGET", length = 50)
	@Length(max = 50)
	private String				menuTarget;
	
	@ToTrim
	@ToUpperCase
	@Column(name = "STATUS", length = 1)
	@NotNull
	@Length(max = 1)
	private String				status;
	
	/**
	 * Not persisted; it starts empty, so getSubMenus returns a list rather than null until
	 * setSubMenus replaces it.
	 */
	@Transient
	private List<UserMenu> subMenus = new ArrayList<UserMenu>();
	
	public UserMenu()
	{
		super();
	}
	
	public UserMenu(String menuId)
	{
		super();
		this.menuId = menuId;
	}
	
	/**
	 * Sets only treeLevel and leaves menuId null, so equals treats all such instances as equal.
	 */
	public UserMenu(Integer treeLevel)
	{
		super();
		this.treeLevel = treeLevel;
	}

	/**
	 * With true, isAuthNeeded is preset to true and status to "A"; with false, both stay null,
	 * even though status carries a NotNull validation rule.
	 */
	public UserMenu(boolean defaultValue)
	{
		super();
		if (defaultValue)
		{
			isAuthNeeded = true;
			status = "A";
		}
	}

	public UserMenu(ResultSet rs, String prefix) throws SQLException
	{
		super();
		String tPrefix = null;
		
		if (StringUtils.isBlank(prefix))
		{
			tPrefix = "";
		}
		else
		{
			tPrefix = prefix + ".";
		}
			
		// getLong returns 0 for SQL NULL, so a missing SORT_SEQ becomes 0 rather than null.
		sortSeq = new Long(rs.getLong(tPrefix + "SORT_SEQ"));
			
		menuName = rs.getString(tPrefix+ "MENU_NAME");
		menuDesc = rs.getString(tPrefix+ "MENU_DESC");
		menuUrl = rs.getString(tPrefix+ "MENU_URL");

		// Only 1 maps to true; any other value, including NULL read as 0, gives false.
		isAuthNeeded = new Boolean(rs.getInt(tPrefix + "IS_AUTH_NEEDED") == 1 ? true : false);

		// getInt returns 0 for a null column, so check the raw value first
		if (StringUtils.isBlank(rs.getString(tPrefix + "TREE_LEVEL")))
		{
			treeLevel = null;
		}
		else
		{
			// Reached only when the raw text is non-blank; for example, "3" gives 3.
			treeLevel = new Integer(rs.getInt(tPrefix + "TREE_LEVEL"));
		}
		treeConfig = rs.getString(tPrefix+ "TREE_CONFIG");
		menuTarget = rs.getString(tPrefix+ "MENU_TARGET");
		status = rs.getString(tPrefix+ "STATUS");
	}
	
	public UserMenu(ResultSet rs) throws SQLException
	{
		this(rs, "");
	}

	/**
	 * Uses the same mapping as the ResultSet constructor, without the checked SQLException.
	 */
	public UserMenu(SqlRowSet rs, String prefix)
	{
		super();
		
		String tPrefix = null;
		
		if (StringUtils.isBlank(prefix))
		{
			tPrefix = "";
		}
		else
		{
			tPrefix = prefix + ".";
		}

		sortSeq = new Long(rs.getLong(tPrefix + "SORT_SEQ"));

		menuName = rs.getString(tPrefix + "MENU_NAME");
		menuDesc = rs.getString(tPrefix + "MENU_DESC");
		menuUrl = rs.getString(tPrefix + "MENU_URL");

		isAuthNeeded = new Boolean(rs.getInt(tPrefix + "IS_AUTH_NEEDED") == 1 ? true : false);

		// getInt returns 0 for a null column, so check the raw value first
		if (StringUtils.isBlank(rs.getString(tPrefix + "TREE_LEVEL")))
		{
			treeLevel = null;
		}
		else
		{
			treeLevel = new Integer(rs.getInt(tPrefix + "TREE_LEVEL"));
		}
		treeConfig = rs.getString(tPrefix + "TREE_CONFIG");
		menuTarget = rs.getString(tPrefix + "MENU_TARGET");
		status = rs.getString(tPrefix + "STATUS");
	}

	public UserMenu(SqlRowSet rs)
	{
		this(rs, "");
	}

	public Boolean getIsMenu()
	{
		return isMenu;
	}
	public void setIsMenu(Boolean isMenu)
	{
		this.isMenu = isMenu;
	}
	public Long getSortSeq()
	{
		return sortSeq;
	}
	public String getMenuName()
	{
		return menuName;
	}
	public String getMenuDesc()
	{
		return menuDesc;
	}
	public String getMenuUrl()
	{
		return menuUrl;
	}
	public Boolean getIsAuthNeeded()
	{
		return isAuthNeeded;
	}
	public Integer getTreeLevel()
	{
		return treeLevel;
	}
	public String getTreeConfig()
	{
		return treeConfig;
	}
	public String getMenuTarget()
	{
		return menuTarget;
	}
	public String getStatus()
	{
		return status;
	}
	public String getMenuId()
	{
		return menuId;
	}
	public void setMenuId(String menuId)
	{
		this.menuId = menuId;
	}
	public void setSortSeq(Long sortSeq)
	{
		this.sortSeq = sortSeq;
	}
	public void setMenuName(String menuName)
	{
		this.menuName = menuName;
	}
	public void setMenuDesc(String menuDesc)
	{
		this.menuDesc = menuDesc;
	}
	public void setMenuUrl(String menuUrl)
	{
		this.menuUrl = menuUrl;
	}
	public void setIsAuthNeeded(Boolean isAuthNeeded)
	{
		this.isAuthNeeded = isAuthNeeded;
	}
	public void setTreeLevel(Integer treeLevel)
	{
		this.treeLevel = treeLevel;
	}
	public void setTreeConfig(String treeConfig)
	{
		this.treeConfig = treeConfig;
	}
	public void setMenuTarget(String menuTarget)
	{
		this.menuTarget = menuTarget;
	}
	public void setStatus(String status)
	{
		this.status = status;
	}
	
	/**
	 * Identity rests on menuId alone after an exact class check; tree links, subMenus and display
	 * fields are ignored, and two menus with null ids compare equal.
	 */
	@Override
	public boolean equals(Object obj)
	{
		if (this == obj)
		{
			return true;
		}
		if (obj == null)
		{
			return false;
		}
		if (getClass() != obj.getClass())
		{
			return false;
		}
		
		UserMenu other = (UserMenu) obj;
		if (this.menuId == null)
		{
			if (other.menuId != null)
			{
				return false;
			}
		}
		else if (!this.menuId.equals(other.menuId))
		{
			return false;
		}
		
		return true;
	}
	
	/**
	 * Matches equals: a null menuId leaves HashCodeBuilder's seed of 17; otherwise the result is
	 * 17*37 plus the String hash of menuId.
	 */
	@Override
	public int hashCode()
	{
		HashCodeBuilder hashCode = new HashCodeBuilder();
		if (this.menuId != null)
		{
			hashCode.append(this.menuId);
		}
		return hashCode.toHashCode();
	}

	public UserMenu getParentMenu()
	{
		return parentMenu;
	}

	public void setParentMenu(UserMenu parentMenu)
	{
		this.parentMenu = parentMenu;
	}

	public Set<UserMenu> getChildMenus()
	{
		return childMenus;
	}

	public void setChildMenus(Set<UserMenu> childMenus)
	{
		this.childMenus = childMenus;
	}

	/**
	 * These three answers are constants and do not depend on status or any other field.
	 */
	@Override
	public boolean isApproveable()
	{
		return false;
	}

	@Override
	public boolean isDeleteable()
	{
		return false;
	}

	@Override
	public boolean isEditable()
	{
		return true;
	}

	public String getAclCode()
	{
		return aclCode;
	}

	public void setAclCode(String aclCode)
	{
		this.aclCode = aclCode;
	}

	public List<UserMenu> getSubMenus()
	{
		return subMenus;
	}

	public void setSubMenus(List<UserMenu> subMenus)
	{
		this.subMenus = subMenus;
	}
	
	
}
