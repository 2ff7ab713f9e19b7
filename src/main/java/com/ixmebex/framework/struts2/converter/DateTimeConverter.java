package com.ixmebex.framework.struts2.converter;

import com.ixmebex.framework.FrameworkConst;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.apache.struts2.util.StrutsTypeConverter;

import com.opensymphony.xwork2.conversion.TypeConversionException;

/**
 * Converts form text to a Date and back with FrameworkConst.DEFAULT_SERVER_DATETIME_24_FORMAT; blank text gives null.
 */
public class DateTimeConverter extends StrutsTypeConverter {

	@SuppressWarnings("rawtypes")
	public Object convertFromString(Map context, String[] values, Class toClass) {
		if (values == null || values.length == 0 || StringUtils.isBlank(values[0])) {
			return null;
		}
		try {
			return new SimpleDateFormat(getPattern()).parse(values[0].trim());
		} catch (Exception ex) {
			throw new TypeConversionException("Invalid date: " + values[0], ex);
		}
	}

	@SuppressWarnings("rawtypes")
	public String convertToString(Map context, Object o) {
		return o == null ? "" : new SimpleDateFormat(getPattern()).format((Date) o);
	}

	/**
	 * Read on each call, since the FrameworkConst formats can be changed at runtime.
	 */
	protected String getPattern() {
		return FrameworkConst.DEFAULT_SERVER_DATETIME_24_FORMAT;
	}
}
