/*
 * Data access for queued Emailq entries, adding to BasicDao's Long-keyed operations a query for
 * the first unprocessed entry within a retry limit.
 */
package com.ixmebex.framework.email.dao;

import com.ixmebex.framework.dao.BasicDao;
import com.ixmebex.framework.email.vo.Emailq;

public interface EmailqDao  extends BasicDao<Emailq, Long> {
	
	public final static String BEAN_NAME= "emailqDao";
	
	public Emailq getFirstNotProcessEmail(int maxRetry);
}
