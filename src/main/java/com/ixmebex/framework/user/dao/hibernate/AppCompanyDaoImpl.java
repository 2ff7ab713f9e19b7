/*
 * Looks up AppCompany records by an optional exact company name, building an HQL string and a
 * parameter list together and running them through the inherited findQueryAsList.
 */
package com.ixmebex.framework.user.dao.hibernate;

import com.ixmebex.framework.dao.AbstractDao;
import com.ixmebex.framework.user.dao.AppCompanyDao;
import com.ixmebex.framework.user.vo.AppCompany;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.springframework.stereotype.Repository;

@Repository("appCompanyDao")
public class AppCompanyDaoImpl extends AbstractDao<AppCompany,String> implements AppCompanyDao {

    public AppCompanyDaoImpl() {
        super(new AppCompany());
    }

    @Override
    public List<AppCompany> getCompanies(String companyName) {
        List<Object> params = new ArrayList<Object>();
        // The WHERE 1=1 lets each optional filter be appended the same way, always starting with
        // AND.
        String hql = "FROM company IN "+AppCompany.class+ " WHERE 1=1 ";

        // A blank or null name adds no clause, so the query returns every company.
        if(StringUtils.isNotBlank(companyName)) {
            hql+= " AND company.companyName = ? ";
            params.add(companyName) ;
        }

        return findQueryAsList(hql, params.toArray());
    }
}
