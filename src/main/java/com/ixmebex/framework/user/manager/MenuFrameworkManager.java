/*
 * Declares the menu maintenance operations: getting, saving and updating menus, listing them into
 * a datagrid model from paired filter arguments, finding menus by tree level, and rebuilding tree
 * configs.
 */
package com.ixmebex.framework.user.manager;

import com.ixmebex.framework.datagrid.DatagridModel;
import com.ixmebex.framework.user.vo.UserMenu;

import java.util.List;

public interface MenuFrameworkManager {

	/**
	 * This is the name under which the implementation is looked up, as
	 * MenuFrameworkManagerImpl.main does.
	 */
	public static final String BEAN_NAME = "menuFrameworkManager";
	
	public UserMenu getUserMenu(String menuId);
	
	public void saveUserMenu(UserMenu userMenu);

	public void findUserMenuForListing(DatagridModel<UserMenu> datagridModel,
			Long menuId, Long menuId2, String menuName, String menuName2,
			Long parentMenuId, Long parentMenuId2, String parentMenuName,
			String parentMenuName2, String accessCode, String accessCode2,
			Integer treeLevel, Integer treeLevel2, String status, String status2,
			Long sortSeq2, String menuTarget2, String menuUrl2,
			String menuDesc2);

	public List<UserMenu> findUserMenuByTreeLevel(Integer treeLevel);
	
	/**
	 * The original id locates the stored menu, because userMenu may carry a changed id.
	 */
	public void updateUserMenu(UserMenu userMenu, String orginalMenuId, Long version) ;

	/**
	 * Rebuilds the tree config of every menu, level by level.
	 */
	public void doRegenerateTree();
}
