/*
 * Data access for UserDetailsAccessEx rows, stored under the composite key UserDetailsAccessExKey,
 * with a finder by user id.
 */
package com.ixmebex.framework.user.dao;

import com.ixmebex.framework.dao.BasicDao;
import com.ixmebex.framework.user.vo.UserDetailsAccessEx;
import com.ixmebex.framework.user.vo.UserDetailsAccessExKey;

import java.util.List;

public interface UserDetailsAccessExDao extends BasicDao<UserDetailsAccessEx, UserDetailsAccessExKey> {
    public static final String BEAN_NAME = "userAccessExDao";

    /**
     * Takes the user id as a Long, while the other user DAOs here use String ids.
     */
    List<UserDetailsAccessEx> findAccessEx(Long userId);

}
