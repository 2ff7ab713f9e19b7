/*
 * Holds the four report data access objects behind the manager, one per table: operators, access
 * rights, report masters and report parameters. Each field is filled only through its setter, and
 * no constructor sets it. Whoever builds the object must call all four setters before any code
 * reads the fields; until then they are null.
 */
package com.ixmebex.framework.jasper.manager;

import com.ixmebex.framework.jasper.dao.JrOptGeneDao;
import com.ixmebex.framework.jasper.dao.JrReportAccessDao;
import com.ixmebex.framework.jasper.dao.JrReportMasterDao;
import com.ixmebex.framework.jasper.dao.JrReportParamDao;

/**
 * 报表操作类。
 */
public class JasperManagerImpl implements JasperManager {
    /** jr_opt_gene的Dao对象。 */
    private JrOptGeneDao jrOptGeneDao;
    
    /** jr_report_access的Dao对象。 */
    private JrReportAccessDao jrReportAccessDao;

    /** jr_report_master的Dao对象。 */
    private JrReportMasterDao jrReportMasterDao;
    
    /** jr_report_param的Dao对象。 */
    private JrReportParamDao jrReportParamDao;

    /**
     * 设置jr_opt_gene的Dao对象。
     *
     * @param jrOptGeneDao jr_opt_gene的Dao对象
     */
    public void setJrOptGeneDao(JrOptGeneDao jrOptGeneDao) {
        // Plain assignment with no null check, so passing null clears the reference; the other
        // three setters behave the same way.
        this.jrOptGeneDao = jrOptGeneDao;
    }

    /**
     * 设置jr_report_access的Dao对象。
     *
     * @param jrReportAccessDao jr_report_access的Dao对象
     */
    public void setJrReportAccessDao(JrReportAccessDao jrReportAccessDao) {
        this.jrReportAccessDao = jrReportAccessDao;
    }

    /**
     * 设置jr_report_master的Dao对象。
     *
     * @param jrReportMasterDao jr_report_master的Dao对象
     */
    public void setJrReportMasterDao(JrReportMasterDao jrReportMasterDao) {
        this.jrReportMasterDao = jrReportMasterDao;
    }

    /**
     * 设置jr_report_param的Dao对象。
     *
     * @param jrReportParamDao jr_report_param的Dao对象
     */
    public void setJrReportParamDao(JrReportParamDao jrReportParamDao) {
        this.jrReportParamDao = jrReportParamDao;
    }
}
