/*
 * Embedded composite primary key for jr_report_access, pairing a report master ID with an
 * access code. It can be filled by column name from a JDBC ResultSet or a Spring SqlRowSet, with
 * an optional alias prefix. JrReportAccess builds its key through these constructors. Equality
 * requires both parts to match, and hashCode combines the same two parts, so equal keys always
 * hash alike.
 */
package com.ixmebex.framework.jasper.vo;

import com.ixmebex.framework.vo.annotation.ToTrim;
import com.ixmebex.framework.vo.annotation.ToUpperCase;

import java.io.Serializable;
import java.sql.ResultSet;
import java.sql.SQLException;

import javax.persistence.Column;
import javax.persistence.Embeddable;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.hibernate.validator.Length;
import org.hibernate.validator.NotNull;
import org.springframework.jdbc.support.rowset.SqlRowSet;

/**
 * 复合主键。
 * 
 */
@Embeddable
public class JrReportAccessKey implements Serializable {
    /**
     * An embedded identifier class must be Serializable for JPA; this value is also the one
     * declared in the entity classes.
     */
    private static final long serialVersionUID = -9082356106505693557L;

    @Column(name = "REPORT_MASTER_ID", length = 32)
    @NotNull
    private String reportMasterId;

    @ToTrim
    @ToUpperCase
    @Column(name = "ACCESS_CODE", length = 15)
    @NotNull
    @Length(max = 15)
    private String accessCode;
    
    /**
	 * 构造函数 - 默认。
	 */
	public JrReportAccessKey() {
	}

    /**
     * 构造函数 - 数据库查询结果集(无字段名称前缀)。
     * 
     * @param rs 数据库查询结果集
     * @throws SQLException 数据库异常
     */
    public JrReportAccessKey(ResultSet rs) throws SQLException {
        this(rs, "");
    }

    /**
     * 构造函数 - 数据库查询结果集。
     * 
     * @param rs 数据库查询结果集
     * @param prefix 字段名称前缀
     * @throws SQLException 数据库异常
     */
    public JrReportAccessKey(ResultSet rs, String prefix) throws SQLException {
        // A blank or null prefix reads REPORT_MASTER_ID directly, while prefix "a" reads
        // "a.REPORT_MASTER_ID" and "a.ACCESS_CODE".
        String tPrefix = null;
        if (StringUtils.isBlank(prefix)) {
            tPrefix = "";
        } else {
            tPrefix = prefix + ".";
        }
        
        this.reportMasterId = rs.getString(tPrefix + "REPORT_MASTER_ID");
        this.accessCode = rs.getString(tPrefix + "ACCESS_CODE");
    }

    /**
     * 构造函数 - SqlRowSet(无字段名称前缀)。
     * 
     * @param rs SqlRowSet
     */
    public JrReportAccessKey(SqlRowSet rs) {
        this(rs, "");
    }

    /**
     * 构造函数 - SqlRowSet。
     * 
     * @param rs SqlRowSet
     * @param prefix 字段名称前缀
     */
    public JrReportAccessKey(SqlRowSet rs, String prefix) {
        String tPrefix = null;
        if (StringUtils.isBlank(prefix)) {
            tPrefix = "";
        } else {
            tPrefix = prefix + ".";
        }
        
        // Mirrors the ResultSet constructor.
        this.reportMasterId = rs.getString(tPrefix + "REPORT_MASTER_ID");
        this.accessCode = rs.getString(tPrefix + "ACCESS_CODE");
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
     * 获取访问码。
     * 
     * @return 访问码
     */
    public String getAccessCode() {
        return accessCode;
    }

    /**
     * 设置报表主体ID。
     * 
     * @param reportMasterId 报表主体ID
     */
    public void setReportMasterId(String reportMasterId) {
        this.reportMasterId = reportMasterId;
    }

    /**
     * 设置访问码。
     * 
     * @param accessCode 访问码
     */
    public void setAccessCode(String accessCode) {
        this.accessCode = accessCode;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        JrReportAccessKey other = (JrReportAccessKey) obj;
        // Compares the ID first and then the code; null on both sides counts as a match for each
        // part.
        if (reportMasterId == null) {
            if (other.reportMasterId != null) {
                return false;
            }
        } else if (!reportMasterId.equals(other.reportMasterId)) {
            return false;
        }
        if (accessCode == null) {
            if (other.accessCode != null) {
                return false;
            }
        } else if (!accessCode.equals(other.accessCode)) {
            return false;
        }
        return true;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int hashCode() {
        HashCodeBuilder hashCode = new HashCodeBuilder();
        // Null parts are skipped, so the hash comes from the builder's starting value plus only
        // the parts present. A key with both parts null gets the bare starting value, and equal
        // keys still hash alike.
        if (reportMasterId != null) {
            hashCode.append(reportMasterId);
        }
        if (accessCode != null) {
            hashCode.append(accessCode);
        }
        
        return hashCode.toHashCode();
    }
}
