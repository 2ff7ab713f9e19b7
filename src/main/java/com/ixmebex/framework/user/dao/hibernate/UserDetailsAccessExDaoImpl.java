/*
 * Finds the extra access entries of one user by query-by-example. It sets only the user id inside
 * the composite key of a probe entity and passes the probe to the inherited findByExExample.
 */
package com.ixmebex.framework.user.dao.hibernate;

import com.ixmebex.framework.dao.AbstractDao;
import com.ixmebex.framework.user.dao.UserDetailsAccessExDao;
import com.ixmebex.framework.user.vo.UserDetailsAccessEx;
import com.ixmebex.framework.user.vo.UserDetailsAccessExKey;

import java.util.List;

public class UserDetailsAccessExDaoImpl
        extends AbstractDao<UserDetailsAccessEx, UserDetailsAccessExKey>
        implements UserDetailsAccessExDao {

    public UserDetailsAccessExDaoImpl() {
        super(new UserDetailsAccessEx(false));
    }

    @Override
    public List<UserDetailsAccessEx> findAccessEx(Long userId) {

        UserDetailsAccessEx detailsAccessExExample = new UserDetailsAccessEx(false);
        // The key is filled in place through getId(), so a newly built entity must already hold a
        // non-null key.
        detailsAccessExExample.getId().setUserId(userId);
        return findByExExample(detailsAccessExExample);
    }
}
