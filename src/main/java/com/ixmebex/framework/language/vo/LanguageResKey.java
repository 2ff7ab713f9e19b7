/*
 * Embeddable composite primary key of LanguageRes: a language code of up to two characters plus a
 * key code of up to fifty. It is Serializable, as JPA requires of identifier classes, and defines
 * equals and hashCode over both parts so keys compare by value in persistence and in hash maps.
 * Keys can be read from a JDBC ResultSet or Spring SqlRowSet with an optional column prefix.
 */
package com.ixmebex.framework.language.vo;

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
 * The Class LanguageResKey.
 * 
 */
@Embeddable
public class LanguageResKey implements Serializable {

	/** If you don't explicitly add a serialVersionUID, JVM will create one for you. */
	private static final long serialVersionUID = -9082356106505693557L;

	/** The Language Code. */
	@ToTrim
	@ToUpperCase
	@Column(name = "LANGUAGE_CODE", length = 2)
	private String languageCode;

	/** The Key Code. */
	@ToTrim
	@ToUpperCase
	@Column(name = "KEY_CODE", length = 50)
	private String keyCode;

	/**
	 * The Constructor.
	 */
	public LanguageResKey() {
		
	}

	/**
	 * The Constructor.
	 *
	 * @param languageCode the Language Code
	 * @param keyCode the Key Code
	 */
	public LanguageResKey(final String languageCode, final String keyCode) {
		// The language comes first, then the key code, as in new LanguageResKey("en",
		// "label.save"); neither is checked for null.
		this.languageCode = languageCode;
		this.keyCode = keyCode;
	}

	/**
	 * The Constructor with prefix "".
	 *
	 * @param rs the from standard Jdbc ResultSet object
	 * @throws SQLException the SQL exception
	 */
	public LanguageResKey(final ResultSet rs) throws SQLException {
		this(rs, "");
	}

	/**
	 * The Constructor.
	 *
	 * @param rs the from standard Jdbc ResultSet object
	 * @param prefix the field name prefix without the dot, e.g. "src"
	 * @throws SQLException the SQL exception
	 */
	public LanguageResKey(final ResultSet rs, final String prefix) throws SQLException {
		String tPrefix = null;
		// A blank prefix gives bare column names; otherwise "src" reads src.LANGUAGE_CODE and
		// src.KEY_CODE, so callers pass the prefix without the dot.
		if (StringUtils.isBlank(prefix)) {
			tPrefix = "";
		} else {
			tPrefix = prefix + ".";
		}
		this.languageCode = rs.getString(tPrefix + "LANGUAGE_CODE");
		this.keyCode = rs.getString(tPrefix + "KEY_CODE");
	}

	/**
	 * The Constructor with prefix "".
	 *
	 * @param rs the from Spring jdbc SqlRowSet object
	 */
	public LanguageResKey(final SqlRowSet rs) {
		this(rs, "");
	}

	/**
	 * The Constructor.
	 *
	 * @param rs the from Spring jdbc template SqlRowSet object
	 * @param prefix the field name prefix without the dot, e.g. "src"
	 */
	public LanguageResKey(final SqlRowSet rs, final String prefix) {
		String tPrefix = null;
		if (StringUtils.isBlank(prefix)) {
			tPrefix = "";
		} else {
			tPrefix = prefix + ".";
		}
		// Same column mapping as the ResultSet variant, without a checked exception.
		this.languageCode = rs.getString(tPrefix + "LANGUAGE_CODE");
		this.keyCode = rs.getString(tPrefix + "KEY_CODE");
	}

	/**
	 * Gets the Language Code.
	 * 
	 * @return the Language Code
	 */
	public String getLanguageCode() {
		return languageCode;
	}

	/**
	 * Gets the Key Code.
	 * 
	 * @return the Key Code
	 */
	public String getKeyCode() {
		return keyCode;
	}

	/**
	 * Sets the Language Code.
	 * 
	 * @param languageCode the Language Code
	 */
	public void setLanguageCode(final String languageCode) {
		// Changing either part after the key is used as a hash-map key or entity id changes its
		// hash and equality.
		this.languageCode = languageCode;
	}

	/**
	 * Sets the Key Code.
	 * 
	 * @param keyCode the Key Code
	 */
	public void setKeyCode(final String keyCode) {
		this.keyCode = keyCode;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		LanguageResKey other = (LanguageResKey) obj;
		// Both parts must match under case-sensitive String.equals, so "EN" and "en" are different
		// keys, and a null part matches only null.
		if (languageCode == null) {
			if (other.languageCode != null)
				return false;
		} else if (!languageCode.equals(other.languageCode))
			return false;
		if (keyCode == null) {
			if (other.keyCode != null)
				return false;
		} else if (!keyCode.equals(other.keyCode))
			return false;
		return true;
	}

	@Override
	public int hashCode() {
		HashCodeBuilder hashCode = new HashCodeBuilder();
		// Null parts are skipped rather than hashed, so ("EN", null) and (null, "EN") hash alike
		// though they are unequal; equal keys still always hash alike.
		if (languageCode != null)
			hashCode.append(languageCode);
		if (keyCode != null)
			hashCode.append(keyCode);
		return hashCode.toHashCode();
	}
}
// end of class
