/*
 * Data access for UserRoleAccess rows, keyed by UserRoleAccessKey, with a bulk delete and a
 * lookup, both by role id.
 */
package com.ixmebex.framework.user.dao;

import com.ixmebex.framework.dao.BasicDao;
import com.ixmebex.framework.user.vo.UserRoleAccess;
import com.ixmebex.framework.user.vo.UserRoleAccessKey;

import java.util.List;

public interface UserDetailsRoleAccessDao extends BasicDao<UserRoleAccess, UserRoleAccessKey> {
    public static final String BEAN_NAME = "userDetailsRoleAccessDao";

    /**
     * Removes every access row for the role in one call instead of one delete per key.
     */
    void deleteUserRoleAccessByRoleId(String roleId);

    List<UserRoleAccess> findUserRoleAccessByRoleId(String roleId);

}
