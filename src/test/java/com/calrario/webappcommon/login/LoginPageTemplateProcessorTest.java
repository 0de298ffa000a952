/*
 * Runs LoginPageTemplateProcessor on small templates with an en_US locale and one TITLE value,
 * checking placeholder replacement and the swap of the login form for a browser warning.
 */
package com.calrario.webappcommon.login;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.calrario.common.locale.LocaleDescriptor;
import com.calrario.webappcommon.locale.LocalizationUtils;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Collections;

import org.junit.jupiter.api.Test;

class LoginPageTemplateProcessorTest {

	private static String process(String template, String incompatibleBrowserMessage) throws Exception {
		// The processor takes the template Base64-encoded from UTF-8 bytes.
		String base64 = Base64.getEncoder().encodeToString(template.getBytes(StandardCharsets.UTF_8));
		// The value "Sign in $now" comes out as "Sign in now", so a '$' in a value does not
		// survive replacement.
		return new LoginPageTemplateProcessor(base64, LocalizationUtils.obtainLocale(new LocaleDescriptor("en_US", null)),
				Collections.singletonMap("TITLE", "Sign in $now"), incompatibleBrowserMessage).process().toString();
	}

	@Test
	void placeholdersAreReplacedAndLocalized() throws Exception {
		String template = "<h1>[TITLE]</h1>[UNKNOWN]<!-- login-form-start --><form/><!-- login-form-end --><p>[COMMON:ALL]</p>";
		// [UNKNOWN] is removed, [COMMON:ALL] is looked up in the locale as "All", and the form
		// markers are kept when no message is given.
		assertEquals("<h1>Sign in now</h1><!-- login-form-start --><form/><!-- login-form-end --><p>All</p>", process(template, null));
	}

	@Test
	void incompatibleBrowserMessageTakesTheFormsPlace() throws Exception {
		String template = "<table><!-- login-form-start --><form/><!-- login-form-end --></table>";
		// With a message, everything from the start marker to the end marker, markers included,
		// becomes one table row holding the message in bold red.
		assertEquals("<table><tr><td><div style='font-weight: bold; color: #cc0000'>Old browser</div></td></tr></table>",
				process(template, "Old browser"));
	}

}
