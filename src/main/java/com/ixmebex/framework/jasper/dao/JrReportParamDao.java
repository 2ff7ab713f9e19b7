package com.ixmebex.framework.jasper.dao;

import com.ixmebex.framework.dao.BasicDao;
import com.ixmebex.framework.jasper.vo.JrReportParam;

/**
 * Data access for report parameter rows keyed by their String id.
 */
public interface JrReportParamDao extends BasicDao<JrReportParam, String> {

	public static final String BEAN_NAME = "jrReportParamDao";

}
