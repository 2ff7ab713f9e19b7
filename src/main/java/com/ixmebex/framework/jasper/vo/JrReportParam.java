/*
 * Holds one parameter definition of a report as a JPA entity stored in table jr_report_param, and
 * Hibernate reads and writes its fields directly rather than through the getters. An instance can
 * be built empty, with just its id, with default values, or from the current row of a JDBC
 * ResultSet or Spring SqlRowSet whose column names may carry a table alias. The row-based
 * constructors fill every column except the two ids, so callers must set those themselves if they
 * need them. Equality and hashing depend only on reportParamId.
 */
package com.ixmebex.framework.jasper.vo;

import com.ixmebex.framework.vo.annotation.ToTrim;
import com.ixmebex.framework.vo.annotation.ToUpperCase;
import com.ixmebex.framework.vo.core.VoBase;

import java.sql.ResultSet;
import java.sql.SQLException;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.hibernate.annotations.AccessType;
import org.hibernate.annotations.GenericGenerator;
import org.hibernate.validator.Length;
import org.springframework.jdbc.support.rowset.SqlRowSet;

/**
 * 报表参数
 * 
 */
@Entity
@Table(name = "jr_report_param")
@AccessType("field")
public class JrReportParam extends VoBase {
	private static final long serialVersionUID = -9082356106505693557L;
	/**
	 * Primary key filled by Hibernate's uuid.hex generator when the entity is saved, giving a
	 * 32-character hex string that fits the column length; it stays null until then unless set by
	 * hand.
	 */
	@Id
	@GeneratedValue(generator = "idGen")
	@GenericGenerator(name = "idGen", strategy = "uuid.hex")
	@Column(name = "REPORT_PARAM_ID", length = 32)
	private String reportParamId;
	/**
	 * Holds the owning report's id as a plain string column, not as a mapped entity reference, so
	 * nothing is loaded or cascaded through it.
	 */
	@Column(name = "REPORT_MASTER_ID")
	private String reportMasterId;
	@ToTrim
	@ToUpperCase
	@Column(name = "INPUT_TYPE", length = 15)
	@Length(max = 15)
	private String inputType;
	@ToTrim
	@ToUpperCase
	@Column(name = "LABEL", length = 50)
	@Length(max = 50)
	private String label;
	@Column(name = "SEQ_IN_DISPLAY")
	private Integer seqInDisplay;
	@Column(name = "SEQ_IN_GENE_PARAM")
	private Integer seqInGeneParam;
	@Column(name = "REQUIRED_FIELD")
	private Boolean requiredField;
	@ToTrim
	@ToUpperCase
	@Column(name = "REQUIRED_FIELD_TYPE", length = 10)
	@Length(max = 10)
	private String requiredFieldType;
	@ToTrim
	@ToUpperCase
	@Column(name = "REMARK", length = 255)
	@Length(max = 255)
	private String remark;
	@Column(name = "NO_OF_INPUT")
	private Integer noOfInput;
	@ToTrim
	@ToUpperCase
	@Column(name = "DEFAULT_VALUE1", length = 50)
	@Length(max = 50)
	private String defaultValue1;
	@ToTrim
	@ToUpperCase
	@Column(name = "DEFAULT_VALUE2", length = 50)
	@Length(max = 50)
	private String defaultValue2;
	@Column(name = "NUM_ALLOW_NEGATIVE")
	private Boolean numAllowNegative;
	@Column(name = "NUM_DECIMAL_POINT")
	private Integer numDecimalPoint;
	@Column(name = "MIN_LENGTH")
	private Integer minLength;
	@Column(name = "MAX_LENGTH")
	private Integer maxLength;
	@ToTrim
	@ToUpperCase
	@Column(name = "OPT_GENE_CODE", length = 15)
	@Length(max = 15)
	private String optGeneCode;
	@ToTrim
	@ToUpperCase
	@Column(name = "CUSTOM_OPT_GENE", length = 200)
	@Length(max = 200)
	private String customOptGene;

	/**
	 * Leaves every field null; JPA needs a no-argument constructor to create entities when loading
	 * rows.
	 */
	public JrReportParam() {
	}

	public JrReportParam(String reportParamId) {
		this.reportParamId = reportParamId;
	}

	/**
	 * 
	 * @param initFlag
	 *            初始化标记。当值为TRUE时，需要初始化值。
	 */
	public JrReportParam(boolean initFlag) {
		// With initFlag true, a new parameter starts as not required, with one input, no negative
		// numbers and zero decimal places; with false, every field stays null as with the
		// no-argument constructor.
		if (initFlag) {
			requiredField = false;
			noOfInput = 1;
			numAllowNegative = false;
			numDecimalPoint = 0;
		}
	}

	/**
	 * The ResultSet must already be positioned on a row; a column name the result does not contain
	 * makes the driver throw SQLException.
	 */
	public JrReportParam(ResultSet rs, String prefix) throws SQLException {
		String tPrefix = null;

		// A null or blank prefix reads plain column names; otherwise prefix "r" turns INPUT_TYPE
		// into the lookup name "r.INPUT_TYPE".
		if (StringUtils.isBlank(prefix)) {
			tPrefix = "";
		} else {
			tPrefix = prefix + ".";
		}
		// reportParamId and reportMasterId are not read here and stay null.
		this.inputType = rs.getString(tPrefix + "INPUT_TYPE");
		this.label = rs.getString(tPrefix + "LABEL");
		// getInt returns 0 for SQL NULL, so these Integer fields become 0 rather than null when
		// the column is empty.
		this.seqInDisplay = new Integer(rs.getInt(tPrefix + "SEQ_IN_DISPLAY"));
		this.seqInGeneParam = new Integer(rs.getInt(tPrefix + "SEQ_IN_GENE_PARAM"));
		// The flag is stored as a number: only 1 gives true, while 0, 2 or NULL (read as 0) all
		// give false.
		this.requiredField = new Boolean(rs.getInt(tPrefix + "REQUIRED_FIELD") == 1);
		this.requiredFieldType = rs.getString(tPrefix + "REQUIRED_FIELD_TYPE");
		this.remark = rs.getString(tPrefix + "REMARK");
		this.noOfInput = new Integer(rs.getInt(tPrefix + "NO_OF_INPUT"));
		this.defaultValue1 = rs.getString(tPrefix + "DEFAULT_VALUE1");
		this.defaultValue2 = rs.getString(tPrefix + "DEFAULT_VALUE2");
		this.numAllowNegative = new Boolean(rs.getInt(tPrefix + "NUM_ALLOW_NEGATIVE") == 1);
		// The column is read as a string first so that NULL or blank yields null instead of the 0
		// that getInt would return; for example NULL gives null and "2" gives 2.
		if (StringUtils.isBlank(rs.getString(tPrefix + "NUM_DECIMAL_POINT"))) {
			this.numDecimalPoint = null;
		} else {
			this.numDecimalPoint = new Integer(rs.getInt(tPrefix + "NUM_DECIMAL_POINT"));
		}
		if (StringUtils.isBlank(rs.getString(tPrefix + "MIN_LENGTH"))) {
			this.minLength = null;
		} else {
			this.minLength = new Integer(rs.getInt(tPrefix + "MIN_LENGTH"));
		}
		if (StringUtils.isBlank(rs.getString(tPrefix + "MAX_LENGTH"))) {
			this.maxLength = null;
		} else {
			this.maxLength = new Integer(rs.getInt(tPrefix + "MAX_LENGTH"));
		}
		this.optGeneCode = rs.getString(tPrefix + "OPT_GENE_CODE");
		this.customOptGene = rs.getString(tPrefix + "CUSTOM_OPT_GENE");
	}

	/**
	 * An empty prefix counts as blank, so unaliased column names are read.
	 */
	public JrReportParam(ResultSet rs) throws SQLException {
		this(rs, "");
	}

	/**
	 * Uses the same column mapping and null handling as the ResultSet version, but for Spring's
	 * disconnected SqlRowSet, whose access errors are unchecked, so no SQLException is declared.
	 */
	public JrReportParam(SqlRowSet rs, String prefix) {
		String tPrefix = null;

		if (StringUtils.isBlank(prefix)) {
			tPrefix = "";
		} else {
			tPrefix = prefix + ".";
		}
		this.inputType = rs.getString(tPrefix + "INPUT_TYPE");
		this.label = rs.getString(tPrefix + "LABEL");
		this.seqInDisplay = new Integer(rs.getInt(tPrefix + "SEQ_IN_DISPLAY"));
		this.seqInGeneParam = new Integer(rs.getInt(tPrefix + "SEQ_IN_GENE_PARAM"));
		this.requiredField = new Boolean(rs.getInt(tPrefix + "REQUIRED_FIELD") == 1);
		this.requiredFieldType = rs.getString(tPrefix + "REQUIRED_FIELD_TYPE");
		this.remark = rs.getString(tPrefix + "REMARK");
		this.noOfInput = new Integer(rs.getInt(tPrefix + "NO_OF_INPUT"));
		this.defaultValue1 = rs.getString(tPrefix + "DEFAULT_VALUE1");
		this.defaultValue2 = rs.getString(tPrefix + "DEFAULT_VALUE2");
		this.numAllowNegative = new Boolean(rs.getInt(tPrefix + "NUM_ALLOW_NEGATIVE") == 1);
		if (StringUtils.isBlank(rs.getString(tPrefix + "NUM_DECIMAL_POINT"))) {
			this.numDecimalPoint = null;
		} else {
			this.numDecimalPoint = new Integer(rs.getInt(tPrefix + "NUM_DECIMAL_POINT"));
		}
		if (StringUtils.isBlank(rs.getString(tPrefix + "MIN_LENGTH"))) {
			this.minLength = null;
		} else {
			this.minLength = new Integer(rs.getInt(tPrefix + "MIN_LENGTH"));
		}
		if (StringUtils.isBlank(rs.getString(tPrefix + "MAX_LENGTH"))) {
			this.maxLength = null;
		} else {
			this.maxLength = new Integer(rs.getInt(tPrefix + "MAX_LENGTH"));
		}
		this.optGeneCode = rs.getString(tPrefix + "OPT_GENE_CODE");
		this.customOptGene = rs.getString(tPrefix + "CUSTOM_OPT_GENE");
	}

	/**
	 * Reads unaliased column names from the current row of the row set.
	 */
	public JrReportParam(SqlRowSet rs) {
		this(rs, "");
	}

	public String getInputType() {
		return inputType;
	}

	public String getLabel() {
		return label;
	}

	public Integer getSeqInDisplay() {
		return seqInDisplay;
	}

	public Integer getSeqInGeneParam() {
		return seqInGeneParam;
	}

	public Boolean getRequiredField() {
		return requiredField;
	}

	public String getRequiredFieldType() {
		return requiredFieldType;
	}

	public String getRemark() {
		return remark;
	}

	public Integer getNoOfInput() {
		return noOfInput;
	}

	public String getDefaultValue1() {
		return defaultValue1;
	}

	public String getDefaultValue2() {
		return defaultValue2;
	}

	public Boolean getNumAllowNegative() {
		return numAllowNegative;
	}

	public Integer getNumDecimalPoint() {
		return numDecimalPoint;
	}

	public Integer getMinLength() {
		return minLength;
	}

	public Integer getMaxLength() {
		return maxLength;
	}

	public String getOptGeneCode() {
		return optGeneCode;
	}

	public String getCustomOptGene() {
		return customOptGene;
	}

	public String getReportParamId() {
		return reportParamId;
	}

	public void setReportParamId(String reportParamId) {
		this.reportParamId = reportParamId;
	}

	public String getReportMasterId() {
		return reportMasterId;
	}

	public void setReportMasterId(String reportMasterId) {
		this.reportMasterId = reportMasterId;
	}

	public void setInputType(String inputType) {
		this.inputType = inputType;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public void setSeqInDisplay(Integer seqInDisplay) {
		this.seqInDisplay = seqInDisplay;
	}

	public void setSeqInGeneParam(Integer seqInGeneParam) {
		this.seqInGeneParam = seqInGeneParam;
	}

	public void setRequiredField(Boolean requiredField) {
		this.requiredField = requiredField;
	}

	public void setRequiredFieldType(String requiredFieldType) {
		this.requiredFieldType = requiredFieldType;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public void setNoOfInput(Integer noOfInput) {
		this.noOfInput = noOfInput;
	}

	public void setDefaultValue1(String defaultValue1) {
		this.defaultValue1 = defaultValue1;
	}

	public void setDefaultValue2(String defaultValue2) {
		this.defaultValue2 = defaultValue2;
	}

	public void setNumAllowNegative(Boolean numAllowNegative) {
		this.numAllowNegative = numAllowNegative;
	}

	public void setNumDecimalPoint(Integer numDecimalPoint) {
		this.numDecimalPoint = numDecimalPoint;
	}

	public void setMinLength(Integer minLength) {
		this.minLength = minLength;
	}

	public void setMaxLength(Integer maxLength) {
		this.maxLength = maxLength;
	}

	public void setOptGeneCode(String optGeneCode) {
		this.optGeneCode = optGeneCode;
	}

	public void setCustomOptGene(String customOptGene) {
		this.customOptGene = customOptGene;
	}

	/**
	 * Two instances are equal when they share the same reportParamId or both have none, so any two
	 * unsaved parameters compare equal.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		// Requires exactly the same runtime class, so a subclass instance never equals a
		// JrReportParam even when both have the same id.
		if (getClass() != obj.getClass()) {
			return false;
		}
		JrReportParam other = (JrReportParam) obj;
		if (reportParamId == null) {
			if (other.reportParamId != null) {
				return false;
			}
		} else if (!reportParamId.equals(other.reportParamId)) {
			return false;
		}
		return true;
	}

	@Override
	public int hashCode() {
		HashCodeBuilder hashCode = new HashCodeBuilder();
		// With a null id nothing is appended and the builder's fixed initial value is returned for
		// every unsaved instance, which keeps it consistent with equals treating two null ids as
		// equal.
		if (reportParamId != null) {
			hashCode.append(reportParamId);
		}
		return hashCode.toHashCode();
	}
}
