/*
 * Embeddable composite identifier that maps the user id and the access code to the USER_ID and
 * ACCESS_CODE columns of its owning entity's table; it is Serializable, as Hibernate requires of
 * identifiers.
 */
package com.ixmebex.framework.user.vo;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Embeddable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Composite key of a user and an access code granted to that user apart from the roles; equals and hashCode compare both fields.
 */
@Embeddable
public class UserDetailsAccessExKey implements Serializable {
	private static final long serialVersionUID = 1L;

	@Column(name = "USER_ID")
	private Long userId;

	@Column(name = "ACCESS_CODE")
	private String accessCode;

	/**
	 * No-arg constructor for Hibernate, which then fills the fields itself.
	 */
	public UserDetailsAccessExKey() {
	}

	public UserDetailsAccessExKey(Long userId, String accessCode) {
		this.userId = userId;
		this.accessCode = accessCode;
	}

	public Long getUserId() {
		return userId;
	}

	public void setUserId(Long userId) {
		this.userId = userId;
	}

	public String getAccessCode() {
		return accessCode;
	}

	public void setAccessCode(String accessCode) {
		this.accessCode = accessCode;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null || getClass() != obj.getClass())
			return false;
		UserDetailsAccessExKey other = (UserDetailsAccessExKey) obj;
		// EqualsBuilder treats two nulls as equal, so two empty keys compare equal.
		return new EqualsBuilder().append(userId, other.userId).append(accessCode, other.accessCode).isEquals();
	}

	@Override
	public int hashCode() {
		// Hashes the same two fields in the same order as equals, so equal keys hash alike.
		return new HashCodeBuilder().append(userId).append(accessCode).toHashCode();
	}
}
