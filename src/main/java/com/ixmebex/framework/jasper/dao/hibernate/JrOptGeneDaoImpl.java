/*
 * Data access object for jr_opt_gene, keyed by a String code, handing AbstractDao a JrOptGene
 * built through its boolean constructor.
 */
package com.ixmebex.framework.jasper.dao.hibernate;

import com.ixmebex.framework.dao.AbstractDao;
import com.ixmebex.framework.jasper.dao.JrOptGeneDao;
import com.ixmebex.framework.jasper.vo.JrOptGene;

/**
 * jr_opt_gene的Dao实现类。
 */
public class JrOptGeneDaoImpl extends AbstractDao<JrOptGene, String> implements JrOptGeneDao {
    /**
     * 构造函数。
     */
    public JrOptGeneDaoImpl() {
        super(new JrOptGene(false));
    }
}
