package com.ixmebex.framework.util;

import org.apache.commons.lang.StringUtils;

public class StringUtil {

	/**
	 * Replaces every occurrence of the literal text, not a pattern.
	 */
	public static String stringReplace(String text, String search, String replacement) {
		return StringUtils.replace(text, search, replacement);
	}
}
