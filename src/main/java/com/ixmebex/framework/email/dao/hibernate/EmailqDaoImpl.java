/*
 * Looks up one queued email that is still pending and has been retried fewer than the given number
 * of times. The query is sorted by datetimeAdd descending, so among matching rows the most
 * recently added comes first. Only the first row of the result is returned, or null when nothing
 * matches.
 */
package com.ixmebex.framework.email.dao.hibernate;

import com.ixmebex.framework.dao.AbstractDao;
import com.ixmebex.framework.email.dao.EmailqDao;
import com.ixmebex.framework.email.vo.Emailq;
import com.ixmebex.framework.util.CollectionUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.stereotype.Component;

@Component("emailqDao")
public class EmailqDaoImpl extends AbstractDao<Emailq, Long> implements EmailqDao {
	private static final Log log = LogFactory.getLog(EmailqDaoImpl.class);

	public EmailqDaoImpl() {
		// Passes an Emailq built with no defaults, so its retry count and status stay null.
		super(new Emailq(false));
	}



	/**
	 * Get the first record from table: emailq with the condition: emailq.emailStatus = "PEND"
	 * and emailq.emailRetry below maxSendRetry
	 *
	 * @return Emailq, or null if there is none
	 */
	public Emailq getFirstNotProcessEmail(int maxSendRetry) {
		List<Object> params = new ArrayList<Object>();

		// Appending the Class object inserts "class " plus the full class name, which makes the
		// "IN class" alias form for the query.
		String sql = "FROM emailq IN " + Emailq.class
			+ " WHERE emailq.emailStatus = ? "
			+ " AND emailq.emailRetry<? "
			+ " ORDER BY emailq.datetimeAdd DESC ";
		// The order of these adds must match the order of the "?" placeholders: status first, then
		// retry limit.
		params.add(Emailq.EMAIL_STATUS_PENDING);
		params.add(maxSendRetry);

		// Arguments 0 and 1 ask for a block starting at the first row with one row in it.
		List<Emailq> res = findBlock(sql, 0, 1, params.toArray());
		if (CollectionUtil.isNotEmpty(res)) {
			return res.get(0);
		} else {
			return null;
		}
	}

}
