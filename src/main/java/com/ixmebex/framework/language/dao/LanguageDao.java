/*
 * Declares data access for Language entities keyed by a String id, registered under a fixed bean
 * name.
 */
package com.ixmebex.framework.language.dao;

import com.ixmebex.framework.dao.BasicDao;
import com.ixmebex.framework.language.vo.Language;

public interface LanguageDao extends BasicDao<Language, String> {
	public static final String BEAN_NAME = "languageDao";
}
