/*
 * Composite key pairing a user id with a role id, mapped to the USER_ID and ROLE_ID columns of the
 * owning entity's table. Either part may be null: EqualsBuilder treats two nulls in the same part
 * as matching, so a half-filled key can still sit in hash collections.
 */
package com.ixmebex.framework.user.vo;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Embeddable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Composite key of a user and a role; equals and hashCode compare both fields.
 */
@Embeddable
public class UserInRoleKey implements Serializable {
	private static final long serialVersionUID = 1L;

	@Column(name = "USER_ID")
	private String userId;

	@Column(name = "ROLE_ID")
	private String roleId;

	public UserInRoleKey() {
	}

	public UserInRoleKey(String userId, String roleId) {
		this.userId = userId;
		this.roleId = roleId;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getRoleId() {
		return roleId;
	}

	public void setRoleId(String roleId) {
		this.roleId = roleId;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		// getClass rather than instanceof, so an instance of a subclass never equals a plain key.
		if (obj == null || getClass() != obj.getClass())
			return false;
		UserInRoleKey other = (UserInRoleKey) obj;
		return new EqualsBuilder().append(userId, other.userId).append(roleId, other.roleId).isEquals();
	}

	@Override
	public int hashCode() {
		return new HashCodeBuilder().append(userId).append(roleId).toHashCode();
	}
}
