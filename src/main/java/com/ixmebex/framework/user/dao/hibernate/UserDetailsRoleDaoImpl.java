/*
 * Queries UserRole records with status "I" excluded in every method: a datagrid listing with
 * optional name and description filters, a same-name check, and lookups by id or by name. The
 * listing and same-name check build HQL with each parameter added right after its placeholder. The
 * id lookup uses get, and the name lookup uses an example probe whose notConditions exclude that
 * status.
 */
package com.ixmebex.framework.user.dao.hibernate;

import com.ixmebex.framework.dao.AbstractDao;
import com.ixmebex.framework.datagrid.DatagridModel;
import com.ixmebex.framework.user.dao.UserDetailsRoleDao;
import com.ixmebex.framework.user.vo.UserRole;
import com.ixmebex.framework.util.CollectionUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class UserDetailsRoleDaoImpl
        extends AbstractDao<UserRole, String>
            implements UserDetailsRoleDao {

    public UserDetailsRoleDaoImpl() {
        super(new UserRole(false));
    }

    @Override
    public void findUserRolesForListingAndAutoComplete(boolean isUseStartWithExpression, DatagridModel<UserRole> datagridModel,
                                                                   String roleName, String roleDesc,
                                                                   String roleName2, String roleDesc2, String status) {

        List<Object> params = new ArrayList<Object>();
        // The status exclusion is always the first condition, so "I" must be the first parameter.
        String hql = "FROM userRole IN " + UserRole.class + " WHERE userRole.status != ? ";
        params.add("I");

        if(StringUtils.isNotBlank(roleName)) {
            hql+= " AND userRole.roleName like ? ";
            // Chooses prefix or contains matching, so "adm" becomes "adm%" or "%adm%". The second
            // name and description pair is ANDed with the first.
            if(isUseStartWithExpression) {
                params.add(roleName +"%");
            } else {
                params.add("%" + roleName +"%");
            }
        }
        if(StringUtils.isNotBlank(roleDesc)) {
            hql += " AND userRole.roleDesc like ? ";
            if(isUseStartWithExpression) {
                params.add(roleDesc +"%");
            } else {
                params.add("%" + roleDesc +"%");
            }
        }
        if(StringUtils.isNotBlank(roleName2)) {
            hql+= " AND userRole.roleName like ? ";
            if(isUseStartWithExpression) {
                params.add(roleName2 +"%");
            } else {
                params.add("%" + roleName2 +"%");
            }
        }
        if(StringUtils.isNotBlank(roleDesc2)) {
            hql += " AND userRole.roleDesc like ? ";
            if(isUseStartWithExpression) {
                params.add(roleDesc2 +"%");
            } else {
                params.add("%" + roleDesc2 +"%");
            }
        }

        if(StringUtils.isNotBlank(status)) {
            hql += " AND userRole.status = ?";
            params.add(status);
        }
        findForDatagrid(datagridModel,"userRole", hql, params.toArray());
    }

    @Override
    public UserRole findUserRoleByNameForNotDuplicate(String roleName, String roleId, Long compId) {

        List<Object> params = new ArrayList<Object>();
        // Matches roles with exactly this name. A non-null roleId excludes that record, so a role
        // does not match itself.
        String hql = "FROM userRole IN " + UserRole.class + " WHERE userRole.status != ? AND userRole.roleName = ? ";
        params.add("I");
        params.add(roleName);
        if(roleId != null) {
            hql += " AND userRole.roleId != ? ";
            params.add(roleId);
        }
        if(compId != null) {
            hql += " AND userRole.company.companyId = ? ";
            // The company id is bound as text, so 42L becomes "42".
            params.add(String.valueOf(compId));
        }

        return findFirst(hql, params.toArray());
    }

    @Override
    public UserRole findUserRoleByUserRoleId(String roleId) {

        UserRole userRole = get(roleId);
        // A role with status "I" is reported as absent, the same as an unknown id.
        if(userRole != null && userRole.getStatus().equals("I")) {
            return null;
        }
        return userRole;
    }

    @Override
    public UserRole findUserRoleByRoleName(Long compId, String roleName) {

        UserRole example = new UserRole(false);
        example.setRoleName(roleName);
        // The probe sets only roleName as a match value, and status "I" goes into notConditions so
        // the lookup excludes it.
        example.getNotConditions().put("status", "I");
        List<UserRole> userRoles =  findByExExample(example);

        // When several roles share the name, the first one returned is used.
        if(CollectionUtil.isNotEmpty(userRoles)) {
            return userRoles.get(0);
        }
        return null;
    }
}
