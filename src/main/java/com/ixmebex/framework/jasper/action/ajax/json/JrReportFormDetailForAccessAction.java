/*
 * Answers the access grid's DataTables request with the access rows that JrReportAction keeps in
 * the session, so the grid shows each add and remove made there. The list is created empty on
 * first use, and the datagrid model sorts it before the json result is returned.
 */
package com.ixmebex.framework.jasper.action.ajax.json;

import com.ixmebex.framework.jasper.action.JrReportAction;
import com.ixmebex.framework.jasper.vo.JrReportAccess;
import com.ixmebex.framework.struts2.jquery.datatables.BaseDatatablesJsonAction;

import java.util.ArrayList;
import java.util.List;

public class JrReportFormDetailForAccessAction extends BaseDatatablesJsonAction<JrReportAccess> {

	private static final long serialVersionUID = 1L;

	public JrReportFormDetailForAccessAction() {
		// Property paths returned for each row, in column order; id.accessCode reads the access
		// code from inside each row's key object.
		sServerResponseColumns = new String[] { 
				"id.accessCode",
				"isEnhancedAccess",
				"createMode",
				"readMode",
				"updateMode",
				"deleteMode",
				"adminMode",
		};
	}

	public String execute() throws Exception {
		List<JrReportAccess> reportAccesses = getReportAccesses();
		getDatagridModel().setRecords(reportAccesses);
		getDatagridModel().sortRecords();
		return "json";
	}

	/**
	 * Same lazy create-and-store as JrReportAction, so whichever action runs first, both share one
	 * list instance.
	 */
	@SuppressWarnings("unchecked")
	private List<JrReportAccess> getReportAccesses() {
		if (!session.containsKey(JrReportAction.SESSION_JRREPORT_ACCESSES)) {
			List<JrReportAccess> reportAccesses = new ArrayList<JrReportAccess>();
			session.put(JrReportAction.SESSION_JRREPORT_ACCESSES, reportAccesses);
		}
		return (List<JrReportAccess>) session.get(JrReportAction.SESSION_JRREPORT_ACCESSES);
	}

}
