/*
 * Checks the e-mail queue end to end against an in-process GreenMail SMTP server: mails are saved
 * through EmailManager, and app_emailq is then polled until the application's schedule has acted
 * on them. One case follows a delivered mail, one an undeliverable address whose retry count stops
 * at 3, and one the choice made by getFirstNotProcessEmail. The server, template and manager are
 * static and set once per class.
 */
package com.ixmebex.framework.email;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetupTest;
import com.ixmebex.framework.TestDatabase;
import com.ixmebex.framework.application.Application;
import com.ixmebex.framework.email.manager.EmailManager;
import com.ixmebex.framework.email.vo.Emailq;

import java.util.Map;

import javax.mail.internet.MimeMessage;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * The queue is sent by the application's own schedule (every second under surefire), never by the test.
 */
public class EmailQueueTest {

	private static GreenMail greenMail;
	private static JdbcTemplate jdbc;
	private static EmailManager manager;

	/**
	 * The SMTP server is started before any mail is queued so the schedule has somewhere to
	 * deliver; TestDatabase.jdbc also makes sure the tables exist.
	 */
	@BeforeClass
	public static void startSmtpServer() {
		greenMail = new GreenMail(ServerSetupTest.SMTP);
		greenMail.start();
		jdbc = TestDatabase.jdbc();
		manager = (EmailManager) Application.lookupBean(EmailManager.BEAN_NAME);
	}

	@AfterClass
	public static void stopSmtpServer() {
		greenMail.stop();
	}

	private static String queue(String to, String subject) {
		Emailq mail = new Emailq(true);
		mail.setEmailFrom("sender@localhost");
		mail.setEmailTo(to);
		mail.setEmailSubject(subject);
		// The <NEWLINE> marker is expected back as a real line break in the delivered text.
		mail.setEmailMsg("Line one<NEWLINE>Line two");
		mail.setEmailType(Emailq.TYPE_TEXT);
		mail.setAddBy("test");
		manager.saveEmailq(mail);
		return mail.getEmailId();
	}

	/** The row once its column holds the value, or as it is after 15 s. */
	private static Map<String, Object> awaitRow(String emailId, String column, Object value) throws InterruptedException {
		long end = System.currentTimeMillis() + 15000;
		while (true) {
			Map<String, Object> row = jdbc.queryForMap("SELECT EMAIL_STATUS, EMAIL_RETRY FROM app_emailq WHERE EMAIL_ID = ?", emailId);
			// On timeout the last row read is returned instead of failing, so the caller's
			// assertion reports the value actually found.
			if (value.equals(row.get(column)) || System.currentTimeMillis() > end) {
				return row;
			}
			Thread.sleep(200);
		}
	}

	@Test
	public void scheduleSendsQueuedMailOverSmtp() throws Exception {
		String emailId = queue("ann@localhost", "S1 queued");
		// Waits up to 15 s for the schedule to send; the received array is read only once at least
		// one message has arrived.
		assertTrue(greenMail.waitForIncomingEmail(15000, 1));
		MimeMessage message = greenMail.getReceivedMessages()[0];
		assertEquals("S1 queued", message.getSubject());
		// SMTP carries CRLF line endings, so they are normalized and trailing whitespace trimmed
		// before comparing.
		assertEquals("Line one\nLine two", ((String) message.getContent()).replace("\r\n", "\n").trim());
		// The status is polled because the row may be updated after the server already holds the
		// message.
		assertEquals("SENT", awaitRow(emailId, "EMAIL_STATUS", "SENT").get("EMAIL_STATUS"));
	}

	@Test
	public void undeliverableMailCountsRetriesUpToTheLimit() throws Exception {
		String emailId = queue("not an address@@", "S1 undeliverable");
		// Each scheduled run fails on the malformed address and adds one retry, until the count
		// reaches 3.
		assertEquals(3, awaitRow(emailId, "EMAIL_RETRY", 3).get("EMAIL_RETRY"));
		// Longer than one schedule period, so at least one further run has passed.
		Thread.sleep(1500); // a later run of the schedule must leave it alone
		Map<String, Object> row = awaitRow(emailId, "EMAIL_RETRY", 3);
		assertEquals(3, row.get("EMAIL_RETRY"));
		// The failed mail stays PEND; only the retry count records the failures.
		assertEquals("PEND", row.get("EMAIL_STATUS"));
		// With limit 3 a mail already at retry 3 is not offered, so the limit is exclusive.
		Emailq first = manager.getFirstNotProcessEmail(3);
		assertTrue(first == null || !emailId.equals(first.getEmailId()));
	}

	@Test
	public void firstPendingMailIsTheNewestBelowTheRetryLimit() {
		// retry 3 keeps these rows away from the schedule, whose limit is 3
		String sql = "INSERT INTO app_emailq (EMAIL_ID, EMAIL_TO, EMAIL_SUBJECT, EMAIL_STATUS, EMAIL_RETRY, DATETIME_ADD, VERSION)"
				+ " VALUES (?, 'x@localhost', 'S1', ?, 3, ?, 0)";
		// Dates far ahead make these rows the newest in the table, whatever other tests have
		// queued.
		jdbc.update(sql, "S1-OLDER", "PEND", "2099-01-01 00:00:00");
		jdbc.update(sql, "S1-NEWER", "PEND", "2100-01-01 00:00:00");
		jdbc.update(sql, "S1-SENT", "SENT", "2101-01-01 00:00:00");
		try {
			// Limit 4 admits the retry-3 rows; the newer PEND row wins, and the SENT row is passed
			// over despite its later date.
			assertEquals("S1-NEWER", manager.getFirstNotProcessEmail(4).getEmailId());
		} finally {
			// Deleted in finally so these rows never linger for other tests' lookups.
			jdbc.update("DELETE FROM app_emailq WHERE EMAIL_ID LIKE 'S1-%'");
		}
	}
}
