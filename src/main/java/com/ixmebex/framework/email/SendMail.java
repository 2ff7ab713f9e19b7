/*
 * Builds a fresh JavaMail Session from the current ServerConfiguration on each send, fills a MIME
 * message with sender, recipients, subject and body, and hands it to Transport with the configured
 * user name and password. serverConfiguration must be injected through its setter before send or
 * getMaxSendRetry is called, or they throw NullPointerException.
 */
package com.ixmebex.framework.email;

import com.ixmebex.framework.application.ServerConfiguration;
import com.ixmebex.framework.email.vo.Emailq;

import java.util.Properties;

import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

import org.apache.commons.lang.StringUtils;

/**
 * Sends one email over SMTP with the mail settings of ServerConfiguration.
 */
public class SendMail {

	private ServerConfiguration serverConfiguration;

	public int getMaxSendRetry() {
		return serverConfiguration.getMailMaxRetry();
	}

	/**
	 * Address lists are comma separated; a blank sender falls back to the default sender. Type
	 * HTML sends the message as HTML, any other type as plain text.
	 */
	public void send(String to, String cc, String bcc, String from, String subject, String message, String type)
			throws MessagingException {
		Properties props = new Properties();
		// The protocol falls back to smtp, and auth to false, when those settings are empty.
		props.put("mail.transport.protocol", StringUtils.defaultIfEmpty(serverConfiguration.getMailTransportProtocol(), "smtp"));
		props.put("mail.smtp.host", serverConfiguration.getMailSmtpHostName());
		props.put("mail.smtp.port", String.valueOf(serverConfiguration.getMailSmtpPort()));
		props.put("mail.smtp.auth", StringUtils.defaultIfEmpty(serverConfiguration.getMailAuth(), "false"));
		// SSL is enabled only when the setting is Boolean.TRUE; null counts as off.
		props.put("mail.smtp.ssl.enable", String.valueOf(Boolean.TRUE.equals(serverConfiguration.getMailSslMode())));
		// Session.getInstance, unlike getDefaultInstance, creates a new session on each call, so
		// configuration changes apply to the next mail.
		Session session = Session.getInstance(props);
		session.setDebug(Boolean.TRUE.equals(serverConfiguration.getMailDebugMode()));

		MimeMessage mimeMessage = new MimeMessage(session);
		mimeMessage.setFrom(new InternetAddress(StringUtils.isBlank(from) ? serverConfiguration.getMailDefaultSender() : from));
		// InternetAddress.parse splits the comma-separated list and throws AddressException on a
		// malformed address.
		mimeMessage.setRecipients(Message.RecipientType.TO, InternetAddress.parse(to));
		if (StringUtils.isNotBlank(cc)) {
			mimeMessage.setRecipients(Message.RecipientType.CC, InternetAddress.parse(cc));
		}
		if (StringUtils.isNotBlank(bcc)) {
			mimeMessage.setRecipients(Message.RecipientType.BCC, InternetAddress.parse(bcc));
		}
		mimeMessage.setSubject(subject, "UTF-8");
		// The comparison ignores case.
		if (Emailq.TYPE_HTML.equalsIgnoreCase(type)) {
			mimeMessage.setContent(message, "text/html; charset=UTF-8");
		} else {
			mimeMessage.setText(message, "UTF-8");
		}
		Transport.send(mimeMessage, serverConfiguration.getMailUsername(), serverConfiguration.getMailPassword());
	}

	public void setServerConfiguration(ServerConfiguration serverConfiguration) {
		this.serverConfiguration = serverConfiguration;
	}
}
