/*
 * Composite key pairing a role id with an access code, embeddable in JPA entities and buildable
 * from JDBC ResultSet rows or Spring SqlRowSet rows. Both row constructors read the same two
 * columns, optionally qualified by a prefix. equals and hashCode compare both fields and treat
 * nulls as ordinary values.
 */
package com.ixmebex.framework.user.vo;

import com.ixmebex.framework.vo.annotation.ToTrim;
import com.ixmebex.framework.vo.annotation.ToUpperCase;

import java.io.Serializable;
import java.sql.ResultSet;
import java.sql.SQLException;

import javax.persistence.Column;
import javax.persistence.Embeddable;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.springframework.jdbc.support.rowset.SqlRowSet;

/**
 * Serializable because JPA requires embedded key classes to be; keep serialVersionUID unchanged
 * when editing fields so that previously serialized keys stay readable.
 */
@Embeddable
public class UserRoleAccessKey implements Serializable {
	private static final long serialVersionUID = -9082356106505693557L;
	
	@Column(name="ROLE_ID",length=32)
	private String roleId;
	
	@ToTrim
	@ToUpperCase
	@Column(name="ACCESS_CODE",length=80)
	private String accessCode;
	
	public UserRoleAccessKey(){
		
	}
	
	public UserRoleAccessKey(String roleId,String accessCode){
		this.roleId = roleId;
		this.accessCode = accessCode;
	}
	
	public UserRoleAccessKey(ResultSet rs) throws SQLException{
		this(rs,"");
	}
	/**
	 * A blank prefix reads ROLE_ID and ACCESS_CODE as they are; a prefix such as "ura" reads
	 * "ura.ROLE_ID" and "ura.ACCESS_CODE", so the prefix must match the column labels the query
	 * returns.
	 */
	public UserRoleAccessKey(ResultSet rs,String prefix) throws SQLException{
		String tPrefix = null;
		if(StringUtils.isBlank(prefix)){
			tPrefix = "";
		}else{
			tPrefix = prefix + ".";
		}
		roleId = rs.getString(tPrefix+"ROLE_ID");
		accessCode = rs.getString(tPrefix+"ACCESS_CODE");
	}
	
	public UserRoleAccessKey(SqlRowSet rs){
		this(rs,"");
	}
	/**
	 * Uses the same column naming as the ResultSet form, but SqlRowSet reports failures with
	 * Spring's unchecked exceptions, so no SQLException is declared here.
	 */
	public UserRoleAccessKey(SqlRowSet rs,String prefix){
		String tPrefix = null;
		if(StringUtils.isBlank(prefix)){
			tPrefix = "";
		}else{
			tPrefix = prefix + ".";
		}
		roleId = rs.getString(tPrefix+"ROLE_ID");
		accessCode = rs.getString(tPrefix+"ACCESS_CODE");
	}
	
	public String getAccessCode() {
		return accessCode;
	}
	public String getRoleId() {
		return roleId;
	}
	public void setRoleId(String roleId) {
		this.roleId = roleId;
	}
	public void setAccessCode(String accessCode) {
		this.accessCode = accessCode;
	}
	/**
	 * Each field is compared null-safely, so two keys that both have a null roleId and equal
	 * access codes are equal.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)return true;
		if (obj == null) return false;
		if (getClass() != obj.getClass()) return false;
		UserRoleAccessKey other = (UserRoleAccessKey) obj;
		if (roleId == null) {
			if (other.roleId != null)return false;
		} else if (!roleId.equals(other.roleId))return false;
		if (accessCode == null) {
			if (other.accessCode != null)return false;
		} else if (!accessCode.equals(other.accessCode)) return false;
		return true;
	}
	
	/**
	 * Null fields are skipped rather than appended, so ("X", null) and (null, "X") hash alike;
	 * equals still tells them apart, and equal keys always give equal hashes.
	 */
	@Override
	public int hashCode() {
		HashCodeBuilder hashCode = new HashCodeBuilder();
		if (roleId != null)	hashCode.append(roleId);
		if(accessCode !=null)hashCode.append(accessCode);
		return hashCode.toHashCode();
	}
	
}
