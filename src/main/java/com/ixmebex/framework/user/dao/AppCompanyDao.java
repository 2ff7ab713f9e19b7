package com.ixmebex.framework.user.dao;

import com.ixmebex.framework.dao.BasicDao;
import com.ixmebex.framework.user.vo.AppCompany;

import java.util.List;

/**
 * DAO for companies, keyed by a String id.
 */
public interface AppCompanyDao extends BasicDao<AppCompany, String> {
    public static final String BEAN_NAME = "appCompanyDao";

    /**
     * Returns a list, so one companyName can give several rows.
     */
    List<AppCompany> getCompanies(String companyName);

}
