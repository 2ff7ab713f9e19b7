/*
 * Data access for Language entities keyed by their string code; every operation comes from
 * AbstractDao.
 */
package com.ixmebex.framework.language.dao.hibernate;

import com.ixmebex.framework.dao.AbstractDao;
import com.ixmebex.framework.language.dao.LanguageDao;
import com.ixmebex.framework.language.vo.Language;

public class LanguageDaoImpl extends AbstractDao<Language, String> implements
		LanguageDao {

	/**
	 * The Constructor.
	 */
	public LanguageDaoImpl() {
		// Hands AbstractDao an instance whose fields are all null.
		super(new Language(false));
	}
}
