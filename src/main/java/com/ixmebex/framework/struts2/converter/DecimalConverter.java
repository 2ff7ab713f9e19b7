/*
 * Struts type converter that parses form text into a BigDecimal and narrows it to double or float
 * only when the target asks for one; any other target gets the BigDecimal itself. Both directions
 * read FrameworkConst.DEFAULT_DECIMAL_FORMAT on each call.
 */
package com.ixmebex.framework.struts2.converter;

import com.ixmebex.framework.FrameworkConst;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.apache.struts2.util.StrutsTypeConverter;

import com.opensymphony.xwork2.conversion.TypeConversionException;

/**
 * Converts form text such as "1,234.50" to the target number type and back with
 * FrameworkConst.DEFAULT_DECIMAL_FORMAT; blank text gives null.
 */
public class DecimalConverter extends StrutsTypeConverter {

	@SuppressWarnings("rawtypes")
	public Object convertFromString(Map context, String[] values, Class toClass) {
		if (values == null || values.length == 0 || StringUtils.isBlank(values[0])) {
			return null;
		}
		try {
			DecimalFormat format = new DecimalFormat(FrameworkConst.DEFAULT_DECIMAL_FORMAT);
			// Makes parse return a BigDecimal, so the cast below holds and no digits are lost to
			// double rounding.
			format.setParseBigDecimal(true);
			// parse ignores trailing characters it cannot read rather than rejecting them; only
			// text with no readable start fails.
			BigDecimal number = (BigDecimal) format.parse(values[0].trim());
			if (toClass == Double.class || toClass == double.class) {
				return number.doubleValue();
			} else if (toClass == Float.class || toClass == float.class) {
				return number.floatValue();
			}
			return number;
		} catch (Exception ex) {
			throw new TypeConversionException("Invalid number: " + values[0], ex);
		}
	}

	@SuppressWarnings("rawtypes")
	public String convertToString(Map context, Object o) {
		return o == null ? "" : new DecimalFormat(FrameworkConst.DEFAULT_DECIMAL_FORMAT).format(o);
	}
}
