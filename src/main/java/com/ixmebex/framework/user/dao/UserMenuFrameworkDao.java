package com.ixmebex.framework.user.dao;

import com.ixmebex.framework.dao.BasicDao;
import com.ixmebex.framework.datagrid.DatagridModel;
import com.ixmebex.framework.user.vo.UserMenu;

import java.util.List;

/**
 * Dao interface for user menu
 * 
 */
public interface UserMenuFrameworkDao extends BasicDao<UserMenu, String> {
    /**
     * Used by MenuFrameworkManager for the menu pages.
     */
    public static final String BEAN_NAME = "userMenuDao";

    void findUserMenuForListing(DatagridModel<UserMenu> datagridModel, Long menuId, Long menuId2, String menuName,
            String menuName2, Long parentMenuId, Long parentMenuId2, String parentMenuName, String parentMenuName2,
            String accessCode, String accessCode2, Integer treeLevel, Integer treeLevel2, String status,
            String status2, Long sortSeq2, String menuTarget2, String menuUrl2, String menuDesc2);

    /**
     * find user menu by level
     * 
     * @param treeLevel
     */
    List<UserMenu> findUserMenuByTreeLevel(Integer treeLevel);

    /**
     * update menu parent id only
     * 
     * @param parentId
     * @param newParentId
     */
    void updateMenuParentIdOnly(String parentId, String newParentId);

    /**
     * update the menu id
     * 
     * @param oldMenuId
     * @param newMenuId
     */
    void updateMenuId(String oldMenuId, String newMenuId);

    /**
     * find all the tree levels
     * 
     * @return tree level list
     */
    List<Integer> findTreeLevels();

}
