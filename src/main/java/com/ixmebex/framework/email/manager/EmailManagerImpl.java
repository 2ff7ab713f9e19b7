/*
 * Spring bean that hands each email queue call straight to the injected EmailqDao. It adds no
 * logic or checks of its own, so any filtering, ordering or null handling comes from the DAO.
 */
package com.ixmebex.framework.email.manager;

import com.ixmebex.framework.email.dao.EmailqDao;
import com.ixmebex.framework.email.vo.Emailq;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Required;
import org.springframework.stereotype.Component;

@Component("emailManager")
public class EmailManagerImpl implements EmailManager {
	/**
	 * Set only through setEmailqDao. Every method dereferences it, so any call before injection
	 * throws a NullPointerException.
	 */
	private EmailqDao emailqDao;

	//---------------------START: implement interface methods ------------------------>

	/**
	 * Save data object into database
	 * @param emailq
	 */
	public void saveEmailq(Emailq emailq) {
		emailqDao.save(emailq);
	}

	/**
	 * Update data object in database
	 * @param emailq
	 */
	public void updateEmailq(Emailq emailq) {
		emailqDao.update(emailq);
	}

	/**
	 * Get the first record from table: emailq with the condition: emailq.emailStatus = "PEND"
	 * and emailq.emailRetry below maxSendRetry
	 *
	 * @return Emailq, or null if there is none
	 */
	public Emailq getFirstNotProcessEmail(int maxSendRetry) {

		// Returns null when no pending email is under the retry limit. For example, with a limit
		// of 3, a row with retry count 3 is skipped.
		return emailqDao.getFirstNotProcessEmail(maxSendRetry);
	}

	//---------------------END: implement interface methods ------------------------>

	//---------------------Injecting DAOs ----------------------->
	@Autowired
	@Required
	public void setEmailqDao(EmailqDao emailqDao) {
		// @Required makes the Spring container refuse to finish creating this bean when the DAO is
		// not injected.
		this.emailqDao = emailqDao;
	}
}
