/*
 * Turns a Base64-encoded HTML login template into finished page bytes. process decodes the
 * template, reads it as UTF-8 and rewrites it in a fixed order. First, if an incompatible-browser
 * message was given, the login form block is swapped for an error row. Then [KEY] tokens are
 * filled from the replacements map, and last [SECTION:KEY] tokens are filled from the localization
 * messages. Each step works on the previous step's output, so tokens inside the inserted message
 * are filled too.
 */
package com.calrario.webappcommon.login;

import com.calrario.l10n.Messages;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.xerces.impl.dv.util.Base64;

public class LoginPageTemplateProcessor {

    /**
     * Matches two-part tokens such as [LOGIN:TITLE]; the colon keeps them from matching
     * REPLACEMENT, so neither pass takes the other's tokens.
     */
    private static final Pattern LOCALIZATION = Pattern.compile("\\[[A-Z_]+:[A-Z_]+\\]");

    private static final String LOGIN_FORM_START_STRING = "<!-- login-form-start -->";
    private static final String LOGIN_FORM_END_STRING = "<!-- login-form-end -->";

    private static final Pattern REPLACEMENT = Pattern.compile("\\[[A-Z_]+\\]");

    private final String contentBase64;
    private final Messages localization;
    private final Map<String, String> replacements;
    /**
     * Null leaves the login form in place; only the four-argument constructor can set it.
     */
    private String incompatibleBrowserMessage;

    public LoginPageTemplateProcessor(String contentBase64, Messages localization,
            Map<String, String> replacements, String incompatibleBrowserMessage) {
        this.contentBase64 = contentBase64;
        this.localization = localization;
        this.replacements = replacements;
        this.incompatibleBrowserMessage = incompatibleBrowserMessage;
    }

    public LoginPageTemplateProcessor(String contentBase64, Messages localization,
            Map<String, String> replacements) {
        this(contentBase64, localization, replacements, null);
    }

    public ByteArrayOutputStream process() throws IOException {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // The decoded bytes are later read as UTF-8.
        byte[] bytes = Base64.decode(contentBase64);
        baos.write(bytes);

        // Gets back a fresh stream holding the rewritten page, so the decoded buffer above is
        // dropped.
        baos = findReplecements(baos);

        return baos;
    }

    private ByteArrayOutputStream findReplecements(ByteArrayOutputStream baos) throws IOException {
        String content = new String(baos.toByteArray(), StandardCharsets.UTF_8);

        if (incompatibleBrowserMessage != null) {
            content = replaceLoginForm(content);
        }

        content = findOtherReplacements(content);

        content = findLocalizationReplacements(content);

        ByteArrayOutputStream result = new ByteArrayOutputStream();
        result.write(content.getBytes(StandardCharsets.UTF_8));
        return result;
    }

    private String replaceLoginForm(String content) {
        int startIndex = content.indexOf(LOGIN_FORM_START_STRING);
        if (startIndex > -1) {
            // Everything from the start marker through the end of the end marker is cut out,
            // markers included, and one table row holding the message goes in its place.
            int endIndex = content.indexOf(LOGIN_FORM_END_STRING) + LOGIN_FORM_END_STRING.length();
            content = content.substring(0, startIndex)
                    + "<tr><td><div style=\'font-weight: bold; color: #cc0000\'>"
                    + incompatibleBrowserMessage + "</div></td></tr>"
                    + content.substring(endIndex);
        }
        return content;
    }

    private String findLocalizationReplacements(String content) {
        Matcher localizationMatcher = LOCALIZATION.matcher(content);

        while (localizationMatcher.find()) {
            String[] value = content.substring(localizationMatcher.start() + 1,
                    localizationMatcher.end() - 1).split(":");
            // The message is quoted so '$' and '\' are kept literally, unlike the plain
            // replacements, which have '$' stripped.
            content = localizationMatcher.replaceFirst(
                    Matcher.quoteReplacement(localization.get(value[0], value[1])));

            // A new matcher is needed after each replacement because the content string changed,
            // so the search starts again from the beginning.
            localizationMatcher = LOCALIZATION.matcher(content);
        }

        return content;
    }

    private String findOtherReplacements(String content) throws IOException {
        Matcher matcher = REPLACEMENT.matcher(content);

        while (matcher.find()) {
            // Strips the brackets to get the map key, e.g. with USER_NAME mapped to Ann, "Hi
            // [USER_NAME]" becomes "Hi Ann".
            String value = content.substring(matcher.start() + 1, matcher.end() - 1);
            String replacement = replacements.get(value);
            if (replacement != null) {
                replacement = replacement.replace("$", ""); // replaceFirst treats '$' as a
                                                            // group reference
                content = matcher.replaceFirst(replacement);
            } else {
                // A token with no entry in the map is removed, e.g. "a[UNKNOWN]b" gives "ab".
                content = matcher.replaceFirst("");
            }

            matcher = REPLACEMENT.matcher(content);
        }

        return content;
    }
}
