/*
 * Process-wide cache of message bundles, handed out through a lazily created singleton.
 * getResourceBundle first clears every cache when always-reload is on. It then loads any bundle
 * missing for the given name and locale, wraps it in PropertyResourceBundleMorpher and returns the
 * cached wrapper. The reload flag lives on the singleton, so setting it affects every caller.
 */
package com.ixmebex.framework.util;

import com.ixmebex.framework.exception.SystemErrorException;

import java.lang.reflect.Field;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.PropertyResourceBundle;
import java.util.ResourceBundle;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class MessageFactory {

	private static final Log log = LogFactory.getLog(MessageFactory.class);
	private static MessageFactory singleton;
	/**
	 * Keyed by the bundle name followed directly by the locale string, so "messages" with en_US
	 * becomes "messagesen_US".
	 */
	private Properties MESSAGE_RESOURCES = new Properties();
	private boolean isAlwaysReload ;

	private MessageFactory() {
	}

	/**
	 * This method return single instance of this class.
	 * 
	 * @return singleton instance
	 * @throws SystemErrorException
	 */
	public static synchronized MessageFactory getMessageFactory() throws SystemErrorException {
		if (singleton == null) {
			try {
				singleton = new MessageFactory();
			} catch (SystemErrorException ex) {
				singleton = null;
				throw ex;
			}
		}
		return singleton;
	}

	/**
	 * Synchronized so that one caller's clear, load and lookup steps do not interleave with
	 * another caller's.
	 */
	public synchronized PropertyResourceBundleMorpher getResourceBundle(String key, Locale locale) throws SystemErrorException {
		processIsAlwaysReload();
		setResources(key, locale);

		return (PropertyResourceBundleMorpher) MESSAGE_RESOURCES.get(key + locale.toString());
	}

	@SuppressWarnings("unchecked")
	private void processIsAlwaysReload() {
		if(isAlwaysReload()){
				MESSAGE_RESOURCES.clear();
			// If the reflective access fails, the exception is only logged as fatal and the lookup
			// goes on with just the local map cleared.
			try {
				// clear the JDK's internal ResourceBundle cache so bundles are re-read
				Field cacheList = ResourceBundle.class.getDeclaredField("cacheList");
				cacheList.setAccessible(true);
				Map<?, ?> cache = (Map<?, ?>)cacheList.get(ResourceBundle.class);
				cache.clear();
				log.debug("cache.size() = "+cache.size());
			} catch (Exception ex) {
				log.fatal(ex, ex.fillInStackTrace());
			} 
		}
		
	}

	private void setResources(String key, Locale locale) throws SystemErrorException {
		if (!MESSAGE_RESOURCES.containsKey(key + locale.toString())) {
			try {
				// The cast requires a properties-backed bundle. A class-based bundle fails the
				// cast and, like a missing bundle, ends in SystemErrorException after a fatal log
				// entry.
				PropertyResourceBundle bundle = (PropertyResourceBundle) PropertyResourceBundle.getBundle(key, locale);
				PropertyResourceBundleMorpher morph = new PropertyResourceBundleMorpher(bundle);
				
				
				MESSAGE_RESOURCES.put(key + locale.toString(), morph);
			} catch (Exception ex) {
				log.fatal("ERROR SETUP MESSAGE FACTORY!!. APPLICATION FAILURE!!.", ex);
				throw new SystemErrorException(ex);
			}

		}
		
		
	}

	public boolean isAlwaysReload() {
		return isAlwaysReload;
	}

	public void setAlwaysReload(boolean isAlwaysReload) {
		this.isAlwaysReload = isAlwaysReload;
	}

}
