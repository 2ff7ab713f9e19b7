/*
 * Data access for JrReportAccess rows, each keyed by a JrReportAccessKey object; BEAN_NAME is the
 * name to look it up by.
 */
package com.ixmebex.framework.jasper.dao;

import com.ixmebex.framework.dao.BasicDao;
import com.ixmebex.framework.jasper.vo.JrReportAccess;
import com.ixmebex.framework.jasper.vo.JrReportAccessKey;

public interface JrReportAccessDao extends BasicDao<JrReportAccess, JrReportAccessKey>{

	public static final String BEAN_NAME = "jrReportAccessDao";

}
