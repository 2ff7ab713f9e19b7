/*
 * Maps one row of app_user to the login user. It is also the Spring Security principal: the
 * authorities are not persisted and are set when the user logs in.
 */
package com.ixmebex.framework.user.vo;

import com.ixmebex.framework.vo.core.VoBase;

import java.util.List;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

import org.apache.commons.lang.builder.HashCodeBuilder;
import org.hibernate.annotations.AccessType;
import org.hibernate.annotations.GenericGenerator;
import org.springframework.security.GrantedAuthority;
import org.springframework.security.userdetails.UserDetails;

@Entity
@Table(name = "app_user")
@AccessType("field")
public class User extends VoBase implements UserDetails {
	private static final long serialVersionUID = 1L;

	/**
	 * Hibernate's uuid.hex generator fills a 32-character hex id when the user is saved; until
	 * then the id is null.
	 */
	@Id
	@GeneratedValue(generator = "idGen")
	@GenericGenerator(name = "idGen", strategy = "uuid.hex")
	@Column(name = "USER_ID", length = 32)
	private String userId;

	@Column(name = "USERNAME", length = 50)
	private String username;

	@Column(name = "PASSWORD", length = 100)
	private String password;

	@Column(name = "FULLNAME", length = 100)
	private String fullname;

	@Column(name = "EMAIL", length = 100)
	private String email;

	/**
	 * "A" is the only status isEnabled accepts.
	 */
	@Column(name = "STATUS", length = 1)
	private String status;

	@Column(name = "LOC_ID")
	private Long locId;

	@Column(name = "RETIRED")
	private Boolean retired;

	/**
	 * Not mapped, and starts as an empty array, so getAuthorities never returns null before
	 * setAuthorities is called.
	 */
	@Transient
	private GrantedAuthority[] authorities = new GrantedAuthority[0];

	/**
	 * Leaves status and retired null; the boolean constructor sets the defaults.
	 */
	public User() {
	}

	/**
	 * With true, status is preset to "A" and retired to false; with false every field stays null,
	 * as an example for queries needs.
	 */
	public User(boolean defaultValue) {
		if (defaultValue) {
			status = "A";
			retired = false;
		}
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getFullname() {
		return fullname;
	}

	public void setFullname(String fullname) {
		this.fullname = fullname;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public Long getLocId() {
		return locId;
	}

	public void setLocId(Long locId) {
		this.locId = locId;
	}

	public Boolean getRetired() {
		return retired;
	}

	public void setRetired(Boolean retired) {
		this.retired = retired;
	}

	public GrantedAuthority[] getAuthorities() {
		return authorities;
	}

	public void setAuthorities(List<GrantedAuthority> authorities) {
		// Copies the list into a new array; a null list throws NullPointerException.
		this.authorities = authorities.toArray(new GrantedAuthority[authorities.size()]);
	}

	/**
	 * These three always answer true, so only isEnabled depends on the stored data.
	 */
	public boolean isAccountNonExpired() {
		return true;
	}

	public boolean isAccountNonLocked() {
		return true;
	}

	public boolean isCredentialsNonExpired() {
		return true;
	}

	public boolean isEnabled() {
		// Example: status "A" with retired null or false is enabled; status "A" with retired true,
		// or any other status, is not.
		return "A".equals(status) && !Boolean.TRUE.equals(retired);
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null || getClass() != obj.getClass())
			return false;
		User other = (User) obj;
		// Compares userId only; users not yet saved both have null ids and so are equal.
		return userId == null ? other.userId == null : userId.equals(other.userId);
	}

	@Override
	public int hashCode() {
		// The hash changes once save assigns the id, so an unsaved user placed in a hash set is
		// not found there after saving.
		HashCodeBuilder hashCode = new HashCodeBuilder();
		if (userId != null)
			hashCode.append(userId);
		return hashCode.toHashCode();
	}
}
