/*
 * Data access object for jr_report_param, keyed by its String id, handing AbstractDao a
 * JrReportParam created through its boolean constructor with false.
 */
package com.ixmebex.framework.jasper.dao.hibernate;

import com.ixmebex.framework.dao.AbstractDao;
import com.ixmebex.framework.jasper.dao.JrReportParamDao;
import com.ixmebex.framework.jasper.vo.JrReportParam;

/**
 * jr_report_param的Dao实现类。
 */
public class JrReportParamDaoImpl extends AbstractDao<JrReportParam, String> implements JrReportParamDao {
    /**
     * 构造函数。
     */
    public JrReportParamDaoImpl() {
        super(new JrReportParam(false));
    }
}
