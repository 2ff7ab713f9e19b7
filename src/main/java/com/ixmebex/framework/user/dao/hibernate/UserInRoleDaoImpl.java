/*
 * Lists user-to-role links filtered by user id, role id, both or neither. The HQL works on the
 * composite key fields, with one positional parameter for each non-blank argument.
 */
package com.ixmebex.framework.user.dao.hibernate;

import com.ixmebex.framework.dao.AbstractDao;
import com.ixmebex.framework.user.dao.UserInRoleDao;
import com.ixmebex.framework.user.vo.UserInRole;
import com.ixmebex.framework.user.vo.UserInRoleKey;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.springframework.stereotype.Repository;

@Repository("userRoleDao")
public class UserInRoleDaoImpl extends AbstractDao<UserInRole,UserInRoleKey> implements UserInRoleDao {

    public UserInRoleDaoImpl() {
        super(new UserInRole(false));
    }

    @Override
    public List<UserInRole> findUserInRole(String userId, String roleId) {
        List<Object> params = new ArrayList<Object>();
        String hql = "FROM userInRole IN "+UserInRole.class+ " WHERE 1=1 ";

        // With both arguments blank, the query keeps only WHERE 1=1 and returns every link. With
        // only roleId given, it gets one clause and one parameter.
        if(StringUtils.isNotBlank(userId)) {
            hql+= " AND userInRole.id.userId = ? ";
            params.add(userId) ;
        }

        if(StringUtils.isNotBlank(roleId)) {
            hql+= " AND userInRole.id.roleId = ? ";
            params.add(roleId) ;
        }

        return findQueryAsList(hql, params.toArray());
    }
}
