package com.ixmebex.framework.user.dao;

import com.ixmebex.framework.dao.BasicDao;
import com.ixmebex.framework.datagrid.DatagridModel;
import com.ixmebex.framework.user.vo.UserRole;

/**
 * DAO for roles keyed by String.
 */
public interface UserDetailsRoleDao extends BasicDao<UserRole, String> {
    public static final String BEAN_NAME = "userDetailsRoleDao";

    /**
     * find userRole for listing and select option
     * 
     * @param roleName
     * @param roleDesc
     * @param status
     */
    void findUserRolesForListingAndAutoComplete(boolean isAutoComplete, DatagridModel<UserRole> datagridModel,
            String roleName, String roleDesc, String roleName2, String roleDesc2, String status);

    /**
     * 
     * use to check if the updated role name is exists?
     * 
     * @param roleName
     * @param roleId
     * @return user role
     */
    UserRole findUserRoleByNameForNotDuplicate(String roleName, String roleId, Long companyId);

    /**
     * 
     * find user role by role id
     * 
     * @param roleId
     * @return userRole vo
     */
    UserRole findUserRoleByUserRoleId(String roleId);

    /**
     * Role names are looked up within a company, so the same name may exist in other companies.
     */
    UserRole findUserRoleByRoleName(Long companyId, String roleName);

}
