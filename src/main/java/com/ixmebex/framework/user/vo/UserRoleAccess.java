/*
 * Maps one row of app_user_role_access whose whole identity is a UserRoleAccessKey object, with no
 * other fields. The constructors that build from a row hand the row and the prefix to the key's
 * own constructor. equals and hashCode both defer to the key, so two access objects match exactly
 * when their keys do.
 */
package com.ixmebex.framework.user.vo;

import com.ixmebex.framework.vo.core.VoBase;

import java.sql.ResultSet;
import java.sql.SQLException;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.hibernate.annotations.AccessType;
import org.springframework.jdbc.support.rowset.SqlRowSet;

/**
 * <strong>UserRoleAccess</strong> is a VO class. <br>
 * <br>
 */
@Entity
@Table(name = "app_user_role_access")
@AccessType(value = "field")
public class UserRoleAccess extends VoBase
{

	private static final long serialVersionUID = -9082356106505693557L;

	/**
	 * Initialised to an empty key, so getId returns non-null unless null is passed in through the
	 * key constructor or setId.
	 */
	@Id
	private UserRoleAccessKey	id = new UserRoleAccessKey();

	public UserRoleAccess()
	{
		super();
	}
	public UserRoleAccess(UserRoleAccessKey key)
	{
		super();
		this.id = key;
	}

	/**
	 * Takes a flag to match the constructor shape of the other value objects, but sets no
	 * defaults.
	 */
	public UserRoleAccess(boolean defaultValue)
	{
		super();
	}

	public UserRoleAccess(ResultSet rs, String prefix) throws SQLException
	{
		super();
		String tPrefix = null;

		if (StringUtils.isBlank(prefix))
		{
			tPrefix = "";
		}
		else
		{
			tPrefix = tPrefix + ".";
		}

		// All column reading is left to UserRoleAccessKey, which receives the caller's prefix as
		// given.
		id = new UserRoleAccessKey(rs, prefix);

	}

	public UserRoleAccess(ResultSet rs) throws SQLException
	{
		this(rs, "");
	}

	public UserRoleAccess(SqlRowSet rs, String prefix)
	{
		super();

		String tPrefix = null;

		if (StringUtils.isBlank(prefix))
		{
			tPrefix = "";
		}
		else
		{
			tPrefix = tPrefix + ".";
		}

		id = new UserRoleAccessKey(rs, prefix);

	}

	public UserRoleAccess(SqlRowSet rs)
	{
		this(rs, "");
	}

	public UserRoleAccessKey getId()
	{
		return id;
	}
	public void setId(UserRoleAccessKey id)
	{
		this.id = id;
	}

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

		UserRoleAccess other = (UserRoleAccess) obj;
		if (this.id == null)
		{
			if (other.id != null)
			{
				return false;
			}
		}
		else if (!this.id.equals(other.id))
		{
			return false;
		}

		return true;
	}

	/**
	 * Unlike its sibling classes, this appends id even when it is null, which only multiplies the
	 * seed to give 17*37 = 629; a non-null id adds its own hashCode to that product.
	 */
	@Override
	public int hashCode()
	{
		HashCodeBuilder hashCode = new HashCodeBuilder();
		hashCode.append(this.id);
		return hashCode.toHashCode();
	}

}
