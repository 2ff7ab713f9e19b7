package com.ixmebex.framework.vo;

import com.ixmebex.framework.util.VoUtil;

import java.lang.reflect.Field;

import javax.persistence.Column;

import org.apache.commons.lang.StringUtils;

/**
 * Wraps a VO under its SQL alias and maps its bean properties to the database columns named by
 * their @Column annotations, as "alias.COLUMN".
 */
public class ORWrapper {

	private Object vo;

	private String aliasName;

	public ORWrapper(Object vo, String aliasName) {
		this.vo = vo;
		this.aliasName = aliasName;
	}

	public String getAliasName() {
		return aliasName;
	}

	public void setAliasName(String aliasName) {
		this.aliasName = aliasName;
	}

	/**
	 * Null when the VO has no such property or the property has no @Column.
	 */
	public String getDbColumnName(String propertyName) {
		Field field = VoUtil.getField(vo, propertyName);
		if (field == null || field.getAnnotation(Column.class) == null) {
			return null;
		}
		String columnName = field.getAnnotation(Column.class).name();
		return StringUtils.isBlank(aliasName) ? columnName : aliasName + "." + columnName;
	}
}
