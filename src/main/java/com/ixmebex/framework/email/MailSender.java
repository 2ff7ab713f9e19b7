/*
 * Contract for sending queued emails, with BEAN_NAME as the name of its bean.
 */
package com.ixmebex.framework.email;

public interface MailSender {

	public final static String BEAN_NAME = "mailSender";

    public void doSendEmail();
	
}
