/*
 * Persistent row of the app_emailq table holding one email waiting to be sent, with its addresses,
 * subject, body, type, status and retry count. The DAO's pending query filters on emailStatus and
 * emailRetry. The boolean constructor can pre-set the status and retry count for a new queue
 * entry. The other constructors fill an instance from a JDBC ResultSet or a Spring SqlRowSet.
 * Identity, and so equals and hashCode, rests on emailId alone.
 */
package com.ixmebex.framework.email.vo;

import com.ixmebex.framework.vo.annotation.ToTrim;
import com.ixmebex.framework.vo.annotation.ToUpperCase;
import com.ixmebex.framework.vo.core.VoBase;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;

import org.apache.commons.lang.StringUtils;
import org.hibernate.annotations.AccessType;
import org.hibernate.annotations.GenericGenerator;
import org.hibernate.validator.Length;
import org.hibernate.validator.NotNull;

@Entity
@Table(name = "app_emailq")
@AccessType("field")
public class Emailq extends VoBase {
	private static final long serialVersionUID = 1L;
	/**
	 * Status values stored in the 5-character EMAIL_STATUS column. The pending query matches
	 * EMAIL_STATUS_PENDING.
	 */
	public static final String EMAIL_STATUS_PENDING = "PEND";
	public static final String EMAIL_STATUS_SENT = "SENT";

	/**
	 * Values meant for emailType, which is limited to 5 characters.
	 */
	public static final String TYPE_TEXT = "TEXT";
	public static final String TYPE_HTML = "HTML";


	/**
	 * Hibernate's uuid.hex generator fills the id on save with a 32-character hex string, which
	 * fits the column length.
	 */
	@Id
	@GeneratedValue(generator="idGen")
	@GenericGenerator(name = "idGen", strategy = "uuid.hex")
	@Column(name = "EMAIL_ID", length = 32)
	private String     emailId;

	@ToTrim
	@ToUpperCase
	@Column(name = "EMAIL_FROM", length = 100)
	@NotNull
	@Length(max = 100)
	private String     emailFrom;

	@ToTrim
	@ToUpperCase
	@Column(name = "EMAIL_TO", length = 255)
	@NotNull
	@Length(max = 255)
	private String     emailTo;

	@ToTrim
	@ToUpperCase
	@Column(name = "EMAIL_CC", length = 255)
	@Length(max = 255)
	private String     emailCc;

	@ToTrim
	@ToUpperCase
	@Column(name = "EMAIL_BCC", length = 255)
	@Length(max = 255)
	private String     emailBcc;

	@ToTrim
	@Column(name = "EMAIL_SUBJECT", length = 200)
	@NotNull
	@Length(max = 200)
	private String     emailSubject;

	/**
	 * No length limit is declared for the body, unlike the other text fields.
	 */
	@ToTrim
	@Column(name = "EMAIL_MSG")
	private String     emailMsg;

	@ToTrim
	@ToUpperCase
	@Column(name = "EMAIL_TYPE", length = 5)
	@NotNull
	@Length(max = 5)
	private String     emailType;

	@ToTrim
	@ToUpperCase
	@Column(name = "EMAIL_STATUS", length = 5)
	@NotNull
	@Length(max = 5)
	private String     emailStatus;

	/**
	 * Compared with the caller's maxSendRetry in the pending query. Only rows with a smaller value
	 * are picked.
	 */
	@Column(name = "EMAIL_RETRY")
	@NotNull
	private Integer    emailRetry;


	//--------------------------------Constructors---------------------------------->
	public Emailq() {
		super();
	}

	public Emailq(String emailId) {
		this.emailId = emailId;
	}

	/**
	 * true sets a fresh queue entry to retry 0 and pending status. false leaves every field null,
	 * as the DAO's constructor does.
	 */
	public Emailq(boolean defaultValue) {
		if (defaultValue) {
			this.emailRetry = Integer.valueOf(0);
			this.emailStatus = EMAIL_STATUS_PENDING;	
		}
	}

	/**
	 * Column names are prefixed when a prefix is given: prefix "e" reads "e.EMAIL_FROM", and a
	 * blank or null prefix reads "EMAIL_FROM".
	 */
	public Emailq(java.sql.ResultSet rs, String prefix) throws java.sql.SQLException {
		String tPrefix = null;

		if (StringUtils.isBlank(prefix)) {
			tPrefix = "";
		} else {
			tPrefix = prefix + ".";
		}

		this.emailId = rs.getString(tPrefix + "EMAIL_ID");
		this.emailFrom = rs.getString(tPrefix + "EMAIL_FROM");
		this.emailTo = rs.getString(tPrefix + "EMAIL_TO");
		this.emailCc = rs.getString(tPrefix + "EMAIL_CC");
		this.emailBcc = rs.getString(tPrefix + "EMAIL_BCC");
		this.emailSubject = rs.getString(tPrefix + "EMAIL_SUBJECT");
		this.emailMsg = rs.getString(tPrefix + "EMAIL_MSG");
		this.emailType = rs.getString(tPrefix + "EMAIL_TYPE");
		this.emailStatus = rs.getString(tPrefix + "EMAIL_STATUS");
		// JDBC getInt returns 0 for SQL NULL, so a null retry column becomes 0 here, not null.
		this.emailRetry = new Integer(rs.getInt(tPrefix + "EMAIL_RETRY"));
	}

	public Emailq(java.sql.ResultSet rs) throws java.sql.SQLException {
		this(rs, "");
	}

	/**
	 * Same mapping as the ResultSet constructor, for a Spring SqlRowSet, which throws no checked
	 * SQLException.
	 */
	public Emailq(org.springframework.jdbc.support.rowset.SqlRowSet rs, String prefix) {
		String tPrefix = null;

		if (StringUtils.isBlank(prefix)) {
			tPrefix = "";
		} else {
			tPrefix = prefix + ".";
		}

		this.emailId = rs.getString(tPrefix + "EMAIL_ID");
		this.emailFrom = rs.getString(tPrefix + "EMAIL_FROM");
		this.emailTo = rs.getString(tPrefix + "EMAIL_TO");
		this.emailCc = rs.getString(tPrefix + "EMAIL_CC");
		this.emailBcc = rs.getString(tPrefix + "EMAIL_BCC");
		this.emailSubject = rs.getString(tPrefix + "EMAIL_SUBJECT");
		this.emailMsg = rs.getString(tPrefix + "EMAIL_MSG");
		this.emailType = rs.getString(tPrefix + "EMAIL_TYPE");
		this.emailStatus = rs.getString(tPrefix + "EMAIL_STATUS");
		this.emailRetry = new Integer(rs.getInt(tPrefix + "EMAIL_RETRY"));
	}

	public Emailq(org.springframework.jdbc.support.rowset.SqlRowSet rs) {
		this(rs, "");
	}

	//-----------------------------Getters(hash-code and equals)/setters-------------------------------------->
	public String getEmailFrom() {
		return emailFrom;
	}

	public String getEmailTo() {
		return emailTo;
	}

	public String getEmailCc() {
		return emailCc;
	}

	public String getEmailBcc() {
		return emailBcc;
	}

	public String getEmailSubject() {
		return emailSubject;
	}

	public String getEmailMsg() {
		return emailMsg;
	}

	public String getEmailStatus() {
		return emailStatus;
	}

	public Integer getEmailRetry() {
		return emailRetry;
	}

	public String getEmailId() {
		return emailId;
	}

	public void setEmailId(String emailId) {
		this.emailId = emailId;
	}

	public void setEmailFrom(String emailFrom) {
		this.emailFrom = emailFrom;
	}

	public void setEmailTo(String emailTo) {
		this.emailTo = emailTo;
	}

	public void setEmailCc(String emailCc) {
		this.emailCc = emailCc;
	}

	public void setEmailBcc(String emailBcc) {
		this.emailBcc = emailBcc;
	}

	public void setEmailSubject(String emailSubject) {
		this.emailSubject = emailSubject;
	}

	public void setEmailMsg(String emailMsg) {
		this.emailMsg = emailMsg;
	}

	public void setEmailStatus(String emailStatus) {
		this.emailStatus = emailStatus;
	}

	public void setEmailRetry(Integer emailRetry) {
		this.emailRetry = emailRetry;
	}


	public String getEmailType() {
		return emailType;
	}

	public void setEmailType(String emailType) {
		this.emailType = emailType;
	}

	@Override
	public boolean equals(final Object obj) {
		// Two instances are equal when their emailId values match, both null included. So two
		// unsaved entries compare equal whatever their other fields hold.
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		if (getClass() != obj.getClass()) {
			return false;
		}
		final Emailq other = (Emailq) obj;
		if (this.emailId == null) {
			if (other.emailId != null) {
				return false;
			}
		} else if (!this.emailId.equals(other.emailId)) {
			return false;
		}
		return true;
	}

	@Override
	public int hashCode() {
		final org.apache.commons.lang.builder.HashCodeBuilder hashCode = new org.apache.commons.lang.builder.HashCodeBuilder();

		// With a null id nothing is appended, so all unsaved entries share the builder's starting
		// hash, which keeps them consistent with equals.
		if (emailId != null) {
			hashCode.append(emailId);
		}

		return hashCode.toHashCode();
	}

}
