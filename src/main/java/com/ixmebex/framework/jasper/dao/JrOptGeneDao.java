/*
 * Data access for JrOptGene rows keyed by a String id; BEAN_NAME is the name to look it up by.
 */
package com.ixmebex.framework.jasper.dao;

import com.ixmebex.framework.dao.BasicDao;
import com.ixmebex.framework.jasper.vo.JrOptGene;

public interface JrOptGeneDao extends BasicDao<JrOptGene, String> {

	public static final String BEAN_NAME = "jrOptGeneDao";

}
