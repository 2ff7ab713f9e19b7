/*
 * Answers the report master listing grid with a JSON result. execute only returns the json result
 * name and sets no records itself.
 */
package com.ixmebex.framework.jasper.action;

import com.ixmebex.framework.application.Application;
import com.ixmebex.framework.jasper.manager.JasperManager;
import com.ixmebex.framework.jasper.vo.JrReportMaster;
import com.ixmebex.framework.struts2.jquery.datatables.BaseDatatablesJsonAction;

public class JrReportListingAction extends BaseDatatablesJsonAction<JrReportMaster> {

	private static final long serialVersionUID = 1L;

	private JasperManager jasperManager;

	public JrReportListingAction() {
		jasperManager = (JasperManager) Application.lookupBean(JasperManager.BEAN_NAME);
	}

	public String execute() throws Exception {
		return "json";
	}
}
