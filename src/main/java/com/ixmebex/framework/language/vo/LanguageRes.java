/*
 * JPA entity for one translated text row in app_language_res, identified by an embedded
 * LanguageResKey of language code and key code, with the text in RES_VALUE. Field initialisation
 * always creates the key object, unless a constructor or setId replaces it, so callers can set the
 * key parts through getId(). Rows can also be built from a JDBC ResultSet or Spring SqlRowSet,
 * with an optional table-alias prefix.
 */
package com.ixmebex.framework.language.vo;

import com.ixmebex.framework.vo.annotation.ToTrim;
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
import org.springframework.jdbc.support.rowset.SqlRowSet;

/**
 * The Class LanguageRes.
 * 
 */
@Entity
@Table(name = "app_language_res")
@AccessType("field")
public class LanguageRes extends VoBase {

	/** If you don't explicitly add a serialVersionUID, JVM will create one for you. */
	private static final long serialVersionUID = -9082356106505693557L;

	/** The id. */
	@Id
	private LanguageResKey id = new LanguageResKey();

	/** The Res value. */
	@ToTrim
	@Column(name = "RES_VALUE")
	private String resValue;

	/**
	 * The Constructor.
	 */
	public LanguageRes(){
		
	}

	/**
	 * The Constructor.
	 *
	 * @param languageResKey the Language Res Key
	 */
	public LanguageRes(final LanguageResKey languageResKey) {
		// Keeps a reference to the given key object, so later changes to it show through getId();
		// a null argument leaves id null.
		id = languageResKey;
	}

	/**
	 * The Constructor with a dummy parameter for init a empty object.
	 *
	 * @param defaultValue the default value
	 */
	public LanguageRes(boolean defaultValue) {

	}

	/**
	 * The Constructor.
	 *
	 * @param rs the from standard Jdbc ResultSet object
	 * @param prefix the field name prefix without the dot, e.g. "src"
	 * @throws SQLException the SQL exception
	 */
	public LanguageRes(final ResultSet rs, final String prefix) throws SQLException {
		String tPrefix = null;
		if (StringUtils.isBlank(prefix)) {
			tPrefix = "";
		} else {
			tPrefix = prefix + ".";
		}
		// The raw prefix is passed on because LanguageResKey adds its own dot; "src" reads
		// src.LANGUAGE_CODE, src.KEY_CODE and src.RES_VALUE.
		this.id = new LanguageResKey(rs, prefix);
		this.resValue = rs.getString(tPrefix + "RES_VALUE");
	}

	/**
	 * The Constructor with prefix "".
	 *
	 * @param rs the from standard Jdbc ResultSet object
	 * @throws SQLException the SQL exception
	 */
	public LanguageRes(final ResultSet rs) throws SQLException {
		this(rs, "");
	}

	/**
	 * The Constructor.
	 *
	 * @param rs the from Spring jdbc template SqlRowSet object
	 * @param prefix the field name prefix without the dot, e.g. "src"
	 */
	public LanguageRes(final SqlRowSet rs, final String prefix) {
		String tPrefix = null;
		if (StringUtils.isBlank(prefix)) {
			tPrefix = "";
		} else {
			tPrefix = prefix + ".";
		}
		// As above, the key constructor receives the prefix without the dot.
		this.id = new LanguageResKey(rs, prefix);
		this.resValue = rs.getString(tPrefix + "RES_VALUE");
	}

	/**
	 * The Constructor with prefix "".
	 *
	 * @param rs the from Spring jdbc SqlRowSet object
	 */
	public LanguageRes(final SqlRowSet rs) {
		this(rs, "");
	}

	/**
	 * Gets the id.
	 * 
	 * @return the id
	 */
	public LanguageResKey getId() {
		// Returns the live key object, so callers such as findLanguageReses edit it in place.
		return id;
	}

	/**
	 * Gets the Res Value.
	 * 
	 * @return the Res Value
	 */
	public String getResValue() {
		return resValue;
	}

	/**
	 * Sets the id.
	 * 
	 * @param id the id
	 */
	public void setId(final LanguageResKey id) {
		this.id = id;
	}

	/**
	 * Sets the Res Value.
	 * 
	 * @param resValue the Res Value
	 */
	public void setResValue(final String resValue) {
		this.resValue = resValue;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		// Equality follows the composite key only, so two rows with the same language and key code
		// but different text are equal.
		LanguageRes other = (LanguageRes) obj;
		if (id == null) {
			if (other.id != null)
				return false;
		} else if (!id.equals(other.id))
			return false;
		return true;
	}

	@Override
	public int hashCode() {
		HashCodeBuilder hashCode = new HashCodeBuilder();
		// HashCodeBuilder accepts a null id; the hash depends on the key alone, which matches
		// equals.
		hashCode.append(this.id);
		return hashCode.toHashCode();
	}

}
// end of class
