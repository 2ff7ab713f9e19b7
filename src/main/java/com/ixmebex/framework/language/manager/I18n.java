/*
 * Looks up display text by key for one locale fixed by the implementation, optionally filling
 * numbered placeholders from string arguments.
 */
package com.ixmebex.framework.language.manager;

public interface I18n {
	public static final String ERROR_DATA_MODIFIED="errorMessage.dataModified";
	/**
	 * 根据key, 获取当前Local的Label
	 * @param key
	 * @return
	 */
	public String getText(String key);
	
	/**
	 * 根据key, 获取当前Local的Label, 并对message中的占位符，进行替换。
	 * @param key
	 * @param args
	 * @return
	 */
	public String getText(String key,String[] args);
}
