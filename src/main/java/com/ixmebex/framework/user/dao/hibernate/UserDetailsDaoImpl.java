/*
 * Reads User records for single lookups, availability checks, a report list and a paged datagrid.
 * Lookups and availability checks build a User probe for the inherited findByExExample, then take
 * the first match or test whether any match exists. The datagrid and report methods instead grow
 * an HQL string and a parameter list side by side, always limited to non-retired users, and pass
 * both to findForDatagrid or findQueryAsList.
 */
package com.ixmebex.framework.user.dao.hibernate;

import com.ixmebex.framework.dao.AbstractDao;
import com.ixmebex.framework.datagrid.DatagridModel;
import com.ixmebex.framework.user.dao.UserDetailsDao;
import com.ixmebex.framework.user.vo.User;
import com.ixmebex.framework.util.CollectionUtil;
import com.ixmebex.framework.util.DateUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class UserDetailsDaoImpl
        extends AbstractDao<User, String>
        implements UserDetailsDao {

    public UserDetailsDaoImpl() {
        super(new User(false));
    }

    @Override
    public User getByUsername(String username) {

        User user = new User(false);
        user.setUsername(username);
        // Only the first match is returned; when CollectionUtil reports the list empty, the method
        // returns null.
        List<User> lstUser = findByExExample(user);

        if (CollectionUtil.isNotEmpty(lstUser)) {
            return lstUser.get(0);
        } else {
            return null;
        }
    }

    @Override
    public void findUserForDatagrid(boolean isUseStartWithExpression, DatagridModel<User> datagridModel, List<Long> userLocIds, String username, String fullname, String filterUserName, String filterFullName, String email, String status, Date dateTimeAdd) {

        // Each ? appended to hql gets its value added to params in the same step, so the two stay
        // in positional order. Adding a clause without its value, or out of sequence, would bind
        // values to the wrong placeholders.
        List<Object> params = new ArrayList<Object>();
        String hql = "FROM u IN " + User.class + " WHERE 1=1 ";
        hql += " AND u.retired=? ";
        params.add(false);

        // Builds one placeholder per location id. For example, ids [3, 7] give " AND u.locId IN
        // (?,?) " with 3 and 7 added to params. A null or empty list skips the clause entirely.
        if(CollectionUtil.isNotEmpty(userLocIds)) {

            hql+= " AND u.locId IN (";
            int count = 0;
            for(Long userLocId: userLocIds) {

                if(count == 0) {
                    hql+= "?";
                } else {
                    hql+= ",?";
                }
                params.add(userLocId);
                count++;
            }
            hql+= ") ";
        }

        // With isUseStartWithExpression the text must begin the field, so "ab" becomes "ab%";
        // otherwise it may appear anywhere, as "%ab%". The same rule covers fullname, the filter
        // pair and email. Filter values are ANDed with the main values on the same fields.
        if(StringUtils.isNotBlank(username)) {
            hql+= " AND u.username like ? ";
            if(isUseStartWithExpression) {
                params.add(username+"%");
            } else {
                params.add("%"+username+"%");
            }
        }
        if(StringUtils.isNotBlank(fullname)) {
            hql+= " AND u.fullname like ? ";
            if(isUseStartWithExpression) {
                params.add(fullname+"%");
            } else {
                params.add("%"+fullname+"%");
            }
        }
        if(StringUtils.isNotBlank(filterUserName)) {
            hql+= " AND u.username like ? ";
            if(isUseStartWithExpression) {
                params.add(filterUserName+"%");
            } else {
                params.add("%"+filterUserName+"%");
            }
        }
        if(StringUtils.isNotBlank(filterFullName)) {
            hql+= " AND u.fullname like ? ";
            if(isUseStartWithExpression) {
                params.add(filterFullName+"%");
            } else {
                params.add("%"+filterFullName+"%");
            }
        }
        if(StringUtils.isNotBlank(email)) {
            hql+= " AND u.email like ? ";
            if(isUseStartWithExpression) {
                params.add(email+"%");
            } else {
                params.add("%"+email+"%");
            }
        }
        if(StringUtils.isNotBlank(status)) {
            hql+= " AND u.status = ? ";
            params.add(status);
        }
        // Limits the add time to a range bounded by the values DateUtil.truncateTime and
        // DateUtil.formatDateToEndTime derive from the given date.
        if(dateTimeAdd != null) {
            hql+= " AND u.datetimeAdd >= ? AND u.datetimeAdd <= ?";
            params.add(DateUtil.truncateTime(dateTimeAdd));
            params.add(DateUtil.formatDateToEndTime(dateTimeAdd));
        }
        // The result is written into datagridModel rather than returned; "u" matches the alias
        // used in hql.
        findForDatagrid(datagridModel,"u", hql, params.toArray());
    }

    @Override
    public List<User> findUserForReport(String userName, String fullName) {
        List<Object> params = new ArrayList<Object>();
        String hql = "FROM u IN " + User.class + " WHERE 1=1 ";
        hql += " AND u.retired=? ";
        params.add(false);

        // Report filters always match by prefix, unlike the datagrid's optional contains match.
        if(StringUtils.isNotBlank(userName)) {
            hql+= " AND u.username like ? ";
            params.add(userName + "%");
        }

        if(StringUtils.isNotBlank(fullName)) {
            hql+= " AND u.fullname like ? ";
            params.add(fullName + "%");
        }

        return findQueryAsList(hql, params.toArray());
    }

    @Override
    public boolean isUsernameAvailable(String username) {

        User user = new User(false);
        user.setUsername(username);
        List<User> list = findByExExample(user);

        // A username counts as available only when no user matches the probe.
        if (CollectionUtil.isNotEmpty(list)) {
            return false;
        }else {
            return true;
        }
    }

    @Override
    public boolean isUserParticularAvailable(String username, String email) {

        User user = new User(false);
        // Blank arguments leave that probe property unset. The pair is reported unavailable when
        // findByExExample finds a match for whatever was set.
        if (StringUtils.isNotBlank(username))
            user.setUsername(username);
        if (StringUtils.isNotBlank(email))
            user.setEmail(email);

        List<User> list = findByExExample(user);

        if (CollectionUtil.isNotEmpty(list)) {
            return false;
        }else {
            return true;
        }
    }

    @Override
    public User findUserByUserId(String userId) {
        User user = new User(false);
        user.setUserId(userId);
        // Returns the first match or null, in the same way as getByUsername.
        List<User> lstUser = findByExExample(user);

        if (CollectionUtil.isNotEmpty(lstUser)) {
            return lstUser.get(0);
        } else {
            return null;
        }
    }
}
