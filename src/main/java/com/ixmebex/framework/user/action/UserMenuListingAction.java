/*
 * Answers datatables JSON requests for the user menu listing. Struts binds the request's filter
 * parameters through the setters. execute normalises the marked String filters and passes every
 * filter, plus the datagrid model, to the manager. The manager fills that model in place and
 * returns nothing, and the "json" result renders it.
 */
package com.ixmebex.framework.user.action;

import com.ixmebex.framework.application.Application;
import com.ixmebex.framework.struts2.jquery.datatables.BaseDatatablesJsonAction;
import com.ixmebex.framework.user.manager.MenuFrameworkManager;
import com.ixmebex.framework.user.vo.UserMenu;
import com.ixmebex.framework.util.VoUtil;
import com.ixmebex.framework.vo.annotation.ToTrim;
import com.ixmebex.framework.vo.annotation.ToUpperCase;

public class UserMenuListingAction extends BaseDatatablesJsonAction<UserMenu> {
    private static final long serialVersionUID = 1L;

    private MenuFrameworkManager menuFrameworkManager;
    public UserMenuListingAction() {
        menuFrameworkManager = (MenuFrameworkManager) Application.lookupBean(MenuFrameworkManager.BEAN_NAME);
    }

    /**
     * First filter set, without a suffix: id, name, parent id and name, access code, tree level
     * and status.
     */
    private Long menuId;
    @ToTrim
    @ToUpperCase
    private String menuName;
    private Long parentMenuId;
    @ToTrim
    @ToUpperCase
    private String parentMenuName;
    @ToTrim
    @ToUpperCase
    private String accessCode;
    private Integer treeLevel;
    @ToTrim
    @ToUpperCase
    private String status;

    /**
     * Second filter set, suffixed 2. It also covers sort sequence, target, URL and description,
     * which the first set lacks; it has no counterparts of its own for these.
     */
    private Long menuId2;
    @ToTrim
    @ToUpperCase
    private String menuName2;
    private Long parentMenuId2;
    @ToTrim
    @ToUpperCase
    private String parentMenuName2;
    private Integer treeLevel2;
    @ToTrim
    @ToUpperCase
    private String status2;
    /**
     * sortSeq2 is a Long with no trim or case marks, like the other numeric filters.
     */
    private Long sortSeq2;
    @ToTrim
    @ToUpperCase
    private String menuTarget2;
    @ToTrim
    @ToUpperCase
    private String menuUrl2;
    @ToTrim
    @ToUpperCase
    private String accessCode2;
    @ToTrim
    @ToUpperCase
    private String menuDesc2;

    public String execute() throws Exception {
        // Must run before the query so the @ToTrim and @ToUpperCase fields reach the manager in
        // the form VoUtil gives them. The numeric filters carry no marks.
        VoUtil.toTrimUpperCaseProperties(this);
        // Arguments go in the order the manager's signature declares, pairing each plain filter
        // with its 2 counterpart. Reordering them here would send values to the wrong columns.
        menuFrameworkManager.findUserMenuForListing(getDatagridModel(), menuId, menuId2, menuName, menuName2,
                parentMenuId, parentMenuId2, parentMenuName, parentMenuName2, accessCode, accessCode2, treeLevel,
                treeLevel2, status, status2, sortSeq2, menuTarget2, menuUrl2, menuDesc2);

        return "json";
    }

    public Long getMenuId() {
        return menuId;
    }

    public void setMenuId(Long menuId) {
        this.menuId = menuId;
    }

    public String getMenuName() {
        return menuName;
    }

    public void setMenuName(String menuName) {
        this.menuName = menuName;
    }

    public Long getParentMenuId() {
        return parentMenuId;
    }

    public void setParentMenuId(Long parentMenuId) {
        this.parentMenuId = parentMenuId;
    }

    public String getParentMenuName() {
        return parentMenuName;
    }

    public void setParentMenuName(String parentMenuName) {
        this.parentMenuName = parentMenuName;
    }

    public String getAccessCode() {
        return accessCode;
    }

    public void setAccessCode(String accessCode) {
        this.accessCode = accessCode;
    }

    public Integer getTreeLevel() {
        return treeLevel;
    }

    public void setTreeLevel(Integer treeLevel) {
        this.treeLevel = treeLevel;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Accessors for the second filter set follow. accessCode2's pair comes last, out of its field
     * order.
     */
    public Long getMenuId2() {
        return menuId2;
    }

    public void setMenuId2(Long menuId2) {
        this.menuId2 = menuId2;
    }

    public String getMenuName2() {
        return menuName2;
    }

    public void setMenuName2(String menuName2) {
        this.menuName2 = menuName2;
    }

    public Long getParentMenuId2() {
        return parentMenuId2;
    }

    public void setParentMenuId2(Long parentMenuId2) {
        this.parentMenuId2 = parentMenuId2;
    }

    public String getParentMenuName2() {
        return parentMenuName2;
    }

    public void setParentMenuName2(String parentMenuName2) {
        this.parentMenuName2 = parentMenuName2;
    }

    public Integer getTreeLevel2() {
        return treeLevel2;
    }

    public void setTreeLevel2(Integer treeLevel2) {
        this.treeLevel2 = treeLevel2;
    }

    public String getStatus2() {
        return status2;
    }

    public void setStatus2(String status2) {
        this.status2 = status2;
    }

    public Long getSortSeq2() {
        return sortSeq2;
    }

    public void setSortSeq2(Long sortSeq2) {
        this.sortSeq2 = sortSeq2;
    }

    public String getMenuTarget2() {
        return menuTarget2;
    }

    public void setMenuTarget2(String menuTarget2) {
        this.menuTarget2 = menuTarget2;
    }

    public String getMenuUrl2() {
        return menuUrl2;
    }

    public void setMenuUrl2(String menuUrl2) {
        this.menuUrl2 = menuUrl2;
    }

    public String getMenuDesc2() {
        return menuDesc2;
    }

    public void setMenuDesc2(String menuDesc2) {
        this.menuDesc2 = menuDesc2;
    }

    public String getAccessCode2() {
        return accessCode2;
    }

    public void setAccessCode2(String accessCode2) {
        this.accessCode2 = accessCode2;
    }
}
