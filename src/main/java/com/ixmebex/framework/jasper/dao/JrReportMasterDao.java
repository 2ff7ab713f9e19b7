package com.ixmebex.framework.jasper.dao;

import com.ixmebex.framework.dao.BasicDao;
import com.ixmebex.framework.jasper.vo.JrReportMaster;

/**
 * Data access for report master rows keyed by their String id.
 */
public interface JrReportMasterDao extends BasicDao<JrReportMaster, String> {

	public static final String BEAN_NAME = "jrReportMasterDao";

}
