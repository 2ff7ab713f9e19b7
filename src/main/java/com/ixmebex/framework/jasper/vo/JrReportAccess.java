/*
 * Maps one row of jr_report_access: a composite key of report master ID and access code, plus six
 * permission flags. Hibernate reads and writes the fields directly and embeds the key. The
 * ResultSet and SqlRowSet constructors build the key first, then convert each flag column from an
 * integer. The boolean constructor with true fills a set of defaults; with false, as the DAO uses
 * it, the flags stay null. Equality and hashing depend on the key alone.
 */
package com.ixmebex.framework.jasper.vo;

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
 * 报表访问权限的VO对象。
 * 
 */
@Entity
@Table(name = "jr_report_access")
@AccessType("field")
public class JrReportAccess extends VoBase {
	/** 序列化ID。 */
    private static final long serialVersionUID = -9082356106505693557L;

    /**
     * Starts as an empty key, so a new instance has a non-null id whose two parts are null until
     * set; it becomes null only through setId(null) or the key constructor given null.
     */
    @Id
    private JrReportAccessKey id = new JrReportAccessKey();

    /**
     * The flags are wrapper types: objects from the JDBC constructors always hold true or false,
     * while the other constructors may leave them null.
     */
    @Column(name = "IS_ENHANCED_ACCESS")
    private Boolean isEnhancedAccess;

    @Column(name = "CREATE_MODE")
    private Boolean createMode;

    @Column(name = "READ_MODE")
    private Boolean readMode;

    @Column(name = "UPDATE_MODE")
    private Boolean updateMode;

    @Column(name = "DELETE_MODE")
    private Boolean deleteMode;

    @Column(name = "ADMIN_MODE")
    private Boolean adminMode;
    
    /**
	 * 构造函数 - 默认。
	 */
	public JrReportAccess() {
	}
	
	/**
	 * 构造函数 - PK。
	 * 
	 * @param id 复合主键
	 */
	public JrReportAccess(JrReportAccessKey id) {
		this.id = id;
	}

	/**
	 * 构造函数 - 默认值。
	 * 
	 * @param defaultValue 是否使用默认值
	 */
	public JrReportAccess(boolean defaultValue) {
		// With true, only the enhanced-access flag starts true and the five mode flags start
		// false; with false, all six stay null.
		if(defaultValue){
			this.isEnhancedAccess = true;
			this.createMode = false;
			this.readMode = false;
			this.updateMode = false;
			this.deleteMode = false;
			this.adminMode = false;
		}
	}

    /**
     * 构造函数 - 数据库查询结果集。
     * 
     * @param rs 数据库查询结果集
     * @param prefix 字段名称前缀
     * @throws SQLException 数据库异常
     */
    public JrReportAccess(ResultSet rs, String prefix) throws SQLException {
        String tPrefix = null;
        if (StringUtils.isBlank(prefix)) {
            tPrefix = "";
        } else {
            tPrefix = prefix + ".";
        }
        
        // The raw prefix is passed on because the key constructor applies the same blank check and
        // dot suffix itself. Passing tPrefix instead would turn "t." into "t..".
        this.id = new JrReportAccessKey(rs, prefix);
        // Only the integer 1 maps to true. The values 0, 2 and -1 map to false, and so does SQL
        // NULL, which getInt returns as 0.
        this.isEnhancedAccess = new Boolean(rs.getInt(tPrefix + "IS_ENHANCED_ACCESS") == 1);
        this.createMode = new Boolean(rs.getInt(tPrefix + "CREATE_MODE") == 1);
        this.readMode = new Boolean(rs.getInt(tPrefix + "READ_MODE") == 1);
        this.updateMode = new Boolean(rs.getInt(tPrefix + "UPDATE_MODE") == 1);
        this.deleteMode = new Boolean(rs.getInt(tPrefix + "DELETE_MODE") == 1);
        this.adminMode = new Boolean(rs.getInt(tPrefix + "ADMIN_MODE") == 1);
    }

    /**
     * 构造函数 - 数据库查询结果集(无字段名称前缀)。
     * 
     * @param rs 数据库查询结果集
     * @throws SQLException 数据库异常
     */
    public JrReportAccess(ResultSet rs) throws SQLException {
        this(rs, "");
    }
    
    /**
     * 构造函数 - SqlRowSet。
     * 
     * @param rs SqlRowSet
     * @param prefix 字段名称前缀
     */
    public JrReportAccess(SqlRowSet rs, String prefix) {
        String tPrefix = null;
        if (StringUtils.isBlank(prefix)) {
            tPrefix = "";
        } else {
            tPrefix = prefix + ".";
        }
        
        // Same conversion as the ResultSet constructor; SqlRowSet access errors surface as
        // unchecked exceptions instead of SQLException.
        this.id = new JrReportAccessKey(rs, prefix);
        this.isEnhancedAccess = new Boolean(rs.getInt(tPrefix + "IS_ENHANCED_ACCESS") == 1);
        this.createMode = new Boolean(rs.getInt(tPrefix + "CREATE_MODE") == 1);
        this.readMode = new Boolean(rs.getInt(tPrefix + "READ_MODE") == 1);
        this.updateMode = new Boolean(rs.getInt(tPrefix + "UPDATE_MODE") == 1);
        this.deleteMode = new Boolean(rs.getInt(tPrefix + "DELETE_MODE") == 1);
        this.adminMode = new Boolean(rs.getInt(tPrefix + "ADMIN_MODE") == 1);
    }

    /**
     * 构造函数 - SqlRowSet(无字段名称前缀)。
     * 
     * @param rs SqlRowSet
     */
    public JrReportAccess(SqlRowSet rs) {
        this(rs, "");
    }

    /**
     * 获取复合主键。
     * 
     * @return 复合主键
     */
    public JrReportAccessKey getId() {
        return id;
    }

	/**
	 * 获取是否增强权限。
	 * 
	 * @return 是否增强权限
	 */
	public Boolean getIsEnhancedAccess() {
		return isEnhancedAccess;
	}

	/**
	 * 获取新增权限。
	 * 
	 * @return 新增权限
	 */
	public Boolean getCreateMode() {
		return createMode;
	}

	/**
	 * 获取读权限。
	 * 
	 * @return 读权限
	 */
	public Boolean getReadMode() {
		return readMode;
	}

	/**
	 * 获取更新权限。
	 * 
	 * @return 更新权限
	 */
	public Boolean getUpdateMode() {
		return updateMode;
	}

	/**
	 * 获取删除权限。
	 * 
	 * @return 删除权限
	 */
	public Boolean getDeleteMode() {
		return deleteMode;
	}

	/**
	 * 获取管理权限。
	 * 
	 * @return 管理权限
	 */
	public Boolean getAdminMode() {
		return adminMode;
	}

	/**
	 * 设置复合主键。
	 * 
	 * @param id 复合主键
	 */
	public void setId(JrReportAccessKey id) {
		this.id = id;
	}

	/**
	 * 设置是否增强权限。
	 * 
	 * @param isEnhancedAccess 是否增强权限
	 */
	public void setIsEnhancedAccess(Boolean isEnhancedAccess) {
		this.isEnhancedAccess = isEnhancedAccess;
	}

	/**
	 * 设置新增权限。
	 * 
	 * @param createMode 新增权限
	 */
	public void setCreateMode(Boolean createMode) {
		this.createMode = createMode;
	}

	/**
	 * 设置读权限。
	 * 
	 * @param readMode 读权限
	 */
	public void setReadMode(Boolean readMode) {
		this.readMode = readMode;
	}

	/**
	 * 设置更新权限。
	 * 
	 * @param updateMode 更新权限
	 */
	public void setUpdateMode(Boolean updateMode) {
		this.updateMode = updateMode;
	}

	/**
	 * 设置删除权限。
	 * 
	 * @param deleteMode 删除权限
	 */
	public void setDeleteMode(Boolean deleteMode) {
		this.deleteMode = deleteMode;
	}

	/**
	 * 设置管理权限。
	 * 
	 * @param adminMode 管理权限
	 */
	public void setAdminMode(Boolean adminMode) {
		this.adminMode = adminMode;
	}

	/**
     * {@inheritDoc}
     */
    @Override
    public boolean equals(Object obj) {
		// Compares only the embedded key through JrReportAccessKey.equals, so two rows for the
		// same report and access code are equal even when their permission flags differ.
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		JrReportAccess other = (JrReportAccess) obj;
		// Two null keys count as equal; this arises after setId(null) or construction with a null
		// key.
		if (id == null) {
			if (other.id != null)
				return false;
		} else if (!id.equals(other.id))
			return false;
		return true;
	}
	
	/**
     * {@inheritDoc}
     */
	@Override
    public int hashCode() {
        HashCodeBuilder hashCode = new HashCodeBuilder();
        // The key is appended without a null check. HashCodeBuilder hashes it through the key's
        // own hashCode, so equal keys always yield equal hashes, as equals requires.
        hashCode.append(id);
        
        return hashCode.toHashCode();
    }
}
