/*
 * Finds and deletes role-access links for a role. The lookup probe sets only the role id in the
 * composite key, and deletion reuses that lookup.
 */
package com.ixmebex.framework.user.dao.hibernate;

import com.ixmebex.framework.dao.AbstractDao;
import com.ixmebex.framework.user.dao.UserDetailsRoleAccessDao;
import com.ixmebex.framework.user.vo.UserRoleAccess;
import com.ixmebex.framework.user.vo.UserRoleAccessKey;

import java.util.HashSet;
import java.util.List;

public class UserDetailsRoleAccessDaoImpl
        extends AbstractDao<UserRoleAccess, UserRoleAccessKey>
        implements UserDetailsRoleAccessDao {

    public UserDetailsRoleAccessDaoImpl() {
        super(new UserRoleAccess(false));
    }

    @Override
    public void deleteUserRoleAccessByRoleId(String roleId) {

        List<UserRoleAccess> userRoleAccesses = findUserRoleAccessByRoleId(roleId);
        // The matches are copied into a HashSet for deleteAll, so entries that are equal under
        // equals collapse into one. When nothing matches, deleteAll receives an empty set.
        deleteAll(new HashSet<UserRoleAccess>(userRoleAccesses));
    }

    @Override
    public List<UserRoleAccess> findUserRoleAccessByRoleId(String roleId) {

        UserRoleAccess userRoleAccess = new UserRoleAccess(false);
        userRoleAccess.getId().setRoleId(roleId);
        List<UserRoleAccess> userRoleAccesses = findByExExample(userRoleAccess);
        return userRoleAccesses;
    }
}
