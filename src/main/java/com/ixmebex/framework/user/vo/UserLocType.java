/*
 * Maps one row of app_user_loc_type to a value object that can be filled in three ways: by the
 * persistence provider through field access, through the setters, or straight from a JDBC
 * ResultSet or Spring SqlRowSet row. The two row constructors read the same columns in the same
 * order, each optionally qualified by a table prefix. The one-argument forms pass an empty prefix.
 * Identity for equals and hashCode rests on locTypeId alone, so two instances with the same id
 * match whatever their other fields hold.
 */
package com.ixmebex.framework.user.vo;

import com.ixmebex.framework.vo.annotation.ToTrim;
import com.ixmebex.framework.vo.annotation.ToUpperCase;
import com.ixmebex.framework.vo.core.VoBase;

import java.sql.ResultSet;
import java.sql.SQLException;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.hibernate.annotations.AccessType;
import org.hibernate.validator.Length;
import org.springframework.jdbc.support.rowset.SqlRowSet;

/**
 * <strong>UserLocType</strong> is a VO class. <br>
 * <br>
 */
@Entity
@Table(name = "app_user_loc_type")
@AccessType(value = "field")
public class UserLocType extends VoBase
{
	private static final long serialVersionUID = -9082356106505693557L;

	/**
	 * The database assigns this key on insert through an identity column, so it stays null on a
	 * new instance until the provider persists it.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "LOC_TYPE_ID")
	private Long				locTypeId;
	@Column(name = "COMP_ID")
	private Long				compId;
	
	/**
	 * At most 5 characters, a limit checked by the Hibernate Validator length rule and used as the
	 * column size for schema generation; the other String fields follow the same pattern with
	 * their own limits.
	 */
	@ToTrim
	@ToUpperCase
	@Column(name = "LOC_TYPE_CODE", length = 5)
	@Length(max = 5)
	private String				locTypeCode;
	
	@ToTrim
	@ToUpperCase
	@Column(name = "LOC_TYPE_NAME", length = 50)
	@Length(max = 50)
	private String				locTypeName;
	
	@ToTrim
	@ToUpperCase
	@Column(name = "LOC_TYPE_DESC", length = 200)
	@Length(max = 200)
	private String				locTypeDesc;
	
	@Column(name = "LOC_LEVEL")
	private Integer				locLevel;
		
	@Column(name = "INCLUDE_SUB_LOC")
	private Boolean				includeSubLoc;

	@Column(name = "PARENT_LOC_TYPE_ID")
	private Long				parentLocTypeId;
	
	@ToTrim
	@ToUpperCase
	@Column(name = "STATUS", length = 1)
	@Length(max = 1)
	private String				status;

	public UserLocType()
	{
		super();
	}
	public UserLocType(Long locTypeId)
	{
		super();
		this.locTypeId = locTypeId;
	}

	/**
	 * With true, only includeSubLoc is preset to false; with false, every field stays null, as
	 * with the no-argument constructor.
	 */
	public UserLocType(boolean defaultValue)
	{
		super();
		if (defaultValue)
		{
			includeSubLoc = false;
		}
	}

	public UserLocType(ResultSet rs, String prefix) throws SQLException
	{
		super();
		String tPrefix = null;
		
		// A null, empty or whitespace-only prefix reads bare column names; otherwise a prefix of
		// "t" turns LOC_TYPE_ID into the label "t.LOC_TYPE_ID".
		if (StringUtils.isBlank(prefix))
		{
			tPrefix = "";
		}
		else
		{
			tPrefix = prefix + ".";
		}
			
		// getLong and getInt return 0 for SQL NULL, so a null COMP_ID or LOC_LEVEL arrives here as
		// 0, not null.
		locTypeId = new Long(rs.getLong(tPrefix + "LOC_TYPE_ID"));
		compId = new Long(rs.getLong(tPrefix + "COMP_ID"));
		
		locTypeCode = rs.getString(tPrefix+ "LOC_TYPE_CODE");
		locTypeName = rs.getString(tPrefix+ "LOC_TYPE_NAME");
		locTypeDesc = rs.getString(tPrefix+ "LOC_TYPE_DESC");
		
		locLevel = new Integer(rs.getInt(tPrefix + "LOC_LEVEL"));

		// Only the integer 1 maps to true; 0, 2 or a NULL column (read as 0) all give false.
		includeSubLoc = new Boolean(rs.getInt(tPrefix + "INCLUDE_SUB_LOC") == 1 ? true : false);

		// getLong returns 0 for a null column, so check the raw value first
		if (StringUtils.isBlank(rs.getString(tPrefix + "PARENT_LOC_TYPE_ID")))
		{
			parentLocTypeId = null;
		}
		else
		{
			parentLocTypeId = new Long(rs.getLong(tPrefix + "PARENT_LOC_TYPE_ID"));
		}

		status = rs.getString(tPrefix + "STATUS");
	}
	
	public UserLocType(ResultSet rs) throws SQLException
	{
		this(rs, "");
	}

	/**
	 * Uses the same column mapping as the ResultSet constructor, but SqlRowSet throws no checked
	 * SQLException, so none is declared.
	 */
	public UserLocType(SqlRowSet rs, String prefix)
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

		locTypeId = new Long(rs.getLong(tPrefix + "LOC_TYPE_ID"));
		compId = new Long(rs.getLong(tPrefix + "COMP_ID"));
		
		locTypeCode = rs.getString(tPrefix + "LOC_TYPE_CODE");
		locTypeName = rs.getString(tPrefix + "LOC_TYPE_NAME");
		locTypeDesc = rs.getString(tPrefix + "LOC_TYPE_DESC");

		locLevel = new Integer(rs.getInt(tPrefix + "LOC_LEVEL"));

		includeSubLoc = new Boolean(rs.getInt(tPrefix + "INCLUDE_SUB_LOC") == 1 ? true : false);

		// getLong returns 0 for a null column, so check the raw value first
		if (StringUtils.isBlank(rs.getString(tPrefix + "PARENT_LOC_TYPE_ID")))
		{
			parentLocTypeId = null;
		}
		else
		{
			parentLocTypeId = new Long(rs.getLong(tPrefix + "PARENT_LOC_TYPE_ID"));
		}

		status = rs.getString(tPrefix + "STATUS");
	}

	public UserLocType(SqlRowSet rs)
	{
		this(rs, "");
	}

	public Long getLocTypeId()
	{
		return locTypeId;
	}
	public Long getCompId()
	{
		return compId;
	}
	public String getLocTypeCode()
	{
		return locTypeCode;
	}
	public String getLocTypeName()
	{
		return locTypeName;
	}
	public String getLocTypeDesc()
	{
		return locTypeDesc;
	}
	public Integer getLocLevel()
	{
		return locLevel;
	}
	public Boolean getIncludeSubLoc()
	{
		return includeSubLoc;
	}
	public Long getParentLocTypeId()
	{
		return parentLocTypeId;
	}
	public String getStatus()
	{
		return status;
	}

	public void setLocTypeId(Long locTypeId)
	{
		this.locTypeId = locTypeId;
	}
	public void setCompId(Long compId)
	{
		this.compId = compId;
	}
	public void setLocTypeCode(String locTypeCode)
	{
		this.locTypeCode = locTypeCode;
	}
	public void setLocTypeName(String locTypeName)
	{
		this.locTypeName = locTypeName;
	}
	public void setLocTypeDesc(String locTypeDesc)
	{
		this.locTypeDesc = locTypeDesc;
	}
	public void setLocLevel(Integer locLevel)
	{
		this.locLevel = locLevel;
	}
	public void setIncludeSubLoc(Boolean includeSubLoc)
	{
		this.includeSubLoc = includeSubLoc;
	}
	public void setParentLocTypeId(Long parentLocTypeId)
	{
		this.parentLocTypeId = parentLocTypeId;
	}
	public void setStatus(String status)
	{
		this.status = status;
	}

	/**
	 * Compares only locTypeId after an exact class check, so a subclass instance never equals a
	 * UserLocType, and two unsaved objects with null ids count as equal.
	 */
	@Override
	public boolean equals(Object obj)
	{
		if (this == obj) return true;
		if (obj == null) return false;
		if (getClass() != obj.getClass()) return false;
		
		UserLocType other = (UserLocType) obj;
		if (locTypeId == null)
		{
			if (other.locTypeId != null) return false;
		}
		else if (!locTypeId.equals(other.locTypeId)) return false;
		
		return true;
	}

	/**
	 * Agrees with equals by hashing only locTypeId: HashCodeBuilder starts at 17 and multiplies by
	 * 37, so id 5 gives 17*37+5 = 634, and a null id leaves the seed 17.
	 */
	@Override
	public int hashCode()
	{
		HashCodeBuilder hashCode = new HashCodeBuilder();
		if (locTypeId != null)
		{
			hashCode.append(locTypeId);
		}
		return hashCode.toHashCode();
	}

}
