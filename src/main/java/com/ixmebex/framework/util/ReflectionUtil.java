package com.ixmebex.framework.util;

import com.ixmebex.framework.exception.SystemErrorException;

import org.apache.commons.beanutils.PropertyUtils;

public class ReflectionUtil {

	/**
	 * Copies only the named properties from source to target, values as they are; a name that the
	 * source can't read or the target can't write is passed over.
	 */
	public static void copyPropertiesWithPropertiesList(Object source, Object target, String[] properties) {
		for (String property : properties) {
			if (!PropertyUtils.isReadable(source, property) || !PropertyUtils.isWriteable(target, property)) {
				continue;
			}
			try {
				PropertyUtils.setProperty(target, property, PropertyUtils.getProperty(source, property));
			} catch (Exception ex) {
				throw new SystemErrorException("Can not copy property " + property, ex);
			}
		}
	}
}
