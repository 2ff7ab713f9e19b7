/*
 * Shared constants used across the framework: session attribute keys, a report map key, date,
 * datetime and number format patterns, status codes and converter class names.
 */
package com.ixmebex.framework;

public class FrameworkConst {
	public static final String LOGIN_USER = "loginUser";
	public static final String LOGIN_SESSION_ID = "loginSessionId";
	public static final String USER_ACCESS = "userAccess";
	
	public static final String JASPER_REPORT_KEY = "jasper_report_key"; //Jasper report map key
	
	/**
	 * The format patterns are not final, so any code can reassign them and every later reader sees
	 * the new value.
	 */
	public static String DEFAULT_SERVER_DATE_FORMAT = "dd/MM/yyyy";
	/**
	 * hh with the trailing a gives a 12-hour clock with the AM/PM marker appended right after the
	 * seconds, with no space.
	 */
	public static String DEFAULT_SERVER_DATETIME_12_FORMAT = "dd/MM/yyyy hh:mm:ssa";
	public static String DEFAULT_SERVER_DATETIME_24_FORMAT = "dd/MM/yyyy HH:mm:ss";
	public static String DEFAULT_JSON_DATETIME_24_FORMAT = "yyyy/MM/dd HH:mm:ss";
	
	/**
	 * Grouping separators every three digits, so 1234567 renders as 1,234,567 when used as a
	 * DecimalFormat pattern.
	 */
	public static String DEFAULT_INTEGER_FORMAT = "#,###,###,###,###";
	
	public static String DEFAULT_DECIMAL_FORMAT = "#,###,###,###,##0.00";
	
	/**
	 * Same grouping as the decimal format but with four fixed fraction digits instead of two.
	 */
	public static String DEFAULT_COSTING_FORMAT = "#,###,###,###,##0.0000";
	
	public static String DEFAULT_INTEGER_WITHOUT_COMMA_FORMAT = "#############";
	
	public static String DEFAULT_DECIMAL_WITHOUT_COMMA_FORMAT = "############0.00";
	
	public static String DEFAULT_COSTINGWITHOUT_COMMA_FORMAT = "############0.0000";
	
	/**
	 * Single-letter status codes; comparisons against stored values must use these exact strings.
	 */
	public static final String STATUS_ACTIVE = "A";
	public static final String STATUS_INACTIVE = "I";
	
	/**
	 * Fully qualified class names kept as strings, so a renamed or moved converter class is not
	 * caught at compile time.
	 */
	public static final String STRUTS_DATETIME_CONVERTER = "com.ixmebex.framework.struts2.converter.DateTimeConverter";
	public static final String STRUTS_DATE_CONVERTER = "com.ixmebex.framework.struts2.converter.DateConverter";
	public static final String STRUTS_DECIMAL_CONVERTER = "com.ixmebex.framework.struts2.converter.DecimalConverter";
	
}
