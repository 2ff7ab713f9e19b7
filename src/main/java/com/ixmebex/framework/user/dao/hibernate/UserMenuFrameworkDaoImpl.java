/*
 * Reads and rewrites UserMenu records. It offers a datagrid listing with many optional prefix
 * filters, a lookup by tree level, the list of distinct tree levels, and two bulk HQL updates that
 * change a menu id or reparent child menus. Query methods add each parameter right after its
 * placeholder. The update methods add the new value before the old one, to match SET coming before
 * WHERE.
 */
package com.ixmebex.framework.user.dao.hibernate;

import com.ixmebex.framework.dao.AbstractDao;
import com.ixmebex.framework.datagrid.DatagridModel;
import com.ixmebex.framework.user.dao.UserMenuFrameworkDao;
import com.ixmebex.framework.user.vo.UserMenu;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class UserMenuFrameworkDaoImpl
        extends AbstractDao<UserMenu, String>
            implements UserMenuFrameworkDao {

    public UserMenuFrameworkDaoImpl() {
        super(new UserMenu(false));
    }

    @Override
    public void findUserMenuForListing(DatagridModel<UserMenu> datagridModel,
                                              Long menuId, Long menuId2,
                                              String menuName, String menuName2,
                                              Long parentMenuId, Long parentMenuId2,
                                              String parentMenuName, String parentMenuName2,
                                              String accessCode, String accessCode2,
                                              Integer treeLevel, Integer treeLevel2,
                                              String status, String status2,
                                              Long sortSeq2, String menuTarget2,
                                              String menuUrl2, String menuDesc2) {

        List<Object> params = new ArrayList<Object>();
        // The LEFT JOIN keeps menus that have no parent in the listing. Once a parent filter is
        // added, such menus can no longer match it.
        String sql = " SELECT userMenu FROM userMenu IN " + UserMenu.class +
                " LEFT JOIN userMenu.parentMenu parentMenu " +
                " WHERE 1=1 ";

        if(menuId != null) {
            // Numeric ids are turned into text so they can be matched by prefix. For example,
            // menuId 12 gives "12%", which matches 12, 120 and 1234.
            sql+= " AND CONCAT(userMenu.menuId,'') LIKE ? ";
            params.add(menuId+"%");
        }
        // Each "2" argument adds a second, separate clause on the same field, ANDed with the
        // first, so both prefixes must hold.
        if(menuId2 != null) {
            sql+= " AND CONCAT(userMenu.menuId,'') LIKE ? ";
            params.add(menuId2+"%");
        }
        if(StringUtils.isNotBlank(menuName)) {
            sql+= " AND userMenu.menuName LIKE ? ";
            params.add(menuName+"%");
        }
        if(StringUtils.isNotBlank(menuName2)) {
            sql+= " AND userMenu.menuName LIKE ? ";
            params.add(menuName2+"%");
        }

        if(parentMenuId != null) {
            sql+= " AND CONCAT(parentMenu.menuId,'') LIKE ? ";
            params.add(parentMenuId+"%");
        }
        if(parentMenuId2 != null) {
            sql+= " AND CONCAT(parentMenu.menuId,'') LIKE ? ";
            params.add(parentMenuId2+"%");
        }
        if(StringUtils.isNotBlank(parentMenuName)) {
            sql+= " AND parentMenu.menuName LIKE ? ";
            params.add(parentMenuName+"%");
        }
        if(StringUtils.isNotBlank(parentMenuName2)) {
            sql+= " AND parentMenu.menuName LIKE ? ";
            params.add(parentMenuName2+"%");
        }

        if(StringUtils.isNotBlank(accessCode)) {
            sql+= " AND userMenu.aclCode LIKE ? ";
            params.add(accessCode+"%");
        }
        if(StringUtils.isNotBlank(accessCode2)) {
            sql+= " AND userMenu.aclCode LIKE ? ";
            params.add(accessCode2+"%");
        }

        // Tree level and status are compared exactly rather than by prefix.
        if(treeLevel != null) {
            sql+= " AND userMenu.treeLevel=?";
            params.add(treeLevel);
        }
        if(treeLevel2 != null) {
            sql+= " AND userMenu.treeLevel=?";
            params.add(treeLevel2);
        }

        if(StringUtils.isNotBlank(status)) {
            sql+= " AND userMenu.status = ? ";
            params.add(status);
        }
        if(StringUtils.isNotBlank(status2)) {
            sql+= " AND userMenu.status = ? ";
            params.add(status2);
        }

        // Sort sequence, URL, target and description each have a single filter, taken from the "2"
        // arguments.
        if(sortSeq2 != null) {
            sql+= " AND CONCAT(userMenu.sortSeq,'') LIKE ? ";
            params.add(sortSeq2+"%");
        }

        if(StringUtils.isNotBlank(menuUrl2)) {
            sql+= " AND userMenu.menuUrl LIKE ? ";
            params.add(menuUrl2+"%");
        }
        if(StringUtils.isNotBlank(menuTarget2)) {
            sql+= " AND userMenu.menuTarget LIKE ?";
            params.add(menuTarget2+"%");
        }
        if(StringUtils.isNotBlank(menuDesc2)) {
            sql+= " AND userMenu.menuDesc LIKE ?";
            params.add(menuDesc2+"%");
        }
        // Results go into datagridModel; "userMenu" matches the alias in the query.
        findForDatagrid(datagridModel,"userMenu", sql, params.toArray());
    }

    @Override
    public List<UserMenu> findUserMenuByTreeLevel(Integer treeLevel) {

        UserMenu example = new UserMenu(false);
        example.setTreeLevel(treeLevel);
        return findByExExample(example, "menuId");
    }

    @Override
    public void updateMenuParentIdOnly(String parentId, String newParentId) {

        List<Object> params = new ArrayList<Object>();
        // Repoints every menu whose parent is parentId to newParentId in one bulk statement.
        String sql = " UPDATE "+ UserMenu.class.getName()+ " userMenu " +
                " SET userMenu.parentMenu.menuId = ? " +
                " WHERE userMenu.parentMenu.menuId=? ";
        // newParentId is added first because the SET placeholder comes before the WHERE
        // placeholder; swapping them would change the wrong rows.
        params.add(newParentId);
        params.add(parentId);
        bulkUpdate(sql, params.toArray());
    }

    @Override
    public void updateMenuId(String menuId, String newMenuId) {

        List<Object> params = new ArrayList<Object>();
        // Only the matching menu's own id is rewritten. Child menus whose parentMenu points at
        // menuId are not touched by this statement.
        String sql = " UPDATE "+ UserMenu.class.getName()+ " userMenu " +
                " SET userMenu.menuId=? " +
                " WHERE userMenu.menuId = ? ";
        params.add(newMenuId);
        params.add(menuId);
        bulkUpdate(sql, params.toArray());
    }

    @Override
    public List<Integer> findTreeLevels() {

        // Returns each tree level once, in ascending order, so levels 1, 1, 2, 3 give [1, 2, 3].
        // The cast to List<Integer> relies on the query selecting only treeLevel.
        String sql = " SELECT DISTINCT userMenu.treeLevel FROM userMenu IN " + UserMenu.class +
                " ORDER BY userMenu.treeLevel ";
        return (List<Integer>) exFindQueryAsList(sql);
    }
}
