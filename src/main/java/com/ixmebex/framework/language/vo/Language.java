/*
 * JPA entity for one row of app_language, identified only by its language code of up to two
 * characters, with name, English name and status columns. Apart from the empty constructors used
 * by JPA and the DAO, it can be filled straight from a JDBC ResultSet or Spring SqlRowSet row
 * whose column names may carry a table-alias prefix. Equality and hash code use the code alone, so
 * two objects with the same code count as the same language whatever their other fields hold.
 */
package com.ixmebex.framework.language.vo;

import com.ixmebex.framework.vo.annotation.ToTrim;
import com.ixmebex.framework.vo.annotation.ToUpperCase;
import com.ixmebex.framework.vo.core.VoBase;

import java.sql.ResultSet;
import java.sql.SQLException;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.hibernate.annotations.AccessType;
import org.hibernate.validator.Length;
import org.springframework.jdbc.support.rowset.SqlRowSet;

/**
 * The Class Language.
 * 
 */
@Entity
@Table(name = "app_language")
@AccessType("field")
public class Language extends VoBase {

	/** If you don't explicitly add a serialVersionUID, JVM will create one for you. */
	private static final long serialVersionUID = -9082356106505693557L;
	
	/** The Language code. */
	@Id
	@ToTrim
	@ToUpperCase
	@Column(name = "LANGUAGE_CODE", length = 2)
	@Length(max=2)
	private String languageCode;

	/** The Language Name. */
	@ToTrim
	@ToUpperCase
	@Column(name = "LANGUAGE_NAME", length = 50)
	@Length(max=50)
	private String languageName;

	/** The Language Name in English. */
	@ToTrim
	@ToUpperCase
	@Column(name = "LANGUAGE_NAME_IN_ENG", length = 50)
	@Length(max=50)
	private String languageNameInEng;

	/** The Status. */
	@ToTrim
	@ToUpperCase
	@Column(name = "STATUS", length = 1)
	@Length(max=1)
	private String status;

	/**
	 * The Constructor.
	 */
	public Language() {
		
	}
	
	/**
	 * The Constructor.
	 *
	 * @param languageCode the Language Code
	 */
	public Language(final String languageCode) {
		// Only the key is set; the name, English name and status stay null until set.
		this.languageCode = languageCode;
	}

	/**
	 * The Constructor with a dummy parameter for init a empty object.
	 *
	 * @param defaultValue the default value
	 */
	public Language(boolean defaultValue) {

	}

	/**
	 * The Constructor.
	 *
	 * @param rs the from standard Jdbc ResultSet object
	 * @param prefix the field name prefix without the dot, e.g. "src"
	 * @throws SQLException the SQL exception
	 */
	public Language(final ResultSet rs, final String prefix) throws SQLException {
		// A blank prefix (null, empty or whitespace only) reads bare column names; otherwise the
		// dot is added here, so "src" reads "src.LANGUAGE_CODE".
		String tPrefix = null;
		if (StringUtils.isBlank(prefix)) {
			tPrefix = "";
		} else {
			tPrefix = prefix + ".";
		}
		// ResultSet.getString throws SQLException when the named column is absent, so every column
		// below must be in the row.
		this.languageCode = rs.getString(tPrefix + "LANGUAGE_CODE");
		this.languageName = rs.getString(tPrefix + "LANGUAGE_NAME");
		this.languageNameInEng = rs.getString(tPrefix + "LANGUAGE_NAME_IN_ENG");
		this.status = rs.getString(tPrefix + "STATUS");
	}

	/**
	 * The Constructor with prefix "".
	 *
	 * @param rs the from standard Jdbc ResultSet object
	 * @throws SQLException the SQL exception
	 */
	public Language(final ResultSet rs) throws SQLException {
		// The empty prefix takes the blank branch, so bare column names are read.
		this(rs, "");
	}

	/**
	 * The Constructor.
	 *
	 * @param rs the from Spring jdbc template SqlRowSet object
	 * @param prefix the field name prefix without the dot, e.g. "src"
	 */
	public Language(final SqlRowSet rs, final String prefix) {
		// Same column mapping as the ResultSet constructor; SqlRowSet reports errors with
		// unchecked exceptions, so no throws clause is needed.
		String tPrefix = null;
		if (StringUtils.isBlank(prefix)) {
			tPrefix = "";
		} else {
			tPrefix = prefix + ".";
		}
		this.languageCode = rs.getString(tPrefix + "LANGUAGE_CODE");
		this.languageName = rs.getString(tPrefix + "LANGUAGE_NAME");
		this.languageNameInEng = rs.getString(tPrefix + "LANGUAGE_NAME_IN_ENG");
		this.status = rs.getString(tPrefix + "STATUS");
	}

	/**
	 * The Constructor with prefix "".
	 *
	 * @param rs the from Spring jdbc SqlRowSet object
	 */
	public Language(final SqlRowSet rs) {
		this(rs, "");
	}

	/**
	 * Gets the Language Code
	 *
	 * @return the Language Code
	 */
	public String getLanguageCode() {
		return languageCode;
	}

	/**
	 * Gets the Language Name.
	 * 
	 * @return the Name
	 */
	public String getLanguageName() {
		return languageName;
	}

	/**
	 * Gets the Language Name in English.
	 * 
	 * @return the Language Name in English
	 */
	public String getLanguageNameInEng() {
		return languageNameInEng;
	}

	/**
	 * Gets the Status.
	 * 
	 * @return the Status
	 */
	public String getStatus() {
		return status;
	}

	/**
	 * Sets the Language Code
	 *
	 * @param languageCode the new Language Code
	 */
	public void setLanguageCode(final String languageCode) {
		this.languageCode = languageCode;
	}

	/**
	 * Sets the Language Name.
	 * 
	 * @param languageName the new Name
	 */
	public void setLanguageName(final String languageName) {
		this.languageName = languageName;
	}

	/**
	 * Sets the Language Name in English.
	 * 
	 * @param languageNameInEng the new Language Name in English
	 */
	public void setLanguageNameInEng(final String languageNameInEng) {
		this.languageNameInEng = languageNameInEng;
	}

	/**
	 * Sets the Status.
	 * 
	 * @param status the new Status
	 */
	public void setStatus(final String status) {
		this.status = status;
	}

	/**
	 * Compares the language code only, with two null codes counting as equal; the getClass test
	 * means only objects of exactly the same class can match.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		Language other = (Language) obj;
		if (languageCode == null) {
			if (other.languageCode != null)
				return false;
		} else if (!languageCode.equals(other.languageCode))
			return false;
		return true;
	}

	@Override
	public int hashCode() {
		HashCodeBuilder hashCode = new HashCodeBuilder();
		// The code is appended only when present; with a null code the builder's starting value is
		// returned, which matches equals, where two null codes are equal.
		if (languageCode != null)
			hashCode.append(languageCode);

		return hashCode.toHashCode();
	}

}
// end of class
