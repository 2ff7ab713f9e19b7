/*
 * Resolves a key to text for a locale, filling placeholders, and lets callers drop any cached
 * text.
 */
package com.ixmebex.framework.language.manager;

import java.util.Locale;

public interface LanguageFrameworkManager {
	public static final String BEAN_NAME = "languageFrameworkManager";

	public String getText(String key, Locale locale, final Object[] argsArray);

	public void resetLanguageCache();
}
