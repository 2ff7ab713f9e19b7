/*
 * Forwards every lookup to the injected LanguageFrameworkManager with the configured system
 * locale, so both setters must run before any getText call.
 */
package com.ixmebex.framework.language.manager;

import java.util.Locale;

public class I18nImpl implements I18n {
	private LanguageFrameworkManager languageManager;
	private Locale systemLocale;
	public String getText(String key) {
		// A null args array makes the manager return the stored text without MessageFormat
		// processing.
		return languageManager.getText(key, systemLocale, null);
	}

	public String getText(String key,String[] args) {
		return languageManager.getText(key, systemLocale, args);
	}

	public void setLanguageManager(LanguageFrameworkManager languageManager) {
		this.languageManager = languageManager;
	}

	public void setSystemLocale(Locale systemLocale) {
		this.systemLocale=systemLocale;
	}
	

}
