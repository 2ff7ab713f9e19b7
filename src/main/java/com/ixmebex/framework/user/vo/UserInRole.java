/*
 * Maps one row of app_user_in_role; its whole identity is a UserInRoleKey.
 */
package com.ixmebex.framework.user.vo;

import com.ixmebex.framework.vo.core.VoBase;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

import org.apache.commons.lang.builder.HashCodeBuilder;
import org.hibernate.annotations.AccessType;

/**
 * Field access makes Hibernate read and write the id field directly rather than through getId and
 * setId.
 */
@Entity
@Table(name = "app_user_in_role")
@AccessType("field")
public class UserInRole extends VoBase {
	private static final long serialVersionUID = 1L;

	/**
	 * The key object is created up front, so a new row already has a non-null key whose user and
	 * role ids are both null.
	 */
	@Id
	private UserInRoleKey id = new UserInRoleKey();

	public UserInRole() {
	}

	/**
	 * Sets no defaults; the key starts empty.
	 */
	public UserInRole(boolean defaultValue) {
	}

	public UserInRoleKey getId() {
		return id;
	}

	public void setId(UserInRoleKey id) {
		this.id = id;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null || getClass() != obj.getClass())
			return false;
		UserInRole other = (UserInRole) obj;
		// Equality rests on the key alone, whatever VoBase holds, so two rows for the same user
		// and role are equal; a null id from setId(null) matches only another null id.
		return id == null ? other.id == null : id.equals(other.id);
	}

	@Override
	public int hashCode() {
		// Built from the key only, which keeps it consistent with equals.
		return new HashCodeBuilder().append(id).toHashCode();
	}
}
