/*
 * Maps one row of app_user_access_ex; its whole identity is a UserDetailsAccessExKey.
 */
package com.ixmebex.framework.user.vo;

import com.ixmebex.framework.vo.core.VoBase;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

import org.apache.commons.lang.builder.HashCodeBuilder;
import org.hibernate.annotations.AccessType;

/**
 * Hibernate uses field access and takes the embedded UserDetailsAccessExKey as the whole
 * identifier.
 */
@Entity
@Table(name = "app_user_access_ex")
@AccessType("field")
public class UserDetailsAccessEx extends VoBase {
	private static final long serialVersionUID = 1L;

	/**
	 * Initialized here, so getId is non-null on a new instance and callers can fill its parts
	 * directly.
	 */
	@Id
	private UserDetailsAccessExKey id = new UserDetailsAccessExKey();

	public UserDetailsAccessEx() {
	}

	/**
	 * Sets no defaults; the key starts empty.
	 */
	public UserDetailsAccessEx(boolean defaultValue) {
	}

	public UserDetailsAccessExKey getId() {
		return id;
	}

	public void setId(UserDetailsAccessExKey id) {
		this.id = id;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null || getClass() != obj.getClass())
			return false;
		UserDetailsAccessEx other = (UserDetailsAccessEx) obj;
		// Delegates to the key's equals, which compares user id and access code.
		return id == null ? other.id == null : id.equals(other.id);
	}

	@Override
	public int hashCode() {
		// Hashes the key alone, consistent with equals.
		return new HashCodeBuilder().append(id).toHashCode();
	}
}
