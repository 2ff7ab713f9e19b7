package com.ixmebex.framework.struts2.converter;

import com.ixmebex.framework.FrameworkConst;

/**
 * Converts form text to a Date and back with FrameworkConst.DEFAULT_SERVER_DATE_FORMAT; blank text
 * gives null.
 */
public class DateConverter extends DateTimeConverter {

	@Override
	protected String getPattern() {
		return FrameworkConst.DEFAULT_SERVER_DATE_FORMAT;
	}
}
