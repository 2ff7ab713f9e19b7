/*
 * Maps one row of jr_report_master, the definition of a report: name, description, the REPORT_GENE
 * text, paging limits, an authorization flag and a minimum input count. Hibernate fills the fields
 * directly and generates the string ID on insert. The ResultSet and SqlRowSet constructors copy
 * the descriptive columns by name, with an optional alias prefix. The boolean constructor with
 * true supplies defaults for new records. Equality and hashing depend only on reportMasterId.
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
 * 报表主体的VO对象。
 * 
 */
@Entity
@Table(name = "jr_report_master")
@AccessType("field")
public class JrReportMaster extends VoBase {
	/** 序列化ID。 */
    private static final long serialVersionUID = -9082356106505693557L;

    /**
     * The uuid.hex generator assigns a 32-character hexadecimal string, which matches the column
     * length of 32.
     */
    @Id
    @GeneratedValue(generator = "idGen")
    @GenericGenerator(name = "idGen", strategy = "uuid.hex")
    @Column(name = "REPORT_MASTER_ID", length = 32)
    private String reportMasterId;

    @ToTrim
    @ToUpperCase
    @Column(name = "REPORT_NAME", length = 100)
    @Length(max = 100)
    private String reportName;

    @ToTrim
    @ToUpperCase
    @Column(name = "REPORT_DESC", length = 255)
    @Length(max = 255)
    private String reportDesc;

    @ToTrim
    @Column(name = "REPORT_GENE", length = 200)
    @Length(max = 200)
    private String reportGene;

    /**
     * Numeric settings use wrapper types; they stay null on a new instance unless the true default
     * constructor or a setter fills them.
     */
    @Column(name = "RECORD_PER_PAGE")
    private Integer recordPerPage;

    @Column(name = "MAX_RECORD")
    private Integer maxRecord;

    @Column(name = "IS_AUTH_NEEDED")
    private Boolean isAuthNeeded;

    @Column(name = "MIN_INPUT")
    private Integer minInput;
    
    /**
	 * 构造函数 - 默认。
	 */
	public JrReportMaster() {
	}
	
	/**
	 * 构造函数 - PK。
	 * 
	 * @param reportMasterId 报表主体ID
	 */
	public JrReportMaster(String reportMasterId) {
		this.reportMasterId = reportMasterId;
	}

	/**
	 * 构造函数 - 默认值。
	 * 
	 * @param defaultValue 是否使用默认值
	 */
	public JrReportMaster(boolean defaultValue) {
		// With true, the defaults are: authorization required, minimum input 0, maximum record
		// setting -1 and 20 records per page. With false, all four stay null.
		if(defaultValue){
			this.isAuthNeeded = true;
			this.minInput = 0;
			this.maxRecord = -1;
			this.recordPerPage = 20;
		}
	}

    /**
     * 构造函数 - 数据库查询结果集。
     * 
     * @param rs 数据库查询结果集
     * @param prefix 字段名称前缀
     * @throws SQLException 数据库异常
     */
    public JrReportMaster(ResultSet rs, String prefix) throws SQLException {
        // A blank prefix gives bare names, while prefix "r" gives "r.REPORT_NAME" and likewise for
        // each column.
        String tPrefix = null;
        if (StringUtils.isBlank(prefix)) {
            tPrefix = "";
        } else {
            tPrefix = prefix + ".";
        }
        
        // Text columns keep SQL NULL as null.
        this.reportName = rs.getString(tPrefix + "REPORT_NAME");
        this.reportDesc = rs.getString(tPrefix + "REPORT_DESC");
        this.reportGene = rs.getString(tPrefix + "REPORT_GENE");
        // getInt returns 0 for SQL NULL, so a NULL numeric column becomes 0 rather than null,
        // unlike the text columns.
        this.recordPerPage = new Integer(rs.getInt(tPrefix + "RECORD_PER_PAGE"));
        this.maxRecord = new Integer(rs.getInt(tPrefix + "MAX_RECORD"));
        // IS_AUTH_NEEDED is true only when the stored integer is exactly 1; a NULL column reads as
        // 0 and therefore as false.
        this.isAuthNeeded = new Boolean(rs.getInt(tPrefix + "IS_AUTH_NEEDED") == 1);
        this.minInput = new Integer(rs.getInt(tPrefix + "MIN_INPUT"));
    }

    /**
     * 构造函数 - 数据库查询结果集(无字段名称前缀)。
     * 
     * @param rs 数据库查询结果集
     * @throws SQLException 数据库异常
     */
    public JrReportMaster(ResultSet rs) throws SQLException {
        // Delegates with an empty prefix, which the blank check turns into bare column names.
        this(rs, "");
    }
    
    /**
     * 构造函数 - SqlRowSet。
     * 
     * @param rs SqlRowSet
     * @param prefix 字段名称前缀
     */
    public JrReportMaster(SqlRowSet rs, String prefix) {
        String tPrefix = null;
        if (StringUtils.isBlank(prefix)) {
            tPrefix = "";
        } else {
            tPrefix = prefix + ".";
        }
        
        // Same mapping as the ResultSet constructor; a bad column name raises Spring's unchecked
        // access exception instead of SQLException.
        this.reportName = rs.getString(tPrefix + "REPORT_NAME");
        this.reportDesc = rs.getString(tPrefix + "REPORT_DESC");
        this.reportGene = rs.getString(tPrefix + "REPORT_GENE");
        this.recordPerPage = new Integer(rs.getInt(tPrefix + "RECORD_PER_PAGE"));
        this.maxRecord = new Integer(rs.getInt(tPrefix + "MAX_RECORD"));
        this.isAuthNeeded = new Boolean(rs.getInt(tPrefix + "IS_AUTH_NEEDED") == 1);
        this.minInput = new Integer(rs.getInt(tPrefix + "MIN_INPUT"));
    }

    /**
     * 构造函数 - SqlRowSet(无字段名称前缀)。
     * 
     * @param rs SqlRowSet
     */
    public JrReportMaster(SqlRowSet rs) {
        this(rs, "");
    }


    /**
     * 获取报表名称。
     *
     * @return 报表名称
     */
    public String getReportName() {
        return reportName;
    }

    /**
     * 获取报表描述。
     *
     * @return 报表描述
     */
    public String getReportDesc() {
        return reportDesc;
    }

    /**
     * 获取报表类型。
     *
     * @return 报表类型
     */
    public String getReportGene() {
        return reportGene;
    }

    /**
     * 获取每页报表行数。
     *
     * @return 每页报表行数
     */
    public Integer getRecordPerPage() {
        return recordPerPage;
    }

    /**
     * 获取最多显示报表行数。
     *
     * @return 最多显示报表行数
     */
    public Integer getMaxRecord() {
        return maxRecord;
    }

	/**
	 * 获取是否需要访问权限。
	 * 
	 * @return 是否需要访问权限
	 */
	public Boolean getIsAuthNeeded() {
		return isAuthNeeded;
	}

	/**
	 * 获取最小输入参数数目。
	 * 
	 * @return 最小输入参数数目
	 */
	public Integer getMinInput() {
		return minInput;
	}

	/**
	 * 获取报表主体ID。
	 * 
	 * @return 报表主体ID
	 */
	public String getReportMasterId() {
		return reportMasterId;
	}

	/**
     * 设置报表主体ID。
     * 
     * @param reportMasterId 报表主体ID
     */
	public void setReportMasterId(String reportMasterId) {
		// Setting an ID changes both the equals and hashCode results, so an object should not be
		// re-keyed while it sits in a hash set or map.
		this.reportMasterId = reportMasterId;
	}

	/**
     * 设置报表名称。
     *
     * @param reportName 报表名称
     */
    public void setReportName(String reportName) {
        this.reportName = reportName;
    }

    /**
     * 设置报表描述。
     *
     * @param reportDesc 报表描述
     */
    public void setReportDesc(String reportDesc) {
        this.reportDesc = reportDesc;
    }

    /**
     * 设置报表类型。
     *
     * @param reportGene 报表类型
     */
    public void setReportGene(String reportGene) {
        this.reportGene = reportGene;
    }

    /**
     * 设置每页报表行数。
     *
     * @param recordPerPage 每页报表行数
     */
    public void setRecordPerPage(Integer recordPerPage) {
        this.recordPerPage = recordPerPage;
    }

    /**
     * 设置最多显示报表行数。
     *
     * @param maxRecord 最多显示报表行数
     */
    public void setMaxRecord(Integer maxRecord) {
        this.maxRecord = maxRecord;
    }
    
	/**
	 * 设置是否需要访问权限。
	 * 
	 * @param isAuthNeeded 是否需要访问权限
	 */
	public void setIsAuthNeeded(Boolean isAuthNeeded) {
		this.isAuthNeeded = isAuthNeeded;
	}

	/**
	 * 设置最小输入参数数目。
	 * 
	 * @param minInput 最小输入参数数目
	 */
	public void setMinInput(Integer minInput) {
		this.minInput = minInput;
	}

	/**
     * {@inheritDoc}
     */
    @Override
    public boolean equals(Object obj) {
		// An exact class match is required, then only the IDs are compared; two objects with null
		// IDs count as equal.
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		JrReportMaster other = (JrReportMaster) obj;
		if (reportMasterId == null) {
			if (other.reportMasterId != null)
				return false;
		} else if (!reportMasterId.equals(other.reportMasterId))
			return false;
		return true;
	}

	/**
     * {@inheritDoc}
     */
	@Override
    public int hashCode() {
        HashCodeBuilder hashCode = new HashCodeBuilder();
        // A null ID is skipped, leaving the builder's starting value, so all instances with a null
        // ID share one hash, in line with equals.
        if (reportMasterId != null) {
        	hashCode.append(reportMasterId);
        }
        
        return hashCode.toHashCode();
    }
}
