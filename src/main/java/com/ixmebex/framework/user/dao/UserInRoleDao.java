/*
 * Data access for UserInRole rows, keyed by UserInRoleKey, adding one lookup by user and role id.
 */
package com.ixmebex.framework.user.dao;

import com.ixmebex.framework.dao.BasicDao;
import com.ixmebex.framework.user.vo.UserInRole;
import com.ixmebex.framework.user.vo.UserInRoleKey;

import java.util.List;

public interface UserInRoleDao extends BasicDao<UserInRole, UserInRoleKey> {
    public static final String BEAN_NAME = "userRoleDao";

    /**
     * Returns a list, so one user and role pair can match several rows.
     */
    List<UserInRole> findUserInRole(String userId, String roleId);

}
