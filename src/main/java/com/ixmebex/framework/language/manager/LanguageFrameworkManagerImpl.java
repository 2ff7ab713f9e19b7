/*
 * Resolves text keys to stored translations, falling back from the requested language to the
 * system locale's language and then filling placeholders. When serverConfiguration reports
 * production mode, it reads from a shared map of Properties per language, filled from
 * LanguageResDao on first use and refilled after resetLanguageCache. Otherwise it queries the DAO
 * on every call and logs absent keys. systemLocale and serverConfiguration must be injected before
 * getText runs.
 */
package com.ixmebex.framework.language.manager;

import com.ixmebex.framework.application.ServerConfiguration;
import com.ixmebex.framework.language.dao.LanguageDao;
import com.ixmebex.framework.language.dao.LanguageResDao;
import com.ixmebex.framework.language.vo.LanguageRes;
import com.ixmebex.framework.language.vo.LanguageResKey;
import com.ixmebex.framework.util.CollectionUtil;

import java.text.MessageFormat;
import java.util.List;
import java.util.Locale;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * LanguageFrameworkManagerImpl.java
 */
public class LanguageFrameworkManagerImpl implements LanguageFrameworkManager {
	 
    private static final Log log = LogFactory.getLog(LanguageFrameworkManagerImpl.class);
    
	private LanguageDao languageDao;

	private LanguageResDao languageResDao;
	
	private Locale systemLocale;
	
	private ServerConfiguration serverConfiguration;
	
	/**
	 * Keys starting with any of these prefixes are not logged as missing in non-production mode.
	 */
	private List<String> exclusiveKeyPrefix;

	/**
	 * Static, so all instances share one cache, keyed by language code, each value mapping key
	 * code to text.
	 */
	private static final ConcurrentMap<String, Properties> bundles = new ConcurrentHashMap<String, Properties>();

	private volatile boolean isInitLanguage = false;
	
	public String getText(String key, Locale locale, final Object[] argsArray) {
		
		String msg = null;
		if (locale == null) {
			locale = systemLocale;
		}

		if (serverConfiguration.isProductionMode()) {
			if (!isInitLanguage) {
				log.info("init languages");
				// The clear and reload run while holding the map's lock, the same lock
				// resetLanguageCache takes to drop the flag; a thread that waited on it finds the
				// flag set and reloads nothing.
				synchronized (bundles) {
					if (!isInitLanguage) {
						bundles.clear();
						initLanguage();
						isInitLanguage = true;
					}
				}
			}
			if (bundles.containsKey(locale.getLanguage())) {
				final Properties prop = bundles.get(locale.getLanguage());
				msg = prop.getProperty(key);
			}
			// The fallback applies only when the languages differ: a key missing from the "fr"
			// bundle is read from the system language's bundle, and the result is null if that
			// bundle lacks it too.
			if (msg == null
					&& !locale.getLanguage().equalsIgnoreCase(systemLocale.getLanguage())
					&& bundles.containsKey(systemLocale.getLanguage())) {
				final Properties prop = bundles.get(systemLocale.getLanguage());
				msg = prop.getProperty(key);
			} 
				
		} else {
			LanguageRes res = languageResDao.get(new LanguageResKey(
							locale.getLanguage(), key));
			if (res != null) {
				msg = res.getResValue();
			} else if (!locale.getLanguage().equalsIgnoreCase(systemLocale.getLanguage())) {
				res = languageResDao.get(new LanguageResKey(systemLocale.getLanguage(), key));
				if (res != null) {
					msg = res.getResValue();
				}
			}
			// A missing key is logged only at debug level, and only when no exclusive prefix
			// matches it.
			if(msg==null && !checkIfInPrefixList(key)){
	        	log.debug("****************************************");
	        	log.debug("key["+key+"] can't found at db!!!!");
	        	log.debug("***************************************");
			}
		}
		
		if (msg != null) {
			// Stored "Saved {0} rows" with args {3} gives "Saved 3 rows"; with null or empty args
			// the text comes back as stored, so a doubled quote '' is not reduced.
			if (argsArray != null && argsArray.length > 0) {
				return MessageFormat.format(msg, argsArray);
			} else {
				return msg;
			}
		}
		
		// When neither language has the key, the result is null rather than the key itself.
		return null;
	}

	private boolean checkIfInPrefixList(final String key){
		if (CollectionUtil.isNotEmpty(this.exclusiveKeyPrefix)) {
			for (final String prefix : this.exclusiveKeyPrefix) {
				if (key.startsWith(prefix)) {
					return true;
				}
			}
		}
		return false;
	}
	/**
	 * Properties rejects a null key code or text with NullPointerException. A later row with the
	 * same key code overwrites an earlier one.
	 */
	private void initLanguage() {
		final List<String> languages = languageResDao.findAllLanguages();
		for (final String language : languages) {
			final List<LanguageRes> languageReses = languageResDao.findLanguageReses(language);
			final Properties prop = new Properties();
			for (final LanguageRes languageRes : languageReses) {
				prop.setProperty(languageRes.getId().getKeyCode(), languageRes.getResValue());
			}
			bundles.put(language, prop);
		}
	}

	public void resetLanguageCache() {
		synchronized (bundles) {
			// Only drops the flag; the old text keeps serving until the next production-mode
			// getText clears and reloads the map.
			isInitLanguage = false;
		}
	}

	
	public void setLanguageDao(final LanguageDao languageDao) {
		this.languageDao = languageDao;
	}
	
	public void setLanguageResDao(final LanguageResDao languageResDao) {
		this.languageResDao = languageResDao;
	}

	public void setSystemLocale(Locale systemLocale) {
		this.systemLocale = systemLocale;
	}

	public void setServerConfiguration(ServerConfiguration serverConfiguration) {
		this.serverConfiguration = serverConfiguration;
	}

	public void setExclusiveKeyPrefix(List<String> exclusiveKeyPrefix) {
		this.exclusiveKeyPrefix = exclusiveKeyPrefix;
	}
}
