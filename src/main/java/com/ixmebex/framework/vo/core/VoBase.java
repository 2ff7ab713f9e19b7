/*
 * Abstract JPA mapped superclass that gives every entity subclass four audit columns and an
 * optimistic-locking version, all accessed by field. Besides persistent state it carries three
 * transient maps, for NOT conditions, LIKE conditions and join aliases. Callers fill them through
 * the add methods and read them back through the getters. They are excluded from persistence, and
 * since each key holds one value, a repeated key replaces the earlier entry.
 */
package com.ixmebex.framework.vo.core;

import com.opensymphony.xwork2.conversion.annotations.TypeConversion;

import java.io.Serializable;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import javax.persistence.Column;
import javax.persistence.MappedSuperclass;
import javax.persistence.Transient;
import javax.persistence.Version;

import org.hibernate.annotations.AccessType;
import org.hibernate.validator.NotNull;

/**
 * All VOs base class. 
 */
@MappedSuperclass
@AccessType("field")
public abstract class VoBase implements Serializable {
    private static final long serialVersionUID = -8189988051328703049L;
    /**
     * Names of the four audit properties, matching the field names below; propertiesVer is the
     * same list plus version.
     */
    public static final String[] properties = new String[] { "addBy",
            "datetimeAdd", "updateBy", "datetimeUpdate" };
    
    public static final String[] propertiesVer = new String[] { "addBy",
        "datetimeAdd", "updateBy", "datetimeUpdate", "version" };

    /**
     * Hibernate Validator rejects an entity whose addBy is null; the other audit columns carry no
     * such constraint.
     */
    @Column(name="ADD_BY")
    @NotNull
    private String addBy;
    
    @Column(name="DATETIME_ADD")
    private Date datetimeAdd;
    
    @Column(name="UPDATE_BY")
    private String updateBy;
    
    @Column(name="DATETIME_UPDATE")        
    private Date datetimeUpdate;
    
    /**
     * JPA increments this on each update and checks it on write, so saving a stale copy fails
     * instead of overwriting newer data.
     */
    @Version
    private Long version;

    /** 
     * NOT 条件，供子类填充
     */
    @Transient
    protected Map<String,Object> notConditions = new HashMap<String,Object>();
    
    @Transient
    protected Map<String,Object> likeConditions = new HashMap<String,Object>();
    
    @Transient
    protected Map<String,Object> joinTables = new HashMap<String,Object>();

    public String getAddBy() {
        return addBy;
    }

    public void setAddBy(String addBy) {
        this.addBy = addBy;
    }

    /**
     * Struts2 uses the named converter class to turn request strings into this Date and back.
     */
    @TypeConversion(converter = "com.ixmebex.framework.struts2.converter.DateTimeConverter")
    public Date getDatetimeAdd() {
        return datetimeAdd;
    }

    public void setDatetimeAdd(Date datetimeAdd) {
        this.datetimeAdd = datetimeAdd;
    }

    public String getUpdateBy() {
        return updateBy;
    }

    public void setUpdateBy(String updateBy) {
        this.updateBy = updateBy;
    }

    @TypeConversion(converter = "com.ixmebex.framework.struts2.converter.DateTimeConverter")
    public Date getDatetimeUpdate() {
        return datetimeUpdate;
    }

    public void setDatetimeUpdate(Date datetimeUpdate) {
        this.datetimeUpdate = datetimeUpdate;
    }    

    /**
     * @return the version
     */
    public Long getVersion() {
        return version;
    } 
      
    /**
     * @param version the version to set
     */
    public void setVersion(Long version) {
        this.version = version;
    }

    /**
     * Returns the field's own map, not a copy, so a caller's changes show up in this object's
     * conditions.
     */
    public Map<String, Object> getNotConditions() {
        return notConditions;
    }

    public Map<String, Object> getLikeConditions() {
        return likeConditions;
    }

    public Map<String, Object> getJoinTables() {
        return joinTables;
    } 
    
    public void addLikeCondition(String key, Object value) {
        likeConditions.put(key, value);
    }
    
    public void addNotCondition(String key, Object value) {
        notConditions.put(key, value);
    }
    
    public void addJoinTable(String joinProperty, String alias) {
        joinTables.put(joinProperty, alias);
    }
}
