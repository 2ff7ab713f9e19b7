package com.ixmebex.framework.util;

import java.util.Collection;
import java.util.List;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.beanutils.NestedNullException;

public class CollectionUtil {

	public static boolean isEmpty(Collection<?> collection) {
		return collection == null || collection.isEmpty();
	}

	public static boolean isNotEmpty(Collection<?> collection) {
		return !isEmpty(collection);
	}

	/**
	 * One row per record, one column per property name; nested names such as "id.accessCode" are
	 * read through the nested beans. With nullIfNestedNull, a null bean on the path gives null
	 * instead of an exception.
	 */
	public static Object[][] to2DArray(List<?> records, String[] propertiesNames, boolean nullIfNestedNull) {
		Object[][] array = new Object[records.size()][propertiesNames.length];
		for (int i = 0; i < records.size(); i++) {
			for (int j = 0; j < propertiesNames.length; j++) {
				try {
					array[i][j] = PropertyUtils.getProperty(records.get(i), propertiesNames[j]);
				} catch (NestedNullException ex) {
					if (!nullIfNestedNull) {
						throw ex;
					}
				} catch (Exception ex) {
					throw new IllegalArgumentException("Can not read property " + propertiesNames[j], ex);
				}
			}
		}
		return array;
	}
}
