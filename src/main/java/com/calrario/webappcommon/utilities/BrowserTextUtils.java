package com.calrario.webappcommon.utilities;

import com.calrario.common.XTMLogger;
import com.calrario.common.text.TextUtils;
import com.calrario.common.text.TextWrapper;
import com.calrario.common.xml.XMLUtils;
import com.calrario.common.xml.tokenizer.XmlToken;
import com.calrario.common.xml.tokenizer.XmlTokenier;

import java.io.StringReader;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.stream.XMLStreamException;

import org.apache.html.dom.HTMLDocumentImpl;
import org.cyberneko.html.parsers.DOMFragmentParser;
import org.w3c.dom.DocumentFragment;
import org.w3c.dom.Element;
import org.xml.sax.InputSource;

/**
 * Static helpers that reshape editor text between raw markup, XML that a DOM parser can read, and
 * the escaped form the browser displays.
 */
public class BrowserTextUtils {

    // default logger class
    private static XTMLogger logger = new XTMLogger(BrowserTextUtils.class);

    /**
     * Captures the tag name of self-closing z tags with a numeric suffix, so "<z12/>" can become
     * "&lt;z12/&gt;".
     */
    private static final Pattern LT_GT_REMOVER = Pattern.compile("<(z[0-9]+)/>");
    private static final Pattern SP_REMOVER = Pattern.compile("<sp/>");
    /**
     * Matches the escaped form that changeLtAndGt produces, so colourSpTags only finds anything
     * after that method has run.
     */
    private static final Pattern SP_COLOUR = Pattern.compile("&lt;sp/&gt;");
    private static final Pattern NEW_LINE_PATTERN = Pattern.compile("\n");
    /**
     * A brace placeholder with one space in front; the group keeps the placeholder so only the
     * space is replaced.
     */
    private static final Pattern SPACE_BEFORE_VARIABLES = Pattern.compile(" (\\{[^\\}]+\\})");
    private static final Pattern SPACE_AFTER_VARIABLES = Pattern.compile("(\\{[^\\}]+\\}) ");
    private static final Pattern WBR_TAG = Pattern.compile("<wbr>");

    /**
     * Cleans up input text. Removes invalid characters, adds double quotes to attributes that are not quoted, closes
     * all html-tags, removes new line characters, encodes entities. It should be possible to pass this text
     * to dom parser and get valid xml. Other description can be found in TextUtils class.
     * 
     * @throws XMLStreamException
     *             if error occurs during text preparation
     */
    public static String convertToXML(String text) throws XMLStreamException {
        String newText = text;

        // remove illegal characters
        newText = TextUtils.stripInvalidXMLCharacters(text, "");

        // addQuotationMarksToAttributes
        newText = TextUtils.addQuotationMarksToAttributes(newText);

        // close tags, if they are not closed
        newText = TextUtils.closeTags(newText);

        // remove new lines
        newText = TextUtils.removeNewLines(newText);

        // change multiple spaces into space and non breaking space alternatively
        newText = TextUtils.utilizeSpaces(newText);

        // escape entities that are not html entities
        newText = TextUtils.removeNonHTMLEntities(newText);

        // NekoHTML parses the cleaned text into a fragment. Hanging it under a throwaway "a"
        // element lets only that element's children be serialized, so the wrapper never reaches
        // the output.
        DOMFragmentParser parser = new DOMFragmentParser();
        try {
            HTMLDocumentImpl doc = new HTMLDocumentImpl();
            DocumentFragment frag = doc.createDocumentFragment();
            org.xml.sax.InputSource is = new InputSource(new StringReader(newText));
            parser.parse(is, frag);
            Element elm = doc.createElement("a");
            elm.appendChild(frag);
            newText = XMLUtils.serializeElementChildrenToString(elm);
        } catch (Throwable e) {
            logger.error("Cannot clean html: " + text, e);
            throw new XMLStreamException(e);
        }

        return newText;
    }

    /**
     * Replaces end of line with br node. Converts string to a format that is suitable for sending to browser.
     * 
     * @param text
     * @return ready to send string
     */
    public static String prepareBeforeSending(String text) {
        // Both the named entity and raw apostrophes end up as the numeric reference, so "it's"
        // becomes "it&#39;s".
        text = text.replaceAll("&apos;", "&#39;");
        text = text.replaceAll("\'", "&#39;");
        // Only "\n" is replaced; a "\r" is kept, so "a\r\nb" becomes "a\r<br />b".
        text = text.replaceAll("\n", "<br />");
        return text;
    }

    public static String prepareBeforeSendingWithWrapping(String text) {
        // Wrapping runs after the br insertion, so the wrapper sees "<br />" markup rather than
        // newlines.
        text = prepareBeforeSending(text);
        text = TextWrapper.wrapText(text);
        return text;
    }

    /**
     * Converts <z1/>, <z2/>... tags in visible form.
     * 
     * @param text
     * @return ready to use string, with converted tags
     */
    public static String changeLtAndGt(String text) {
        Matcher ltMatcher = LT_GT_REMOVER.matcher(text);
        String newText = ltMatcher.replaceAll("&lt;$1/&gt;");
        Matcher spMatcher = SP_REMOVER.matcher(newText);
        newText = spMatcher.replaceAll("&lt;sp/&gt;");
        return newText;
    }

    /**
     * Converts <sp/> tags to span tags to be shown as grey color on web editor screen.
     * 
     * @param text
     * @return ready to use string on web editor, with converted tags
     */
    public static String colourSpTags(String text) {
        Matcher spMatcher = SP_COLOUR.matcher(text);
        text = spMatcher.replaceAll("<span contentEditable=\"false\" class=\"nbsp\" title=\"inline\">&lt;sp/&gt;</span>");
        return text;
    }

    /**
     * Each "\n" becomes exactly one space; "\r" is left in place.
     */
    public static String removeNewLines(String text) {
        Matcher newLineMatcher = NEW_LINE_PATTERN.matcher(text);
        text = newLineMatcher.replaceAll(" ");
        return text;
    }

    /**
     * Replaces spaces and tabs in the end of translations into {@code &nbsp;} entities.
     * 
     * @param text
     * @return
     */
    public static String convertEndSpacesToNbsp(String text) {
        StringBuilder content = new StringBuilder();
        // Encoded spaces are decoded first so that they count as trailing whitespace below.
        Pattern encodedSpacesPattern = Pattern.compile("&#32;");
        Matcher matcher = encodedSpacesPattern.matcher(text);
        text = matcher.replaceAll(" ");

        // parse text to tokens
        XmlTokenier tokenizer = new XmlTokenier(text);
        List<XmlToken> tokens = tokenizer.process();
        // The run of whitespace or non-breaking spaces at the very end of a token's text.
        Pattern spacesPattern = Pattern.compile("[\\s\\xA0]+$");

        // iterate from end to check for new lines and spaces
        for (int i = tokens.size() - 1; i >= 0; i--) {
            XmlToken token = tokens.get(i);
            if (!token.isTag()) {
                if (token.containsText()) {
                    matcher = spacesPattern.matcher(token.getText());
                    // if there is end of spaces or new lines
                    if (matcher.find()) {
                        // replace them
                        StringBuilder newText = new StringBuilder();
                        // add text to space
                        newText.append(token.getText().substring(0, matcher.start()));
                        // add spaces
                        for (int j = 0; j < matcher.end() - matcher.start(); j++) {
                            newText = newText.append("&nbsp;");
                        }
                        token.setText(newText.toString());
                    }
                    // Stops here even when this token has no trailing whitespace, so earlier
                    // tokens are never touched.
                    break;
                } else {
                    matcher = spacesPattern.matcher(token.getText());
                    token.setText(matcher.replaceAll("&nbsp;"));
                }
            }
        }

        // rewrite the text
        for (XmlToken token : tokens) {
            content.append(token.getText());
        }

        return content.toString();
    }

    /**
     * Replaces each space of multiple spaces in translations into {@code &nbsp;}, starting from the beginning of the
     * string.
     * 
     * @param text
     * @return
     */
    public static String convertMultipleSpacesToNbsp(String text) {
        StringBuilder content = new StringBuilder();
        Pattern encodedSpacesPattern = Pattern.compile("&#32;");
        Matcher matcher = encodedSpacesPattern.matcher(text);
        text = matcher.replaceAll(" ");

        // parse text to tokens
        XmlTokenier tokenizer = new XmlTokenier(text);
        List<XmlToken> tokens = tokenizer.process();
        // Two or more whitespace characters in a row; a single space is left alone.
        Pattern spacesPattern = Pattern.compile("[\\s\\xA0][\\s\\xA0]+");

        for (XmlToken token : tokens) {
            if (!token.isTag()) {
                String tmp = token.getText();
                matcher = spacesPattern.matcher(tmp);
                // if there are multiple spaces or new lines
                while (matcher.find()) {
                    // replace them
                    StringBuilder buffer = new StringBuilder();
                    // add text to space
                    buffer.append(tmp.substring(0, matcher.start()));
                    // add one nbsp for each space
                    for (int i = 0; i < matcher.end() - matcher.start(); i++) {
                        buffer.append("&nbsp;");
                    }
                    // add reminding text
                    buffer.append(tmp.substring(matcher.end()));
                    tmp = buffer.toString();
                    // Matches again from the start of the rebuilt text. This ends because each
                    // pass removes one run and &nbsp; contains no whitespace.
                    matcher = spacesPattern.matcher(tmp);
                }
                token.setText(tmp);
            }
        }

        // rewrite the text
        for (XmlToken token : tokens) {
            content.append(token.getText());
        }

        return content.toString();
    }

    /**
     * Replaces spaces before and after {@code {variable}} placeholders with {@code &nbsp;}.
     * 
     * @param text
     * @return
     */
    public static String prepareTextForRTL(String text) {
        // Two passes, so " {x} " becomes "&nbsp;{x}&nbsp;". quoteReplacement keeps any "$" or "\"
        // in the placeholder literal.
        Matcher matcher = SPACE_BEFORE_VARIABLES.matcher(text);

        StringBuffer stringBuilder = new StringBuffer();
        while (matcher.find()) {
            matcher.appendReplacement(stringBuilder, "&nbsp;" + Matcher.quoteReplacement(matcher.group(1)));
        }
        matcher.appendTail(stringBuilder);
        text = stringBuilder.toString();

        matcher = SPACE_AFTER_VARIABLES.matcher(text);
        stringBuilder = new StringBuffer();
        while (matcher.find()) {
            matcher.appendReplacement(stringBuilder, Matcher.quoteReplacement(matcher.group(1)) + "&nbsp;");
        }
        matcher.appendTail(stringBuilder);
        text = stringBuilder.toString();

        return text;
    }

    /**
     * Replaces all valid occurrences of <wbr> html tag to the form transformation can handle it, the <wbr/>.
     * 
     * @param text
     * @return
     */
    public static String convertWbrToProperTags(String text) {
        // Only the exact lowercase "<wbr>" matches; "<WBR>" or "<wbr />" stay as they are.
        text = WBR_TAG.matcher(text).replaceAll("<wbr/>");
        return text;
    }

}
