/*
 * Sends moderator mails through ModeratorMessage to a GreenMail SMTP server started for each test
 * and inspects what arrived. The mail/port system property carries the server's random port to the
 * mail code and is removed after each test. One test checks subject, sender and body of a built
 * mail; the other checks that a message with no recipients is refused and nothing is delivered.
 */
package com.calrario.webappcommon.mailing;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.calrario.common.hibernate.components.AddressBase;
import com.calrario.common.hibernate.components.PersonalBaseDetails;
import com.calrario.common.locale.LocaleDescriptor;
import com.calrario.common.process.ProcessorException;
import com.calrario.webappcommon.locale.LocalizationUtils;
import com.calrario.webappcommon.mailing.generals.moderatoremails.ModeratorMessage;
import com.calrario.webappcommon.mailing.generals.moderatoremails.ModeratorMessageTO;
import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.GreenMailUtil;
import com.icegreen.greenmail.util.ServerSetup;

import javax.mail.internet.MimeMessage;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ModeratorMessageTest {

	private GreenMail smtp;

	@BeforeEach
	void startSmtp() {
		// Port 0 picks a free port on the loopback address.
		smtp = new GreenMail(new ServerSetup(0, "127.0.0.1", ServerSetup.PROTOCOL_SMTP));
		smtp.setUser("xtm", "xtm");
		smtp.start();
		// Must be set after start, when the actual port is known.
		System.setProperty("mail/port", String.valueOf(smtp.getSmtp().getPort()));
	}

	@AfterEach
	void stopSmtp() {
		smtp.stop();
		// Cleared so no later test sends to a stopped server's port.
		System.clearProperty("mail/port");
	}

	/**
	 * Builds a complete message for the given recipients; the text holds HTML and a newline so
	 * escaping shows in the body.
	 */
	private static ModeratorMessageTO message(String... emails) {
		ModeratorMessageTO to = new ModeratorMessageTO();
		to.setEmails(emails);
		to.setFreemarkerDirectory("mail-templates");
		to.setMessage("Please <b>help</b>\nme");
		AddressBase address = new AddressBase();
		address.setEmail("anna@localhost");
		to.setAddress(address);
		PersonalBaseDetails person = new PersonalBaseDetails();
		person.setFirstName("Anna");
		person.setLastName("Nowak");
		to.setPersonalBaseDetails(person);
		to.setUserId(7L);
		to.setClient("acme");
		to.setUsername("anna");
		to.setUserFullName("Anna Nowak");
		to.setApplicationName("PM");
		to.setHomePageURL("http://localhost:8090/");
		return to;
	}

	@Test
	void moderatorMailIsBuiltAndSent() throws Exception {
		// Locale en_US with one recipient; process builds and sends synchronously, so the mail is
		// already received below.
		new ModeratorMessage(LocalizationUtils.obtainLocale(new LocaleDescriptor("en_US", null)), message("support@localhost")).process();

		MimeMessage[] received = smtp.getReceivedMessages();
		assertEquals(1, received.length);
		assertEquals("[XTM]Message from a user", received[0].getSubject());
		// The From address is the user's own address from the message.
		assertEquals("anna@localhost", ((javax.mail.internet.InternetAddress) received[0].getFrom()[0]).getAddress());
		String body = GreenMailUtil.getBody(received[0]);
		// The user's HTML arrives escaped, so "<b>" appears as "&lt;b&gt;".
		assertTrue(body.contains("acme") && body.contains("Please &lt;b&gt;help&lt;/b&gt;"), body);
		// The footer joins the home page URL and the application name.
		assertTrue(body.contains("More information: http://localhost:8090/ (PM)"), body);
	}

	@Test
	void mailWithoutAddressIsRefused() {
		// No recipients and a null locale: process throws ProcessorException before anything is
		// sent.
		ModeratorMessage mail = new ModeratorMessage(null, message());
		assertThrows(ProcessorException.class, mail::process);
		assertEquals(0, smtp.getReceivedMessages().length);
	}

}
