/*
 * Builds a report definition's parameter list and access list across several web requests, keeping
 * both lists in the user session under the two keys below. add clears them to start a new form.
 * The detail methods edit the session lists in place, and the JSON detail actions read the same
 * keys to fill their grids. Each parameter row's seqInDisplay is kept equal to its 1-based
 * position and is rewritten after every removal or move. prepareAdd fills the form's option lists,
 * and prepareSave reuses it.
 */
package com.ixmebex.framework.jasper.action;

import com.ixmebex.framework.application.Application;
import com.ixmebex.framework.exception.ValidatorException;
import com.ixmebex.framework.jasper.manager.JasperManager;
import com.ixmebex.framework.jasper.vo.JrReportAccess;
import com.ixmebex.framework.jasper.vo.JrReportMaster;
import com.ixmebex.framework.jasper.vo.JrReportParam;
import com.ixmebex.framework.struts2.BaseWorkFlowAction;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class JrReportAction extends BaseWorkFlowAction {

	private static final long serialVersionUID = 1L;

	/**
	 * Session key for the parameter list being edited. The parameter JSON action reads this same
	 * key, so the grid and the edits share one list.
	 */
	public static final String SESSION_JRREPORT_PARAMS = "jrReportParams";

	/**
	 * Session key for the access list being edited, which the access JSON action shares.
	 */
	public static final String SESSION_JRREPORT_ACCESSES = "jrReportAccesses";

	private JasperManager jasperManager;

	private JrReportMaster jrReportMaster = new JrReportMaster(true);

	private JrReportParam jrReportParam;

	private JrReportAccess jrReportAccess;

	/**
	 * 1-based row position sent by the request for remove and move; each method subtracts 1 to get
	 * the list index.
	 */
	private Integer seqInDisplay;

	/**
	 * Access code that picks the row removeDetailForAccess drops.
	 */
	private String accessCode;

	private List<String> inputTypes;

	private List<String> requiredFieldTypes;

	private List<Integer> noOfInputs;

	public JrReportAction() {
		// Resolves the manager bean by its registered name when the action is built.
		jasperManager = Application.lookupBean(JasperManager.BEAN_NAME, jasperManager);
	}

	@Override
	public String add() {
		// Drops lists left over from an earlier form in this session, so the new form starts with
		// empty grids.
		clearSessionValue();
		return "add";
	}

	@Override
	public String save() {

		successMessage = "Add Jasper Report successful";

		return "success";
	}

	/**
	 * Rejects a row whose seqInGeneParam equals that of any row already in the list by throwing
	 * ValidatorException, which leaves the list unchanged. Otherwise it appends the row at the
	 * next position.
	 */
	public String addDetailForParam() {
		List<JrReportParam> reportParams = getReportParams();
		for (JrReportParam tempJrReportParam : reportParams) {
			if (jrReportParam.getSeqInGeneParam().equals(tempJrReportParam.getSeqInGeneParam())) {
				throw new ValidatorException("The Seq In Gene Param already exists!");
			}
		}
		// Set before the add so that size + 1 is the new last position; with two rows already
		// present, the new row gets 3.
		jrReportParam.setSeqInDisplay(reportParams.size() + 1);
		reportParams.add(jrReportParam);
		successMessage = MSG_ADD_DETAIL_SUCCESS;
		return "addDetailForParam";
	}

	/**
	 * seqInDisplay must be between 1 and the list size. After the row at that position is removed,
	 * the loop renumbers the rest; removing 2 from rows 1, 2, 3 turns the old third row into 2.
	 */
	public String removeDetailForParam() {
		List<JrReportParam> reportParams = getReportParams();
		reportParams.remove(seqInDisplay.intValue() - 1);
		int seq = 1;
		for (JrReportParam tempReportParam : reportParams) {
			tempReportParam.setSeqInDisplay(seq);
			seq++;
		}
		return "removeDetailForParam";
	}

	/**
	 * Swaps the chosen row with the one above it; position 1 (index 0) is left as it is. For
	 * seqInDisplay 3, indices 2 and 1 trade places.
	 */
	public String moveUpDetailForParam() {
		int index = seqInDisplay.intValue() - 1;
		if (index > 0) {
			List<JrReportParam> reportParams = getReportParams();
			int newIndex = index - 1;
			JrReportParam tempJrReportParam = reportParams.get(newIndex);
			JrReportParam tempJrReportParam2 = reportParams.get(index);
			reportParams.set(newIndex, tempJrReportParam2);
			reportParams.set(index, tempJrReportParam);
			// After the swap, both rows still hold their old seqInDisplay values, so every row is
			// renumbered to match its new place.
			int seq = 1;
			for (JrReportParam tempReportParam : reportParams) {
				tempReportParam.setSeqInDisplay(seq);
				seq++;
			}
		}
		return "moveUpDetailForParam";
	}

	/**
	 * Swaps the chosen row with the one below it; the last row is skipped. With 3 rows and
	 * seqInDisplay 3, index 2 is not below 2, so nothing changes.
	 */
	public String moveDownDetailForParam() {
		int index = seqInDisplay.intValue() - 1;
		if (index < getReportParams().size() - 1) {
			List<JrReportParam> reportParams = getReportParams();
			int newIndex = index + 1;
			JrReportParam tempJrReportParam = reportParams.get(newIndex);
			JrReportParam tempJrReportParam2 = reportParams.get(index);
			reportParams.set(newIndex, tempJrReportParam2);
			reportParams.set(index, tempJrReportParam);
			int seq = 1;
			for (JrReportParam tempReportParam : reportParams) {
				tempReportParam.setSeqInDisplay(seq);
				seq++;
			}
		}
		return "moveDownDetailForParam";
	}

	public String addDetailForAccess() {
		List<JrReportAccess> reportAccesses = getReportAccesses();
		// Appends the row as given; a repeated access code becomes a separate row.
		reportAccesses.add(jrReportAccess);
		successMessage = MSG_ADD_DETAIL_SUCCESS;
		return "addDetailForAccess";
	}

	public String removeDetailForAccess() {
		List<JrReportAccess> reportAccesses = getReportAccesses();
		// Removes only the first row whose key's access code equals accessCode; if none matches,
		// the list stays the same. The break right after remove stops the for-each loop from
		// moving on over a list it has just changed, which could throw
		// ConcurrentModificationException.
		for (JrReportAccess tempJrReportAccess : reportAccesses) {
			if (tempJrReportAccess.getId().getAccessCode().equals(accessCode)) {
				reportAccesses.remove(tempJrReportAccess);
				break;
			}
		}
		return "removeDetailForAccess";
	}

	@Override
	protected void prepareAdd() {
		// Fills the dropdown choices: input and required-field types come from the manager, and
		// the number of inputs is fixed at 1 or 2.
		inputTypes = JasperManager.InputType.getList();
		requiredFieldTypes = JasperManager.RequiredFieldType.getList();
		noOfInputs = Arrays.asList(1, 2);
	}

	@Override
	protected void prepareSave() {
		// Gives a save request's view the same option lists as the add form.
		prepareAdd();
	}

	private void clearSessionValue() {
		session.remove(SESSION_JRREPORT_ACCESSES);
		session.remove(SESSION_JRREPORT_PARAMS);
	}

	/**
	 * Creates an empty list if the session has none, so it returns 0 rather than failing.
	 */
	public int getTotalParams() {
		return getReportParams().size();
	}

	/**
	 * Creates and stores the list on first use, then returns the session's own instance, so
	 * callers' changes persist without a second put.
	 */
	private List<JrReportParam> getReportParams() {
		if (!session.containsKey(SESSION_JRREPORT_PARAMS)) {
			List<JrReportParam> reportParams = new ArrayList<JrReportParam>();
			session.put(SESSION_JRREPORT_PARAMS, reportParams);
		}
		return (List<JrReportParam>) session.get(SESSION_JRREPORT_PARAMS);
	}

	/**
	 * Same lazy create-and-store as getReportParams, but for the access list.
	 */
	private List<JrReportAccess> getReportAccesses() {
		if (!session.containsKey(SESSION_JRREPORT_ACCESSES)) {
			List<JrReportAccess> reportAccesses = new ArrayList<JrReportAccess>();
			session.put(SESSION_JRREPORT_ACCESSES, reportAccesses);
		}
		return (List<JrReportAccess>) session.get(SESSION_JRREPORT_ACCESSES);
	}

	public JrReportMaster getJrReportMaster() {
		return jrReportMaster;
	}

	public void setJrReportMaster(JrReportMaster jrReportMaster) {
		this.jrReportMaster = jrReportMaster;
	}

	public JrReportParam getJrReportParam() {
		return jrReportParam;
	}

	public void setJrReportParam(JrReportParam jrReportParam) {
		this.jrReportParam = jrReportParam;
	}

	public List<String> getRequiredFieldTypes() {
		return requiredFieldTypes;
	}

	public void setRequiredFieldTypes(List<String> requiredFieldTypes) {
		this.requiredFieldTypes = requiredFieldTypes;
	}

	public List<Integer> getNoOfInputs() {
		return noOfInputs;
	}

	public void setNoOfInputs(List<Integer> noOfInputs) {
		this.noOfInputs = noOfInputs;
	}

	public JrReportAccess getJrReportAccess() {
		return jrReportAccess;
	}

	public void setJrReportAccess(JrReportAccess jrReportAccess) {
		this.jrReportAccess = jrReportAccess;
	}

	public List<String> getInputTypes() {
		return inputTypes;
	}

	public void setInputTypes(List<String> inputTypes) {
		this.inputTypes = inputTypes;
	}

	public Integer getSeqInDisplay() {
		return seqInDisplay;
	}

	public void setSeqInDisplay(Integer seqInDisplay) {
		this.seqInDisplay = seqInDisplay;
	}

	public String getAccessCode() {
		return accessCode;
	}

	public void setAccessCode(String accessCode) {
		this.accessCode = accessCode;
	}

}
