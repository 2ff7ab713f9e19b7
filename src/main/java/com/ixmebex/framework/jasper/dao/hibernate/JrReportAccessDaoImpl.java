/*
 * Data access object for jr_report_access, keyed by the composite JrReportAccessKey; the
 * JrReportAccess it hands AbstractDao is built with false, so its six permission flags stay null.
 */
package com.ixmebex.framework.jasper.dao.hibernate;

import com.ixmebex.framework.dao.AbstractDao;
import com.ixmebex.framework.jasper.dao.JrReportAccessDao;
import com.ixmebex.framework.jasper.vo.JrReportAccess;
import com.ixmebex.framework.jasper.vo.JrReportAccessKey;

/**
 * jr_report_access的Dao实现类。
 */
public class JrReportAccessDaoImpl extends AbstractDao<JrReportAccess, JrReportAccessKey> implements JrReportAccessDao {
    /**
     * 构造函数。
     */
    public JrReportAccessDaoImpl() {
        super(new JrReportAccess(false));
    }
}
