/*
 * Rewrites mrk tags in a text into span elements that carry term data. decorate stores the text;
 * when the TO holds a non-empty map, changeMrkToSpans scans it with mrkPattern. Each open tag
 * becomes a span built by createMrkOpenSpan from the attributes collected by prepareTermsList.
 * Each closing tag becomes a closing span only while deep is positive. The fields hold state
 * shared by these methods, and deep is never reset, so it carries over from one decorate call to
 * the next.
 */
package com.calrario.webapps.utils.editor.decorators;

import com.calrario.common.text.TextUtils;
import com.calrario.webapps.utils.decorators.ITextDecorator;
import com.calrario.xtmterm.to.Status;
import com.calrario.xtmterm.to.TermDTO;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The TermDecorator changes &lt;mrk&gt; tags into &lt;span&gt; tags
 * carrying the terms. The content between the tags is kept.
 */
public class TermDecorator implements ITextDecorator {

	/**
	 * Stays null after the no-argument constructor, in which case decorate returns the text
	 * unchanged.
	 */
	private BasicTermDecorationTO termDecorationTO;

	private static final String CLOSE_MRK_TAG = "</mrk>";
	private final static String SOURCE_MARK = "";
	private final static String TARGET_MARK = "";

	/**
	 * The two templates differ only by a space before the closing bracket. Each placeholder is
	 * replaced in createMrkOpenSpan.
	 */
	private final static String OPEN_SPAN_ONCLICK_TEMPLATE = "<span id=\"_SPANID_\" warn=\"_WARNING_\" name=\"_SPANID_\" termid=\"_TERMID_\" class=\"term\" title=\"term\" count=\"_TERMSCOUNT_\"_TERMSVALUES_ >";
	private final static String OPEN_SPAN_TEMPLATE = "<span id=\"_SPANID_\" warn=\"_WARNING_\" name=\"_SPANID_\" termid=\"_TERMID_\" class=\"term\" title=\"term\" count=\"_TERMSCOUNT_\"_TERMSVALUES_>";
	private final static String CLOSE_SPAN_TEMPLATE = "</span>";
	/**
	 * A span carries at most this many terms; any further ones set the warning flag.
	 */
	public static final int MAX_NUMBER_OF_TERMS = 10;

	/**
	 * Group 1 holds the id for an open tag and is null for a closing tag. Open tags with any other
	 * attribute form are not matched and stay in the text.
	 */
	private static Pattern mrkPattern = Pattern.compile("<mrk id=\"([^\"]+)\">|</mrk>");

	private String text;
	private StringBuilder termsText;
	private int termsCount;
	/**
	 * Number of spans emitted but not yet closed.
	 */
	private int deep;
	private String finalText;
	private boolean prevented;

	public TermDecorator() {
	}

	public TermDecorator(BasicTermDecorationTO termDecorationTO) {
		this.termDecorationTO = termDecorationTO;
	}

	@Override
	public String decorate(String text) {
		this.text = text;
		if (termDecorationTO != null && termDecorationTO.getMrkTranslations() != null
				&& termDecorationTO.getMrkTranslations().size() > 0) {
			changeMrkToSpans();
		} else {
			finalText = text;
		}
		return finalText;
	}

	private void changeMrkToSpans() {
		Matcher matcher = mrkPattern.matcher(text);
		StringBuffer outputText = new StringBuffer();
		while (matcher.find()) {
			String replacement = null;
			// The pattern always has one group, so a null group 1 marks a closing tag.
			if (matcher.groupCount() != 0 && matcher.group(1) != null) {
				replacement = createMrkOpenSpan(matcher.group(1));
			} else {
				replacement = createMrkCloseSpan();
			}
			// Quoting keeps any $ or backslash in the term values literal.
			matcher.appendReplacement(outputText, Matcher.quoteReplacement(replacement));
		}
		matcher.appendTail(outputText);
		finalText = outputText.toString();
	}

	private String createMrkCloseSpan() {
		String closeSpan = "";
		if (deep > 0) {
			closeSpan = CLOSE_SPAN_TEMPLATE;
			deep--;
		}
		return closeSpan;
	}

	/**
	 * _SPANID_ gets the side mark followed by the id; _TERMID_ gets the id alone. An id with no
	 * terms yields an empty string, which removes the open tag.
	 */
	private String createMrkOpenSpan(String id) {
		String spanText = termDecorationTO.isSource() ? OPEN_SPAN_ONCLICK_TEMPLATE : OPEN_SPAN_TEMPLATE;
		prepareTermsList(id);

		if (termsCount > 0) {
			StringBuilder stringBuilder = new StringBuilder();
			TextUtils.ignoreReturnObject(termDecorationTO.isSource() ? stringBuilder.append(SOURCE_MARK) : stringBuilder
					.append(TARGET_MARK));
			stringBuilder.append(id);

			if (!prevented) {
				spanText = spanText.replaceAll("_WARNING_", "no");
			} else {
				spanText = spanText.replaceAll("_WARNING_", "yes");
			}
			spanText = spanText.replaceAll("_TERMSCOUNT_", String.valueOf(termsCount));
			spanText = spanText.replaceAll("_TERMSVALUES_", Matcher.quoteReplacement(termsText.toString()));
			spanText = spanText.replaceAll("_TERMID_", id);
			spanText = spanText.replaceAll("_SPANID_", stringBuilder.toString());

			// Only a span that was actually emitted is counted, so a later closing tag can close
			// it.
			deep++;
		} else {
			spanText = "";
		}
		return spanText;
	}

	/**
	 * Resets the per-tag state and fills termsText with numbered attributes for the id's terms.
	 */
	private void prepareTermsList(String id) {
		termsText = new StringBuilder();
		termsCount = 0;
		prevented = false;
		List<TermDTO> translations = termDecorationTO.getMrkTranslations().get(id);
		if (translations != null && translations.size() > 0) {
				for (TermDTO translation : translations) {
					// The check runs before a term is appended: with eleven terms, ten are written
					// and prevented becomes true; with exactly ten, all are written and prevented
					// stays false.
					if (termsCount == MAX_NUMBER_OF_TERMS) {
						prevented = true;
						break;
					}

					// Escapes quotes, dollar signs and carets so the term fits inside a
					// double-quoted attribute.
					String updatedTranslation = translation.getTerm().replaceAll("\'", "&#39;")
						.replaceAll("&apos;", "&#39;").replaceAll("\"", "&quot;").replaceAll("\\$", "&#36;")
						.replaceAll("\\^", "&#94;");

					// Missing additional info or a missing status gives an empty attribute value.
					Status srcStatusEnum = translation.getAdditionalInfo() == null ? null
							: translation.getAdditionalInfo().getSrcStatus();
					Status tgtStatusEnum = translation.getAdditionalInfo() == null ? null
							: translation.getAdditionalInfo().getTgtStatus();
					String srcStatus = srcStatusEnum == null ? "" : srcStatusEnum.toString();
					String tgtStatus = tgtStatusEnum == null ? "" : tgtStatusEnum.toString();
					// The pre-increment gives the first term suffix 1, producing sourceStatus1,
					// value1, databaseId1 and targetStatus1.
					termsText.append(" sourceStatus").append(++termsCount).append("=\"").append(srcStatus).append("\"")
						.append(" value").append(termsCount).append("=\"").append(updatedTranslation).append("\"")
						.append(" databaseId").append(termsCount).append("=\"").append(translation.getId()).append("\"")
						.append(" targetStatus").append(termsCount).append("=\"").append(tgtStatus).append("\"");
				}
		}
	}

}
