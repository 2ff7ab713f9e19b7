/*
 * The email queue operations that callers use to store, update and fetch pending Emailq records.
 */
package com.ixmebex.framework.email.manager;

import com.ixmebex.framework.email.vo.Emailq;

public interface EmailManager {
	String BEAN_NAME = "emailManager";

	void saveEmailq(Emailq emailq);

	Emailq getFirstNotProcessEmail(int maxSendRetry);

	void updateEmailq(Emailq emailq);

}
