package com.calrario.qa;

import com.calrario.qa.qatest.IQATest;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Runs QA tests on a translated phrase, whose tags are empty placeholder elements such as {@code <x0/>}, and marks
 * the warnings found in it: {@code <mrk:qa>} around the phrase carries the warnings on the whole phrase, an inner
 * {@code <mrk:qa>} around each range carries the warnings on that range.
 */
public class Qa {
	/**
	 * Removing the placeholder tags means brackets and identity are judged on the text alone.
	 */
	private static final Pattern TAG = Pattern.compile("<[^>]*>");
	/**
	 * Matches a run of the same mark, such as "!!" or ",,,". The lookbehind keeps an entity's
	 * closing semicolon, as in "&amp;;", from starting a run.
	 */
	private static final Pattern REPEATED_MARKS = Pattern.compile("(?<!&#?\\w{1,8})([!?,;:])\\1+");
	private static final String[][] BRACKETS = {{"(", ")"}, {"[", "]"}, {"{", "}"}};

	private final Set<WarningMessage> warnings = new LinkedHashSet<WarningMessage>();

	/**
	 * Tests the target text; a null test set runs every test. compareToSource turns on the tests against the source.
	 *
	 * @return the warnings found, kept for hasWarnings and decorateText
	 */
	public Set<WarningMessage> test(String sourceLanguage, String targetLanguage, String sourceText, String targetText, IQATest tests,
			boolean compareToSource, String originalText) {
		// Warnings from the previous call are dropped; decorateText uses only the latest test.
		warnings.clear();
		String plainTarget = TAG.matcher(targetText).replaceAll("").trim();
		// An empty target is never reported as identical, and the source is compared with its tags
		// removed.
		if (compareToSource && active(tests, WarningTypes.IdenticaSourceAndTarget) && sourceText != null && !plainTarget.isEmpty()
				&& plainTarget.equals(TAG.matcher(sourceText).replaceAll("").trim())) {
			warnings.add(new WarningMessage(WarningTypes.IdenticaSourceAndTarget, -1, -1));
		}
		if (active(tests, WarningTypes.UnevenNumberofOpeningAndClosingBrackets)) {
			for (String[] pair : BRACKETS) {
				if (count(plainTarget, pair[0]) != count(plainTarget, pair[1])) {
					// One warning covers all pairs. Only the counts are compared, so ")(" passes.
					warnings.add(new WarningMessage(WarningTypes.UnevenNumberofOpeningAndClosingBrackets, -1, -1));
					break;
				}
			}
		}
		if (active(tests, WarningTypes.MultiplePunctuationMarks)) {
			// Matched on the raw target, tags included, so the offsets fit the text that
			// decorateText receives.
			Matcher marks = REPEATED_MARKS.matcher(targetText);
			while (marks.find()) {
				warnings.add(new WarningMessage(WarningTypes.MultiplePunctuationMarks, marks.start(), marks.end()));
			}
		}
		// Returns a copy, so callers cannot change the warnings kept here.
		return new LinkedHashSet<WarningMessage>(warnings);
	}

	private static boolean active(IQATest tests, WarningTypes type) {
		return tests == null || tests.isActive(type);
	}

	private static int count(String text, String mark) {
		// For example, "(a)(b" minus "(" leaves "a)b", and 5 - 3 = 2.
		return text.length() - text.replace(mark, "").length();
	}

	public boolean hasWarnings() {
		return !warnings.isEmpty();
	}

	/**
	 * Marks the warnings of the last test in the text that was tested.
	 */
	public String decorateText(String text) {
		StringBuilder decorated = new StringBuilder(text);
		StringBuilder whole = new StringBuilder();
		List<WarningMessage> ranged = new ArrayList<WarningMessage>();
		for (WarningMessage warning : warnings) {
			if (warning.getStart() < 0) {
				whole.append(warningTag(warning));
			} else {
				// Prepending reverses the ascending order, so later ranges are inserted first and
				// earlier offsets stay valid.
				ranged.add(0, warning);
			}
		}
		for (WarningMessage warning : ranged) {
			// End is inserted before start, so the closing tag does not shift the start offset.
			decorated.insert(warning.getEnd(), "</mrk:qa>").insert(warning.getStart(), "<mrk:qa>" + warningTag(warning));
		}
		return "<mrk:qa xmlns:mrk=\"urn:calrario-qa\">" + whole + decorated + "</mrk:qa>";
	}

	private static String warningTag(WarningMessage warning) {
		return "<warning type=\"" + warning.getType() + "\"/>";
	}
}
