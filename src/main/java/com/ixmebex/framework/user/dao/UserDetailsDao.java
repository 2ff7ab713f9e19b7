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
     * @param companyIds
     * @param fullName
     * @param username
     */
    void findUserForDatagrid(boolean dbType, DatagridModel<User> model, List<Long> companyIds, String username,
            String fullName, String email, String mobile, String status, String accessCode, Date expiryDate);

    /**
     * find users for reports
     * 
     * @param status
     *            user status
     * @return users
     */
    List<User> findUserForReport(String fullName, String status);

    /**
     * check username is available or not
     * 
     * @param username
     * @return is available or not
     */
    boolean isUsernameAvailable(String username);

    /**
     * Checks whether the given column value is still unused, for fields other than username.
     */
    boolean isUserParticularAvailable(String particularName, String particularValue);

    User findUserByUserId(String userId);

}
