/*
 * Base Struts2 action that holds the request and session maps injected through the Aware
 * interfaces. It also keeps the success message, a screen position, a reload flag and the settings
 * for the optional exit and add-new buttons on the success page. The string constants name action
 * results and the action-name suffixes that the flow actions extending this class dispatch on.
 */
package com.ixmebex.framework.struts2;

import com.opensymphony.xwork2.ActionSupport;

import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.apache.struts2.interceptor.RequestAware;
import org.apache.struts2.interceptor.SessionAware;

public class BaseAction extends ActionSupport implements SessionAware, RequestAware {
	private static final long serialVersionUID = 1L;
	/**
	 * Fixed English messages for the detail operations. Each constant from JSON onward equals one
	 * of the action-name suffixes that BaseUnsecureFlowAction.prepare and validate test for.
	 */
	public static final String MSG_ADD_DETAIL_SUCCESS = "Add detail success";
	public static final String MSG_EDIT_DETAIL_SUCCESS = "Edit detail success";
	public static final String MSG_REMOVE_DETAIL_SUCCESS = "Remove detail success";
	public static final String MSG_RETRIEVE_DETAIL_SUCCESS = "Retrieve detail success";
	public static final String NO_ACCESS = "noAccess";
	public static final String JSON = "json";
	public static final String ADD = "add";
	public static final String SAVE = "save";
	public static final String EDIT = "edit";
	public static final String UPDATE = "update";
	public static final String DESTROY = "destroy";
	public static final String REMOVE = "remove";
	public static final String SHOW = "show";
	public static final String LIST = "list";
	public static final String SEARCH = "search";
	public static final String PRINT = "print";
	public static final String ADD_DETAIL = "addDetail";
	public static final String EDIT_DETAIL = "editDetail";
	public static final String REMOVE_DETAIL = "removeDetail";
	public static final String RETRIEVE_DETAIL = "retrieveDetail";
	public static final String MOVE_UP = "moveUp";
	public static final String MOVE_DOWN = "moveDown";
	public static final String RELOAD_ADD = "reloadAdd";
	public static final String RELOAD_EDIT = "reloadEdit";
	/**
	 * Flag set from the request through setReload and read back by isReload; nothing in this class
	 * acts on it.
	 */
	protected boolean reload;
	protected String successMessage;
	/**
	 * Struts2 fills both maps through setRequest and setSession after it creates the action, so
	 * they are still null in constructors.
	 */
	protected Map<String, Object> request;
	protected Map<String, Object> session;
	/**
	 * Vertical screen position carried through the request and back to the view by its getter and
	 * setter.
	 */
	private int screenPosY;

	/**
	 * Settings for the buttons on the success page. Only the two namespace fields have setters
	 * here, so subclasses assign the rest directly.
	 */
	protected boolean showSuccessExitButton;
	protected String successExitUrl;
	protected String successExitButtonLabel;
	protected String successExitNamespace;
	protected String successExitAction;
	protected boolean showSuccessAddNewButton;
	protected String successAddNewUrl;
	protected String successAddNewButtonLabel;
	protected String successAddNewNamespace;
	protected String successAddNewAction;

	public void setRequest(Map<String, Object> request) {
		this.request = request;
	}

	public void setSession(Map<String, Object> session) {
		this.session = session;
	}

	public String getSuccessMessage() {
		return successMessage;
	}

	public void setSuccessMessage(String successMessage) {
		this.successMessage = successMessage;
	}

	public int getScreenPosY() {
		return screenPosY;
	}

	public void setScreenPosY(int screenPosY) {
		this.screenPosY = screenPosY;
	}

	public String getSuccessExitUrl() {
		return successExitUrl;
	}

	public String getSuccessExitButtonLabel() {
		// A null, empty or whitespace-only label falls back to the text under the resource key
		// btnExit, so callers get the localized default rather than a blank caption.
		if (StringUtils.isBlank(successExitButtonLabel)) {
			return getText("btnExit");
		}
		return successExitButtonLabel;
	}

	public String getSuccessExitNamespace() {
		return successExitNamespace;
	}

	public String getSuccessExitAction() {
		return successExitAction;
	}

	public void setSuccessExitNamespace(String successExitNamespace) {
		this.successExitNamespace = successExitNamespace;
	}

	public boolean isShowSuccessExitButton() {
		return showSuccessExitButton;
	}

	public String getSuccessAddNewNamespace() {
		return successAddNewNamespace;
	}

	public void setSuccessAddNewNamespace(String successAddNewNamespace) {
		this.successAddNewNamespace = successAddNewNamespace;
	}

	public boolean isShowSuccessAddNewButton() {
		return showSuccessAddNewButton;
	}

	public String getSuccessAddNewUrl() {
		return successAddNewUrl;
	}

	public String getSuccessAddNewButtonLabel() {
		// Same fallback as the exit label, using the btnAddNew resource key.
		if (StringUtils.isBlank(successAddNewButtonLabel)) {
			return getText("btnAddNew");
		}
		return successAddNewButtonLabel;
	}

	public String getSuccessAddNewAction() {
		return successAddNewAction;
	}

	public boolean isReload() {
		return reload;
	}

	public void setReload(boolean reload) {
		this.reload = reload;
	}	
}
