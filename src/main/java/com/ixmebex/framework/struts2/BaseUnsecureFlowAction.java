/*
 * Struts2 base action that routes each request to per-operation hooks by the suffix of the mapped
 * action name. prepare and validate read the name from the current action mapping, pick the suffix
 * that matches and call the matching empty prepareX or validateX method, which subclasses override
 * as needed. Names with no known suffix go to prepareOtherMethod and validateOtherMethod. The
 * public action methods only log and return a result name, so a subclass overrides them to do the
 * real work.
 */
package com.ixmebex.framework.struts2;

import com.opensymphony.xwork2.Preparable;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts2.ServletActionContext;

public class BaseUnsecureFlowAction extends BaseAction implements Preparable {
	private static final long serialVersionUID = 1L;

	private static final Log log = LogFactory.getLog(BaseUnsecureFlowAction.class);

	public BaseUnsecureFlowAction() {
	}

	/**
	 * Matching uses case-sensitive String.endsWith, so add, user-add and my.add all reach
	 * prepareAdd, while userAdd reaches prepareOtherMethod. No suffix in the list ends with
	 * another, so the order of the checks does not change which hook runs.
	 */
	public void prepare() throws Exception {
		// A null, empty or blank action name skips every hook, including prepareOtherMethod.
		if (StringUtils.isNotBlank(ServletActionContext.getActionMapping().getName())) {
			String actionName = ServletActionContext.getActionMapping().getName();
			if (actionName.endsWith("reloadAdd")) {
				prepareReloadAdd();
			} else if (actionName.endsWith("reloadEdit")) {
				prepareReloadEdit();
			} else if (actionName.endsWith("add")) {
				prepareAdd();
			} else if (actionName.endsWith("addDetail")) {
				prepareAddDetail();
			} else if (actionName.endsWith("destroy")) {
				prepareDestroy();
			} else if (actionName.endsWith("edit")) {
				prepareEdit();
			} else if (actionName.endsWith("json")) {
				prepareJson();
			} else if (actionName.endsWith("list")) {
				prepareList();
			} else if (actionName.endsWith("moveDown")) {
				prepareMoveDown();
			} else if (actionName.endsWith("moveUp")) {
				prepareMoveUp();
			} else if (actionName.endsWith("search")) {
				prepareSearch();
			} else if (actionName.endsWith("print")) {
				preparePrint();
			} else if (actionName.endsWith("remove")) {
				prepareRemove();
			} else if (actionName.endsWith("removeDetail")) {
				prepareRemoveDetail();
			} else if (actionName.endsWith("retrieveDetail")) {
				prepareRetrieveDetail();
			} else if (actionName.endsWith("save")) {
				prepareSave();
			} else if (actionName.endsWith("show")) {
				prepareShow();
			} else if (actionName.endsWith("update")) {
				prepareUpdate();
			} else if (actionName.endsWith("editDetail")) {
				prepareEditDetail();
			} else {
				// Receives the whole action name, so overrides can branch on operations outside
				// the standard set.
				prepareOtherMethod(actionName);
			}			
		}
	}

	/**
	 * Every prepare hook is an empty default, and a subclass overrides only the ones its
	 * operations use.
	 */
	protected void prepareReloadAdd() {
	}
	
	protected void prepareReloadEdit() {
	}	

	protected void prepareOtherMethod(String actionName) {
	}

	protected void prepareUpdate() {
	}

	protected void prepareShow() {
	}

	protected void prepareSave() {
	}

	protected void prepareRemove() {
	}

	protected void preparePrint() {
	}

	protected void prepareSearch() {
	}

	protected void prepareList() {
	}

	protected void prepareJson() {
	}

	protected void prepareEdit() {
	}

	protected void prepareDestroy() {
	}

	protected void prepareAdd() {
	}

	protected void prepareAddDetail() {
	}

	protected void prepareEditDetail() {
	}

	protected void prepareRemoveDetail() {
	}

	protected void prepareRetrieveDetail() {
	}

	protected void prepareMoveUp() {
	}

	protected void prepareMoveDown() {
	}

	/**
	 * Same suffix dispatch as prepare, except that reloadAdd and reloadEdit are checked last
	 * instead of first. Since no suffix overlaps another, each action name still maps to the same
	 * operation in both methods.
	 */
	public void validate() {
		// Runs the inherited ActionSupport validation before the per-operation hook.
		super.validate();
		if (StringUtils.isNotBlank(ServletActionContext.getActionMapping().getName())) {
			String actionName = ServletActionContext.getActionMapping().getName();
			if (actionName.endsWith("add")) {
				validateAdd();
			} else if (actionName.endsWith("addDetail")) {
				validateAddDetail();
			} else if (actionName.endsWith("destroy")) {
				validateDestroy();
			} else if (actionName.endsWith("edit")) {
				validateEdit();
			} else if (actionName.endsWith("json")) {
				validateJson();
			} else if (actionName.endsWith("list")) {
				validateList();
			} else if (actionName.endsWith("moveDown")) {
				validateMoveDown();
			} else if (actionName.endsWith("moveUp")) {
				validateMoveUp();
			} else if (actionName.endsWith("search")) {
				validateSearch();
			} else if (actionName.endsWith("print")) {
				validatePrint();
			} else if (actionName.endsWith("remove")) {
				validateRemove();
			} else if (actionName.endsWith("removeDetail")) {
				validateRemoveDetail();
			} else if (actionName.endsWith("retrieveDetail")) {
				validateRetrieveDetail();
			} else if (actionName.endsWith("save")) {
				validateSave();
			} else if (actionName.endsWith("show")) {
				validateShow();
			} else if (actionName.endsWith("update")) {
				validateUpdate();
			} else if (actionName.endsWith("editDetail")) {
				validateEditDetail();
			} else if (actionName.endsWith("reloadAdd")) {
				validateReloadAdd();
			} else if (actionName.endsWith("reloadEdit")) {
				validateReloadEdit();
			} else {
				validateOtherMethod(actionName);
			}
		}
	}

	/**
	 * Fallback for names that match none of the suffixes; it receives the full action name. This
	 * and every validate hook below are empty defaults.
	 */
	protected void validateOtherMethod(String actionName) {
	}
	
	protected void validateUpdate() {
	}
	
	protected void validateReloadAdd() {
	}
	
	protected void validateReloadEdit() {
	}	

	protected void validateEditDetail() {
	}
	
	protected void validateShow() {
	}

	protected void validateSave() {
	}

	protected void validateRemove() {
	}

	protected void validateRemoveDetail() {
	}

	protected void validateRetrieveDetail() {
	}

	protected void validatePrint() {
	}

	protected void validateList() {
	}

	protected void validateSearch() {
	}

	protected void validateJson() {
	}

	protected void validateEdit() {
	}

	protected void validateDestroy() {
	}

	protected void validateAdd() {
	}

	protected void validateAddDetail() {
	}

	protected void validateMoveUp() {
	}

	protected void validateMoveDown() {
	}

	/**
	 * Each default action method logs at debug level and returns a result name equal to its own
	 * method name, except where noted below. That result name must be mapped in the Struts
	 * configuration.
	 */
	public String add() {
		log.debug("Call add()");
		return "add";
	}

	public String addDetail() {
		log.debug("Call addDetail()");
		return "addDetail";
	}

	public String removeDetail() {
		log.debug("Call removeDetail()");
		return "removeDetail";
	}

	public String editDetail() {
		log.debug("Call editDetail()");
		return "editDetail";
	}

	public String retrieveDetail() {
		log.debug("Call retrieveDetail()");
		return "retrieveDetail";
	}

	public String moveUp() {
		log.debug("Call moveUp()");
		return "moveUp";
	}

	public String moveDown() {
		log.debug("Call moveDown()");
		return "moveDown";
	}

	public String destroy() {
		log.debug("Call destroy()");
		return "destroy";
	}

	public String edit() {
		log.debug("Call edit()");
		return "edit";
	}

	public String json() {
		log.debug("Call json()");
		return "json";
	}

	public String list() {
		log.debug("Call list()");
		return "list";
	}

	public String search() {
		log.debug("Call search()");
		return "search";
	}

	public String print() {
		log.debug("Call print()");
		return "print";
	}

	/**
	 * remove, save and update return the standard success result instead of their own names, so
	 * they share one generic success mapping.
	 */
	public String remove() {
		log.debug("Call remove()");
		return "success";
	}

	public String save() {
		log.debug("Call save()");
		return "success";
	}

	public String show() {
		log.debug("Call show()");
		return "show";
	}

	public String update() {
		log.debug("Call update()");
		return "success";
	}

	/**
	 * reloadAdd and reloadEdit return add and edit, so a reload renders the same result as the
	 * first add or edit request.
	 */
	public String reloadAdd() {
		log.debug("Call reloadAdd()");
		return "add";
	}
	
	public String reloadEdit() {
		log.debug("Call reloadEdit()");
		return "edit";
	}
}
