/*
 * Checks that text comes from app_language_res: rows are written straight through JDBC and read
 * back through the manager and the i18n bean. Outside production mode each call sees the latest
 * row; in production mode a cache serves the text until resetLanguageCache.
 */
package com.ixmebex.framework.language;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.ixmebex.framework.TestDatabase;
import com.ixmebex.framework.application.Application;
import com.ixmebex.framework.application.ServerConfiguration;
import com.ixmebex.framework.language.manager.I18n;
import com.ixmebex.framework.language.manager.LanguageFrameworkManager;

import java.util.Locale;

import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.jdbc.core.JdbcTemplate;

public class LanguageFrameworkManagerTest {

	private static JdbcTemplate jdbc;
	private static LanguageFrameworkManager manager;

	@BeforeClass
	public static void lookUp() {
		jdbc = TestDatabase.jdbc();
		manager = (LanguageFrameworkManager) Application.lookupBean(LanguageFrameworkManager.BEAN_NAME);
	}

	/**
	 * REPLACE overwrites an existing language and key pair, so a key can be rewritten mid-test.
	 */
	private static void text(String language, String key, String value) {
		jdbc.update("REPLACE INTO app_language_res (LANGUAGE_CODE, KEY_CODE, RES_VALUE, VERSION) VALUES (?, ?, ?, 0)",
				language, key, value);
	}

	@Test
	public void textIsReadFromTheDatabaseOnEachCall() {
		text("en", "s2.hello", "Hello {0}");
		text("fr", "s2.bye", "Au revoir");
		I18n i18n = (I18n) Application.lookupBean("i18n");
		assertEquals("Hello Ann", manager.getText("s2.hello", Locale.ENGLISH, new Object[] { "Ann" }));
		// The i18n bean gets no locale argument; the expected text shows it reads the English row
		// here.
		assertEquals("Hello Bob", i18n.getText("s2.hello", new String[] { "Bob" }));
		text("en", "s2.hello", "Hi {0}");
		// With no arguments the {0} placeholder is left as written.
		assertEquals("Hi {0}", i18n.getText("s2.hello"));
		// another language falls back to the system locale's
		assertEquals("Hi Ann", manager.getText("s2.hello", Locale.FRENCH, new Object[] { "Ann" }));
		assertEquals("Au revoir", manager.getText("s2.bye", Locale.FRENCH, null));
		// s2.bye exists only in French, and the English lookup gives null rather than using it.
		assertNull(manager.getText("s2.bye", Locale.ENGLISH, null));
	}

	@Test
	public void productionModeServesCachedTextUntilTheCacheIsReset() {
		ServerConfiguration config = (ServerConfiguration) Application.lookupBean(ServerConfiguration.BEAN_NAME);
		text("en", "s2.cached", "Old");
		config.setProductionMode(true);
		try {
			// The reset comes after the switch so the cache is filled from the rows as they are
			// now.
			manager.resetLanguageCache();
			assertEquals("Old", manager.getText("s2.cached", Locale.ENGLISH, null));
			text("en", "s2.cached", "New");
			// The database now holds New, but the cache still answers Old.
			assertEquals("Old", manager.getText("s2.cached", Locale.ENGLISH, null));
			// The French lookup falls back to the cached English text as well.
			assertEquals("Old", manager.getText("s2.cached", Locale.FRENCH, null));
			manager.resetLanguageCache();
			assertEquals("New", manager.getText("s2.cached", Locale.ENGLISH, null));
		} finally {
			config.setProductionMode(false);
		}
	}
}
