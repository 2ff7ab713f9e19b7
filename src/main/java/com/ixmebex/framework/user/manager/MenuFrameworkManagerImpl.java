/*
 * Maintains a menu tree through UserMenuFrameworkDao and keeps each menu's tree level and tree
 * config in line with its parent. The tree config is the chain of ancestor ids. Saves and updates
 * first swap the posted parent for the stored one, then derive config from it. When an update
 * changes a parent or an id, the change is pushed depth first down the subtree. The DAO must be
 * set through setUserMenuDao before any other call.
 */
package com.ixmebex.framework.user.manager;

import com.ixmebex.framework.application.Application;
import com.ixmebex.framework.datagrid.DatagridModel;
import com.ixmebex.framework.exception.DataException;
import com.ixmebex.framework.exception.ValidatorException;
import com.ixmebex.framework.user.dao.UserMenuFrameworkDao;
import com.ixmebex.framework.user.vo.UserMenu;
import com.ixmebex.framework.util.CollectionUtil;
import com.ixmebex.framework.util.ReflectionUtil;
import com.ixmebex.framework.util.VoUtil;

import java.util.List;

public class MenuFrameworkManagerImpl implements MenuFrameworkManager {
	
	private UserMenuFrameworkDao userMenuDao;

	
	@Override
	public UserMenu getUserMenu(String menuId) {
		return userMenuDao.get(menuId);
	}

	@Override
	public void saveUserMenu(UserMenu userMenu) {
		//validate menu
		if (getUserMenu(userMenu.getMenuId()) != null) {
			// Menu ids come from the caller, so a duplicate id is rejected before anything is
			// written.
			throw new ValidatorException("Menu Id " + userMenu.getMenuId() + " already exists!");
		}
		
		// derive tree level and tree config from the stored parent menu
		loadStoredParentMenu(userMenu);
		// A parent id that matches no stored menu was replaced by null above, so such a menu is
		// saved at the top level.
		if (userMenu.getParentMenu() != null) {
			UserMenu parentUserMenu = userMenu.getParentMenu();
			// Example: a parent at level 2 gives level 3.
			userMenu.setTreeLevel(parentUserMenu.getTreeLevel() + 1);
			setTreeConfig(userMenu, parentUserMenu);
		} else {
			userMenu.setTreeLevel(1);
			userMenu.setTreeConfig("");
		}
		
		userMenuDao.save(userMenu);

	}
	
	@Override
	public void updateUserMenu(UserMenu userMenu, String orginalMenuId, Long version) {
		
		String newMenuId = null;
		boolean isMenuIdChanged = false;
		boolean isParentIdChanged = false;
		// The caller's version goes onto the posted menu so that checkVoBaseVersion can compare it
		// with the stored one.
		userMenu.setVersion(version);
		
		UserMenu userMenuDb = getUserMenu(orginalMenuId);
		
		// check version
		VoUtil.checkVoBaseVersion(userMenu, userMenuDb);
		
		loadStoredParentMenu(userMenu);
		
		// check menu id changed
		if (!orginalMenuId.equals(userMenu.getMenuId())) {
			isMenuIdChanged = true;
			newMenuId = userMenu.getMenuId();
		}
		
		// check parent menu changed
		if (userMenuDb.getParentMenu() != null) {
			// This covers a removed parent or a different parent id. Gaining a parent where there
			// was none is caught in the else branch.
			if (userMenu.getParentMenu() == null
					|| !userMenuDb.getParentMenu().getMenuId().equals(userMenu.getParentMenu().getMenuId())) {
				isParentIdChanged = true;
			}
		} else if (userMenu.getParentMenu() != null) {
			isParentIdChanged = true;
		}
		
		// Only these properties are copied onto the stored menu. menuId is not among them, so a
		// new id is applied later by updateMenuId, and treeConfig is rebuilt below.
		String[] properties = {"parentMenu",
			 "menuName",
			 "menuDesc",
			 "menuUrl",
			 "isAuthNeeded",
			 "aclCode",
			 "createMode",
			 "readMode",
			 "updateMode",
			 "deleteMode",
			 "adminMode",
			 "treeLevel",
			 "menuTarget",
			 "status"
		 };
		
		ReflectionUtil.copyPropertiesWithPropertiesList(userMenu, userMenuDb, properties);
		
		// rebuild tree:  if parent menu changed.
		if (isParentIdChanged) {
			// The rebuild uses the copied parent, and the copied treeLevel decides which form
			// setTreeConfig builds.
			if (userMenuDb.getParentMenu() == null) {
				userMenuDb.setTreeConfig("");
			} else {
				UserMenu parentUserMenu = userMenuDb.getParentMenu();
				setTreeConfig(userMenuDb, parentUserMenu);
			}
		}
		
		userMenuDao.update(userMenuDb);
		
		if (isParentIdChanged) {
			// Descendant configs contain this menu's ancestors, so the subtree is rewritten once
			// the menu itself is saved.
			recursiveUpdateChildUserMenu(userMenuDb);
		}
		
		if (isMenuIdChanged) {
			// This runs last, because it reloads the menu under its new id and rewrites its
			// subtree from there.
			updateMenuId(orginalMenuId, newMenuId);
		}
	}

	
	@Override
	public void doRegenerateTree() {
		// Each menu is rebuilt from its parent's current config, so a parent must be redone before
		// its children. That holds when the levels come back in ascending order.
		List<Integer> treeLevels = userMenuDao.findTreeLevels();
		
		for (Integer level : treeLevels) {
			List<UserMenu> userMenus = findUserMenuByTreeLevel(level);
			for (UserMenu userMenu : userMenus) {
				setTreeConfig(userMenu, userMenu.getParentMenu());
				userMenuDao.update(userMenu);
			}
		}
		
	}
	
	public static void main(String[] args) {
		// Standalone entry point that looks the manager up by bean name and rebuilds every tree
		// config.
		MenuFrameworkManager menuFrameworkManager = (MenuFrameworkManager)Application.lookupBean(MenuFrameworkManager.BEAN_NAME);
		menuFrameworkManager.doRegenerateTree();
	}
	
	private void updateMenuId(String orginalMenuId, String newMenuId) {
		// Children are repointed to the new parent id, then the menu's own id is changed and the
		// menu is reloaded under it.
		userMenuDao.updateMenuParentIdOnly(orginalMenuId, newMenuId);
		userMenuDao.updateMenuId(orginalMenuId, newMenuId);
		
		UserMenu userMenu = getUserMenu(newMenuId);
		// Every descendant config contains this menu's old id, so the menu's config is redone and
		// its whole subtree rewritten.
		setTreeConfig(userMenu, userMenu.getParentMenu());
		recursiveUpdateChildUserMenu(userMenu);
	}
	
	private void recursiveUpdateChildUserMenu(UserMenu userMenu) {
		// Recursion stops at a menu with no children.
		if (CollectionUtil.isNotEmpty(userMenu.getChildMenus())) {
			for (UserMenu childMenu : userMenu.getChildMenus()) {
				// Each child is updated and saved before recursing, so grandchildren build on the
				// child's new config. This is depth first over the whole subtree.
				// The child is pointed at this menu object, so a child loaded under the parent's old
				// id is written back under the new one.
				childMenu.setParentMenu(userMenu);
				childMenu.setTreeLevel(userMenu.getTreeLevel() + 1);
				setTreeConfig(childMenu, userMenu);
				userMenuDao.update(childMenu);
				recursiveUpdateChildUserMenu(childMenu);
			}
		}
	}
	
	/**
	 * A posted menu carries its parent as an id alone; its place is taken by the stored parent, or
	 * by null when no menu has that id.
	 */
	private void loadStoredParentMenu(UserMenu userMenu) {
		if (userMenu.getParentMenu() != null) {
			userMenu.setParentMenu(getUserMenu(userMenu.getParentMenu().getMenuId()));
		}
	}
	
	private void setTreeConfig(UserMenu userMenu, UserMenu parentMenu) {
		// Example: at level 3 under parent 20 whose config is "10", the result is "10|20". At
		// level 2 under parent 10, the result is "10".
		int level = userMenu.getTreeLevel();
		
		// Levels above 1 need a parent to build from, so a missing one is raised as a
		// DataException.
		if (level > 1 && parentMenu == null) {
			throw new DataException("parentMenu can't be blank for level > 1");
		}
		
		if (level == 1) {
			userMenu.setTreeConfig("");
		} else if (level == 2) {
			userMenu.setTreeConfig("" + parentMenu.getMenuId());
		} else {
			userMenu.setTreeConfig(parentMenu.getTreeConfig() + "|" + parentMenu.getMenuId());
		}
	}

	@Override
	public void findUserMenuForListing(
			DatagridModel<UserMenu> datagridModel, Long menuId, Long menuId2,
			String menuName, String menuName2, Long parentMenuId,
			Long parentMenuId2, String parentMenuName, String parentMenuName2,
			String accessCode, String accessCode2, Integer treeLevel,
			Integer treeLevel2, String status, String status2, Long sortSeq2,
			String menuTarget2, String menuUrl2, String menuDesc2) {
		
		// The filter arguments pass through unchanged. The method returns nothing, so
		// datagridModel carries any results.
		userMenuDao.findUserMenuForListing(datagridModel, menuId, menuId2,
				menuName, menuName2, parentMenuId, parentMenuId2,
				parentMenuName, parentMenuName2, accessCode, accessCode2,
				treeLevel, treeLevel2, status, status2, sortSeq2, menuTarget2,
				menuUrl2, menuDesc2);
		
	}
	
	@Override
	public List<UserMenu> findUserMenuByTreeLevel(Integer treeLevel) {
		return userMenuDao.findUserMenuByTreeLevel(treeLevel);
	}

	/**
	 * Every other instance method uses userMenuDao, so it must be injected first.
	 */
	public void setUserMenuDao(UserMenuFrameworkDao userMenuDao) {
		this.userMenuDao = userMenuDao;
	}

}
