/*
 * Finds a role by exact name within a given company through query-by-example, returning the first
 * match or null.
 */
package com.ixmebex.framework.user.dao.hibernate;

import com.ixmebex.framework.dao.AbstractDao;
import com.ixmebex.framework.user.dao.UserRoleDao;
import com.ixmebex.framework.user.vo.AppCompany;
import com.ixmebex.framework.user.vo.UserRole;
import com.ixmebex.framework.util.CollectionUtil;

import java.util.List;

import org.springframework.stereotype.Repository;

@Repository("userRoleDao")
public class UserRoleDaoImpl extends AbstractDao<UserRole,String> implements UserRoleDao {

    public UserRoleDaoImpl() {
        super(new UserRole(false));
    }

    @Override
    public UserRole findByRoleName(String roleName, AppCompany company) {
        // The probe sets roleName and company, and it is built with the no-argument UserRole
        // constructor.
        UserRole userRoleExample = new UserRole();
        userRoleExample.setRoleName(roleName);
        userRoleExample.setCompany(company);
        List<UserRole> userRoles = findByExExample(userRoleExample);
        // When several roles share the same name and company, the first result returned is used.
        if(CollectionUtil.isNotEmpty(userRoles)) {
            return userRoles.get(0);
        } else {
            return null;
        }
    }
}
