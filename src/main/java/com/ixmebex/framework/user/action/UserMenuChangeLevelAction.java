/*
 * Serves a JSON list of candidate parent menus for a given tree level. It runs the same lookup as
 * UserMenuAction.changeLevel, but takes the level as a request parameter.
 */
package com.ixmebex.framework.user.action;

import com.ixmebex.framework.application.Application;
import com.ixmebex.framework.struts2.BaseAction;
import com.ixmebex.framework.struts2.bean.OptionBean;
import com.ixmebex.framework.user.manager.MenuFrameworkManager;
import com.ixmebex.framework.user.vo.UserMenu;

import java.util.ArrayList;
import java.util.List;

public class UserMenuChangeLevelAction extends BaseAction {
    private static final long serialVersionUID = 1L;

    private MenuFrameworkManager menuFrameworkManager;
    private Long level;
    private List<OptionBean> options = new ArrayList<OptionBean>();

    public UserMenuChangeLevelAction() {
        menuFrameworkManager = (MenuFrameworkManager) Application.lookupBean(MenuFrameworkManager.BEAN_NAME);
    }

    public String execute() throws Exception {
        // level must be set before execute runs. Level 1 has no parent level, so options stays
        // empty.
        if (level.equals(1L)) {
            return "json";
        }

        // For level 4 this lists the level-3 menus. The Long is narrowed to int for the manager
        // call.
        List<UserMenu> parentMenus = menuFrameworkManager.findUserMenuByTreeLevel((int) (level - 1));
        for (UserMenu userMenu : parentMenus) {
            OptionBean optionBean = new OptionBean("" + userMenu.getMenuId(), userMenu.getMenuId() + " - "
                    + userMenu.getMenuName());
            options.add(optionBean);
        }

        return "json";
    }

    public void setLevel(Long level) {
        this.level = level;
    }

    public List<OptionBean> getOptions() {
        return options;
    }

}
