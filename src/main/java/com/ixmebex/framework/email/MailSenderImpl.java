/*
 * Drains the email queue. It repeatedly asks EmailManager for the first unprocessed email under
 * SendMail's retry limit, sends it through SendMail, and saves the outcome back through
 * EmailManager. A success marks the entry sent and a failure adds one to its retry count. The loop
 * ends only when that query stops returning an entry.
 */
package com.ixmebex.framework.email;

import com.ixmebex.framework.email.manager.EmailManager;
import com.ixmebex.framework.email.vo.Emailq;

public class MailSenderImpl implements MailSender{
	
	private EmailManager emailManager;
	
	private SendMail sendMail;
	/**
	 * 发送队列中所有未处理的邮件
	 */
	public void doSendEmail(){
    	Emailq emailq = emailManager.getFirstNotProcessEmail(sendMail.getMaxSendRetry());
    	while(emailq != null){
	        try {        	
	        	String separator = System.getProperty("line.separator");
            	// Stored messages mark line breaks with the literal <NEWLINE> token, which is
            	// replaced here by the platform line separator.
            	String emailMsg = emailq.getEmailMsg().replaceAll("<NEWLINE>", separator);
	        	sendMail.send(emailq.getEmailTo(),
            			emailq.getEmailCc(),
            			emailq.getEmailBcc(), 
            			emailq.getEmailFrom(), 
            			emailq.getEmailSubject(),
            			emailMsg, 
            			emailq.getEmailType());
	        	emailq.setEmailStatus(Emailq.EMAIL_STATUS_SENT);
	        	emailManager.updateEmailq(emailq);
			} catch (Exception ex) {
				ex.printStackTrace();
				emailq.setEmailRetry(emailq.getEmailRetry()+1);
				emailManager.updateEmailq(emailq);
			}
	        emailq = emailManager.getFirstNotProcessEmail(sendMail.getMaxSendRetry());
    	}
    }
	
	public void setEmailManager(EmailManager emailManager) {
		this.emailManager = emailManager;
	}

	public void setSendMail(SendMail sendMail) {
		this.sendMail = sendMail;
	}
	
}
