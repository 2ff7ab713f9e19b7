package com.ixmebex.framework.user.dao;

import com.ixmebex.framework.dao.BasicDao;
import com.ixmebex.framework.datagrid.DatagridModel;
import com.ixmebex.framework.user.vo.User;

import java.util.Date;
import java.util.List;

/**
 * DAO for users keyed by String. BEAN_NAME must match the Spring bean id.
 */
public interface UserDetailsDao extends BasicDao<User, String> {
    public static final String BEAN_NAME = "userDetailsDao";

    /**
     * get user by username
     * 
     * @param username
     *            username
     * @return user vo
     */
    User getByUsername(String username) ;

    /**
     * find users for listing
     * 
     * @param status
     *            user status
     * @param userLocIds
     * @param fullname
     * @param username
     */
    void findUserForDatagrid(boolean isUseStartWithExpression, DatagridModel<User> model, List<Long> userLocIds, String username,
            String fullname, String filterUserName, String filterFullName, String email, String status, Date dateTimeAdd);

    /**
     * find users for reports
     * 
     * @param fullName
     *            full name prefix
     * @return users
     */
    List<User> findUserForReport(String userName, String fullName);

    /**
     * check username is available or not
     * 
     * @param username
     * @return is available or not
     */
    boolean isUsernameAvailable(String username);

    /**
     * Checks that no user has both the given username and email; a blank one is not compared.
     */
    boolean isUserParticularAvailable(String username, String email);

    User findUserByUserId(String userId);

}
