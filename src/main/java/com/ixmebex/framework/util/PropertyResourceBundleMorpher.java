package com.ixmebex.framework.util;

import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.PropertyResourceBundle;

public class PropertyResourceBundleMorpher{

	private PropertyResourceBundle bundle;
	public PropertyResourceBundleMorpher(PropertyResourceBundle _bundle) {
		bundle = _bundle;
	}
	/**
	 * @return the bundle
	 */
	public PropertyResourceBundle getBundle() {
		return bundle;
	}
	
	
	/**
	 * A missing key returns it wrapped as "!!!key!!!" instead of throwing; otherwise the text is
	 * filled with MessageFormat when arguments are given, for example "Hi {0}" with "Ann" gives
	 * "Hi Ann".
	 */
	public String getString(String key,Object ...object){
		String result = null;
		try {
			result =  bundle.getString(key);
		} catch (MissingResourceException e) {
			return new StringBuilder("!!!").append(key).append("!!!").toString();
		}
		if(object !=null && object.length > 0){
			result = MessageFormat.format(result, object);	
		}
		
		return result;
	}
}
