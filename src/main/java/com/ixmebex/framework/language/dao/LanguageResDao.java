/*
 * Declares data access for LanguageRes entries keyed by LanguageResKey, adding one query that
 * returns a list of strings and one that returns the entries for a given language code.
 */
package com.ixmebex.framework.language.dao;

import com.ixmebex.framework.dao.BasicDao;
import com.ixmebex.framework.language.vo.LanguageRes;
import com.ixmebex.framework.language.vo.LanguageResKey;

import java.util.List;

public interface LanguageResDao extends BasicDao<LanguageRes, LanguageResKey> {
	public static final String BEAN_NAME = "languageResDao";
	public List<String> findAllLanguages();
	public List<LanguageRes> findLanguageReses(String languageCode);
}
