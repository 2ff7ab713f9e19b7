/*
 * Drives the add, edit, list and update screens for user menus and the tree regeneration call,
 * handing each change to a MenuFrameworkManager looked up from the application context. The
 * workflow base calls a prepareX hook that fills the levels and status option lists for the page,
 * then the matching action method. edit reloads the menu and records its version and original id
 * in fields. update later sends those fields back with the posted menu. changeLevel fills the
 * parent menu options for both the JSON endpoint and the edit page.
 */
package com.ixmebex.framework.user.action;

import com.ixmebex.framework.application.Application;
import com.ixmebex.framework.struts2.BaseWorkFlowAction;
import com.ixmebex.framework.struts2.bean.OptionBean;
import com.ixmebex.framework.user.manager.MenuFrameworkManager;
import com.ixmebex.framework.user.vo.UserMenu;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class UserMenuAction extends BaseWorkFlowAction {
    private static final long serialVersionUID = 1L;

    private MenuFrameworkManager menuFrameworkManager;
    private UserMenu userMenu;
    private List<OptionBean> statuses = new ArrayList<OptionBean>();
    private List<OptionBean> parentMenuOptions = new ArrayList<OptionBean>();
    private String oriMenuId;
    private List<Integer> levels;

    public UserMenuAction() {
        // Fetched by bean name from Application rather than injected, so the lookup runs each time
        // the action is constructed.
        menuFrameworkManager = (MenuFrameworkManager) Application.lookupBean(MenuFrameworkManager.BEAN_NAME);

        // Success page button
        showSuccessExitButton = true;
        // The success page offers exit and add-new buttons, which go to the listing and add
        // actions named below.
        showSuccessAddNewButton = true;
        successExitAction = "userMenu_list_list";
        successAddNewAction = "userMenu_add_add";

    }

    private void assignStatus() {
        // The empty-code "All" entry lets the list filter match every status; add and edit leave
        // it out.
        statuses.add(new OptionBean("", "All"));
        statuses.add(new OptionBean("A", "Approved"));
        statuses.add(new OptionBean("D", "Deleted"));
    }

    private void assignStatusWithoutAll() {
        statuses.add(new OptionBean("A", "Approved"));
        statuses.add(new OptionBean("D", "Deleted"));
    }

    @Override
    protected void prepareAdd() {
        levels = Arrays.asList(1, 2, 3);
        assignStatusWithoutAll();
    }

    @Override
    protected void prepareSave() {
        prepareAdd();
    }

    @Override
    protected void prepareEdit() {
        levels = Arrays.asList(1, 2, 3);
        assignStatusWithoutAll();
    }

    @Override
    protected void prepareUpdate() {
        prepareEdit();
    }

    @Override
    protected void prepareList() {
        // The list offers "All" besides the statuses, so it takes the levels of add but not its
        // statuses.
        levels = Arrays.asList(1, 2, 3);
        assignStatus();
    }

    public String changeLevel() {
        // Parents sit one level up, so a menu at level 3 gets level-2 menus as options. A level-1
        // menu has parentLevel 0 and returns with no options.
        int parentLevel = userMenu.getTreeLevel() - 1;
        if (parentLevel < 1) {
            return "json";
        }
        List<UserMenu> parentUserMenus = menuFrameworkManager.findUserMenuByTreeLevel(parentLevel);
        // This loop variable hides the userMenu field, so the field being edited is not touched
        // here.
        for (UserMenu userMenu : parentUserMenus) {
            // Each option uses the menu id as its value and "id - name" as its label.
            OptionBean optionBean = new OptionBean("" + userMenu.getMenuId(), userMenu.getMenuId() + " - "
                    + userMenu.getMenuName());
            this.parentMenuOptions.add(optionBean);
        }

        return "json";
    }

    @Override
    public String add() {
        return "add";
    }

    @Override
    public String save() {
        menuFrameworkManager.saveUserMenu(userMenu);
        successMessage = "Add user menu successful";
        return "success";
    }

    @Override
    public String edit() {
        // Only the menu id is read from the posted userMenu. The whole object is then replaced by
        // the stored row.
        userMenu = menuFrameworkManager.getUserMenu(userMenu.getMenuId());
        version = userMenu.getVersion();
        // Keeps the id as it was loaded, since the form posts userMenu again. update then passes
        // this id and the version alongside the posted menu.
        oriMenuId = userMenu.getMenuId();
        // Fills parentMenuOptions for the reloaded menu's level, so the edit page can show its
        // parent choices.
        changeLevel();
        return "edit";
    }

    @Override
    public String update() {
        menuFrameworkManager.updateUserMenu(userMenu, oriMenuId, version);
        successMessage = "Update user menu successful";
        return "success";
    }

    public String genTree() {
        menuFrameworkManager.doRegenerateTree();
        successMessage = "Re-Generate Tree successful";
        return "json";
    }

    /**
     * Exposes parentMenuOptions under the name selectOptions for the JSON and edit results.
     */
    public List<OptionBean> getSelectOptions() {
        return parentMenuOptions;
    }

    public UserMenu getUserMenu() {
        return userMenu;
    }

    public void setUserMenu(UserMenu userMenu) {
        this.userMenu = userMenu;
    }

    public List<OptionBean> getStatuses() {
        return statuses;
    }

    public void setStatuses(List<OptionBean> statuses) {
        this.statuses = statuses;
    }

    public String getOriMenuId() {
        return oriMenuId;
    }

    public void setOriMenuId(String oriMenuId) {
        this.oriMenuId = oriMenuId;
    }

    public List<Integer> getLevels() {
        return levels;
    }

    public void setLevels(List<Integer> levels) {
        this.levels = levels;
    }

}
