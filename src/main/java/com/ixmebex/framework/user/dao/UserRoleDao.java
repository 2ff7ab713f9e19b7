package com.ixmebex.framework.user.dao;

import com.ixmebex.framework.dao.BasicDao;
import com.ixmebex.framework.user.vo.AppCompany;
import com.ixmebex.framework.user.vo.UserRole;

/**
 * Shares BEAN_NAME "userRoleDao" with UserInRoleDao.
 */
public interface UserRoleDao extends BasicDao<UserRole, String> {
    public static final String BEAN_NAME = "userRoleDao";

    /**
     * Query database via provided user role name and company
     * 
     * @param roleName
     * @param company
     * @return user role
     */
    UserRole findByRoleName(String roleName, AppCompany company);
}
