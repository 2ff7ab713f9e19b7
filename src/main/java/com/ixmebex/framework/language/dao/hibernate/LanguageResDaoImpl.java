/*
 * Data access for translated text rows keyed by LanguageResKey, with two extra reads: the sorted
 * distinct language codes present, and all rows of one language. LanguageFrameworkManagerImpl
 * calls the first, then the second once per code, to fill its per-language cache.
 */
package com.ixmebex.framework.language.dao.hibernate;

import com.ixmebex.framework.dao.AbstractDao;
import com.ixmebex.framework.language.dao.LanguageResDao;
import com.ixmebex.framework.language.vo.LanguageRes;
import com.ixmebex.framework.language.vo.LanguageResKey;

import java.util.List;

public class LanguageResDaoImpl extends
		AbstractDao<LanguageRes, LanguageResKey> implements LanguageResDao {

	/**
	 * The Constructor.
	 */
	public LanguageResDaoImpl() {
		super(new LanguageRes(false));
	}

	public List<String> findAllLanguages() {
		final StringBuilder hql = new StringBuilder();
		hql
				.append(
						"SELECT DISTINCT lang.id.languageCode FROM lang IN ")
				.append(LanguageRes.class).append(
						" ORDER BY lang.id.languageCode");

		// The unchecked cast assumes the query yields the code strings themselves.
		return (List<String>) this.exFindQueryAsList(hql.toString());
	}

	public List<LanguageRes> findLanguageReses(final String language) {
		final LanguageRes languageRes = new LanguageRes(false);
		// A probe built with LanguageRes(false) still holds the empty key from field
		// initialisation, so getId() is non-null here, and only its language code is set.
		languageRes.getId().setLanguageCode(language);
		return this.findByExExample(languageRes);
	}

}
