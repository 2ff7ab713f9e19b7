/*
 * Answers the parameter grid's DataTables request with the parameter rows that JrReportAction
 * keeps in the session, so the grid shows each add, remove and move made there. The list is
 * created empty on first use, and the datagrid model sorts it before the json result is returned.
 */
package com.ixmebex.framework.jasper.action.ajax.json;

import com.ixmebex.framework.jasper.action.JrReportAction;
import com.ixmebex.framework.jasper.vo.JrReportParam;
import com.ixmebex.framework.struts2.jquery.datatables.BaseDatatablesJsonAction;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class JrReportFormDetailForParamAction extends BaseDatatablesJsonAction<JrReportParam>{

	private static final Log log = LogFactory.getLog(JrReportFormDetailForParamAction.class);


	public JrReportFormDetailForParamAction() {
		// Property paths returned for each row, in column order; seqInDisplay is the 1-based
		// position that JrReportAction keeps renumbered.
		sServerResponseColumns = new String[] { 
				"seqInDisplay",
				"seqInGeneParam",
				"inputType",
				"label",
				"noOfInput"
		};
	}

	public String execute() throws Exception {
		List<JrReportParam> reportParams = getReportParams();
		getDatagridModel().setRecords(reportParams);
		getDatagridModel().sortRecords();
		return "json";
	}

	/**
	 * Same lazy create-and-store as JrReportAction, so both actions read and write one shared
	 * list.
	 */
	@SuppressWarnings("unchecked")
	private List<JrReportParam> getReportParams() {
		if (!session.containsKey(JrReportAction.SESSION_JRREPORT_PARAMS)) {
			List<JrReportParam> reportParams = new ArrayList<JrReportParam>();
			session.put(JrReportAction.SESSION_JRREPORT_PARAMS, reportParams);
		}
		return (List<JrReportParam>) session.get(JrReportAction.SESSION_JRREPORT_PARAMS);
	}

}
