/*
 * Maps one row of app_company; UserRole joins it on COMPANY_ID.
 */
package com.ixmebex.framework.user.vo;

import com.ixmebex.framework.vo.core.VoBase;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

import org.apache.commons.lang.builder.HashCodeBuilder;
import org.hibernate.annotations.AccessType;

@Entity
@Table(name = "app_company")
@AccessType("field")
public class AppCompany extends VoBase {
	private static final long serialVersionUID = 1L;

	/**
	 * No generator, so the caller must set the id before saving.
	 */
	@Id
	@Column(name = "COMPANY_ID", length = 32)
	private String companyId;

	@Column(name = "COMPANY_NAME", length = 100)
	private String companyName;

	public AppCompany() {
	}

	/**
	 * Builds a company with only its id, enough to stand for it in an association or as an example
	 * whose other properties stay null.
	 */
	public AppCompany(String companyId) {
		this.companyId = companyId;
	}

	public String getCompanyId() {
		return companyId;
	}

	public void setCompanyId(String companyId) {
		this.companyId = companyId;
	}

	public String getCompanyName() {
		return companyName;
	}

	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		// Requires the exact class, so a subclass instance never equals an AppCompany; two
		// companies with null ids are equal.
		if (obj == null || getClass() != obj.getClass())
			return false;
		AppCompany other = (AppCompany) obj;
		return companyId == null ? other.companyId == null : companyId.equals(other.companyId);
	}

	@Override
	public int hashCode() {
		HashCodeBuilder hashCode = new HashCodeBuilder();
		// A null id appends nothing, leaving the builder's initial hash, which matches equals for
		// null ids.
		if (companyId != null)
			hashCode.append(companyId);
		return hashCode.toHashCode();
	}
}
