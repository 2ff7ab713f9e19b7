/*
 * Maps one row of app_user_role to a role value object that also carries its company and, outside
 * persistence, a list of menus. The key is a generated hex UUID string, and the company link is
 * loaded eagerly with the role. The row constructors read only name, description and status, so
 * roleId and company stay unset on those objects. Equality and hashing follow roleId alone, and
 * the Manipulateable answers allow editing and deleting but not approval.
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

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.OneToOne;
import javax.persistence.Table;
import javax.persistence.Transient;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.hibernate.annotations.AccessType;
import org.hibernate.annotations.ForeignKey;
import org.hibernate.annotations.GenericGenerator;
import org.springframework.jdbc.support.rowset.SqlRowSet;

/**
 * <strong>UserRole</strong> is a VO class. <br>
 * <br>
 */
@Entity
@Table(name = "app_user_role")
@AccessType(value = "field")
public class UserRole extends VoBase implements Manipulateable
{
	private static final long	serialVersionUID	= -9082356106505693557L;
	
	/**
	 * Hibernate's uuid.hex generator fills this with a 32-character hex string on save, so it is
	 * null before the role is persisted unless set by hand.
	 */
	@Id
	@GeneratedValue(generator = "idGen")
	@GenericGenerator(name = "idGen", strategy = "uuid.hex")
	@Column(name = "ROLE_ID")
	private String				roleId;
	
	@ToTrim
	@ToUpperCase
	@Column(name = "ROLE_NAME", length = 50)
	private String				roleName;
	
	@ToTrim
	@ToUpperCase
	@Column(name = "ROLE_DESC", length = 100)
	private String				roleDesc;
	
	@ToTrim
	@ToUpperCase
	@Column(name = "STATUS", length = 1)
	private String				status;
	
	/**
	 * Not persisted; it starts as an empty list, so callers can add menus without a null check.
	 */
	@Transient
	private List<UserMenu> userMenus = new ArrayList<UserMenu>();
	
	/**
	 * Fetched together with the role through the COMPANY_ID column; PK_ROLE_COMPANY_ID names the
	 * foreign key when the schema is generated.
	 */
	@OneToOne(fetch = FetchType.EAGER)
	@JoinColumn(name = "COMPANY_ID")
	@ForeignKey(name = "PK_ROLE_COMPANY_ID")
	private AppCompany company;
	
	public UserRole()
	{
		
	}
	
	public UserRole(String roleId)
	{
		super();
		this.roleId = roleId;
	}
	
	/**
	 * With true, status is preset to "A"; otherwise every field stays null.
	 */
	public UserRole(boolean defaultValue)
	{
		super();
		if (defaultValue)
		{
			status = "A";
		}
	}
	
	public UserRole(ResultSet rs, String prefix) throws SQLException
	{
		super();
		String tPrefix = null;
		
		// A blank prefix reads bare column names; a prefix of "r" reads "r.ROLE_NAME",
		// "r.ROLE_DESC" and "r.STATUS".
		if (StringUtils.isBlank(prefix))
		{
			tPrefix = "";
		}
		else
		{
			tPrefix = prefix + ".";
		}
		
		roleName = rs.getString(tPrefix + "ROLE_NAME");
		roleDesc = rs.getString(tPrefix + "ROLE_DESC");
		status = rs.getString(tPrefix + "STATUS");
	}
	
	public UserRole(ResultSet rs) throws SQLException
	{
		this(rs, "");
	}
	
	/**
	 * Uses the same three columns as the ResultSet constructor, without the checked SQLException.
	 */
	public UserRole(SqlRowSet rs, String prefix)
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
		
		roleName = rs.getString(tPrefix + "ROLE_NAME");
		roleDesc = rs.getString(tPrefix + "ROLE_DESC");
		status = rs.getString(tPrefix + "STATUS");
	}
	
	public UserRole(SqlRowSet rs)
	{
		this(rs, "");
	}
	
	public String getRoleName()
	{
		return roleName;
	}
	
	public String getRoleDesc()
	{
		return roleDesc;
	}
	
	public String getStatus()
	{
		return status;
	}
	
	public String getRoleId()
	{
		return roleId;
	}
	
	public void setRoleId(String roleId)
	{
		this.roleId = roleId;
	}
	
	public void setRoleName(String roleName)
	{
		this.roleName = roleName;
	}
	
	public void setRoleDesc(String roleDesc)
	{
		this.roleDesc = roleDesc;
	}
	
	public void setStatus(String status)
	{
		this.status = status;
	}
	
	/**
	 * Two roles match when their roleId values are equal or both null, provided their classes are
	 * exactly the same; name, status, company and menus play no part.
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
		
		UserRole other = (UserRole) obj;
		if (this.roleId == null)
		{
			if (other.roleId != null)
			{
				return false;
			}
		}
		else if (!this.roleId.equals(other.roleId))
		{
			return false;
		}
		
		return true;
	}
	
	/**
	 * Consistent with equals: a null roleId gives 17; otherwise the result is 17*37 plus the
	 * String hash of roleId.
	 */
	@Override
	public int hashCode()
	{
		HashCodeBuilder hashCode = new HashCodeBuilder();
		if (this.roleId != null)
		{
			hashCode.append(this.roleId);
		}
		return hashCode.toHashCode();
	}
	
	@Override
	public boolean isApproveable()
	{
		return false;
	}
	
	@Override
	public boolean isDeleteable()
	{
		return true;
	}
	
	@Override
	public boolean isEditable()
	{
		return true;
	}

	public List<UserMenu> getUserMenus()
	{
		return userMenus;
	}

	public void setUserMenus(List<UserMenu> userMenus)
	{
		this.userMenus = userMenus;
	}

	public AppCompany getCompany()
	{
		return company;
	}

	public void setCompany(AppCompany company)
	{
		this.company = company;
	}
	
}
