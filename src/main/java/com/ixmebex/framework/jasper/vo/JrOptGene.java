/*
 * Maps one row of jr_opt_gene, a report operator identified by its code, to a persistent object
 * whose fields Hibernate reads and writes directly. Instances come from the plain constructors or
 * from JDBC rows. The ResultSet and SqlRowSet constructors copy the three columns by name,
 * optionally qualified by a table alias. Equality and hashing use only optGeneCode, so two objects
 * with the same code but different class or status are equal.
 */
package com.ixmebex.framework.jasper.vo;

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
 * 报表运算符的VO对象。
 * 
 */
@Entity
@Table(name = "jr_opt_gene")
@AccessType("field")
public class JrOptGene extends VoBase {
	/** 序列化ID。 */
    private static final long serialVersionUID = -9082356106505693557L;

    @Id
    @ToTrim
    @ToUpperCase
    @Column(name = "OPT_GENE_CODE", length = 15)
    @Length(max = 15)
    private String optGeneCode;

    @ToTrim
    @ToUpperCase
    @Column(name = "GENE_CLASS", length = 200)
    @Length(max = 200)
    private String geneClass;

    @ToTrim
    @ToUpperCase
    @Column(name = "STATUS", length = 1)
    @Length(max = 1)
    private String status;
    
    /**
	 * 构造函数 - 默认。
	 */
	public JrOptGene() {
	}
	
	/**
	 * 构造函数 - PK。
	 * 
	 * @param optGeneCode 报表运算符代码
	 */
	public JrOptGene(String optGeneCode) {
		this.optGeneCode = optGeneCode;
	}

	/**
	 * 构造函数 - 默认值。
	 * 
	 * @param defaultValue 是否使用默认值
	 */
	public JrOptGene(boolean defaultValue) {
	}

    /**
     * 构造函数 - 数据库查询结果集。
     * 
     * @param rs 数据库查询结果集
     * @param prefix 字段名称前缀
     * @throws SQLException 数据库异常
     */
    public JrOptGene(ResultSet rs, String prefix) throws SQLException {
        // A blank or null prefix reads bare column names, while prefix "t" reads
        // "t.OPT_GENE_CODE", "t.GENE_CLASS" and "t.STATUS".
        String tPrefix = null;
        if (StringUtils.isBlank(prefix)) {
            tPrefix = "";
        } else {
            tPrefix = prefix + ".";
        }
        
        // getString returns null for SQL NULL, so any field may end up null; an unknown column
        // name raises SQLException.
        this.optGeneCode = rs.getString(tPrefix + "OPT_GENE_CODE");
        this.geneClass = rs.getString(tPrefix + "GENE_CLASS");
        this.status = rs.getString(tPrefix + "STATUS");
    }

    /**
     * 构造函数 - 数据库查询结果集(无字段名称前缀)。
     * 
     * @param rs 数据库查询结果集
     * @throws SQLException 数据库异常
     */
    public JrOptGene(ResultSet rs) throws SQLException {
        this(rs, "");
    }
    
    /**
     * 构造函数 - SqlRowSet。
     * 
     * @param rs SqlRowSet
     * @param prefix 字段名称前缀
     */
    public JrOptGene(SqlRowSet rs, String prefix) {
        String tPrefix = null;
        if (StringUtils.isBlank(prefix)) {
            tPrefix = "";
        } else {
            tPrefix = prefix + ".";
        }
        
        // Same mapping as the ResultSet form, but SqlRowSet reports a bad column as Spring's
        // unchecked access exception instead of SQLException.
        this.optGeneCode = rs.getString(tPrefix + "OPT_GENE_CODE");
        this.geneClass = rs.getString(tPrefix + "GENE_CLASS");
        this.status = rs.getString(tPrefix + "STATUS");
    }

    /**
     * 构造函数 - SqlRowSet(无字段名称前缀)。
     * 
     * @param rs SqlRowSet
     */
    public JrOptGene(SqlRowSet rs) {
        this(rs, "");
    }

    /**
     * 获取报表运算符代码。
     * 
     * @return 报表运算符代码
     */
	public String getOptGeneCode() {
		return optGeneCode;
	}

	/**
	 * 获取运算符分类代码。
	 * 
	 * @return 运算符分类代码
	 */
	public String getGeneClass() {
		return geneClass;
	}

	/**
	 * 获取状态。
	 * 
	 * @return 状态
	 */
	public String getStatus() {
		return status;
	}

	/**
	 * 设置报表运算符代码。
	 * 
	 * @param optGeneCode 报表运算符代码
	 */
	public void setOptGeneCode(String optGeneCode) {
		this.optGeneCode = optGeneCode;
	}

	/**
	 * 设置运算符分类代码。
	 * 
	 * @param geneClass 运算符分类代码
	 */
	public void setGeneClass(String geneClass) {
		this.geneClass = geneClass;
	}

	/**
	 * 设置状态。
	 * 
	 * @param status 状态
	 */
	public void setStatus(String status) {
		this.status = status;
	}

	/**
     * {@inheritDoc}
     */
    @Override
    public boolean equals(Object obj) {
		// Identity shortcut first, then an exact class match, so an instance of a subclass never
		// equals a JrOptGene.
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		JrOptGene other = (JrOptGene) obj;
		// Two objects whose codes are both null count as equal.
		if (optGeneCode == null) {
			if (other.optGeneCode != null)
				return false;
		} else if (!optGeneCode.equals(other.optGeneCode))
			return false;
		return true;
	}

	/**
     * {@inheritDoc}
     */
	@Override
    public int hashCode() {
        HashCodeBuilder hashCode = new HashCodeBuilder();
        // A null code is skipped, which leaves HashCodeBuilder at its starting value; every
        // null-code instance therefore shares one hash, matching equals.
        if (optGeneCode != null) {
        	hashCode.append(optGeneCode);
        }
        
        return hashCode.toHashCode();
    }
}
