/*
 * Data access object for jr_report_master, keyed by its String id, handing AbstractDao a
 * JrReportMaster built with false so no defaults are applied.
 */
package com.ixmebex.framework.jasper.dao.hibernate;

import com.ixmebex.framework.dao.AbstractDao;
import com.ixmebex.framework.jasper.dao.JrReportMasterDao;
import com.ixmebex.framework.jasper.vo.JrReportMaster;

/**
 * jr_report_master的Dao实现类。
 */
public class JrReportMasterDaoImpl extends AbstractDao<JrReportMaster, String> implements JrReportMasterDao {
    /**
     * 构造函数。
     */
    public JrReportMasterDaoImpl() {
        super(new JrReportMaster(false));
    }
}
