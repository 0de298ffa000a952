/*
 * Builds the data-table payload for concordance search results from a list of Tu records. decorate
 * maps the listing configuration's element names onto ConcordanceColumn constants and drops names
 * with no matching constant; it also drops PROJECT and CUSTOMER when they are not allowed. convert
 * then turns each record into one row of string cells in that column order. The searched side's
 * text comes from the ConcordanceTextProcessor chosen by searchIn in the constructor. Matches of
 * the word are wrapped in escaped red span markup, by markConcWordExact when exact matching is on
 * and by the stem-based markConcWord otherwise.
 */
package com.calrario.webapps.utils.common.decorators;

import com.google.common.base.Enums;
import com.google.common.base.Function;
import com.google.common.base.Predicate;
import com.google.common.collect.FluentIterable;
import com.google.common.collect.ImmutableList;
import com.calrario.common.conversion.LongConversion;
import com.calrario.common.datetime.IDataFormatter;
import com.calrario.common.exception.ExceptionUtil;
import com.calrario.common.text.StemmerFacade;
import com.calrario.common.text.TextUtils;
import com.calrario.common.text.TextUtilsException;
import com.calrario.common.xml.XMLUtils;
import com.calrario.tm.db.operations.dtos.SearchIn;
import com.calrario.tm.db.tu.Tu;
import com.calrario.xtmcommon.configuration.to.DataTableTO;
import com.calrario.xtmcommon.configuration.to.FormListingConfiguration;
import com.calrario.xtmcommon.configuration.to.FormListingElement;
import com.calrario.xtmcommon.customers.CustomerIdToNameMapping;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * @see com.calrario.xtmcommon.configuration.to.DataTableTO
 */

public class ConcordanceTableCreator {

	/**
	 * When true, records whose searched text lacks the word are dropped and highlighting matches
	 * the literal word; when false, highlighting also matches stemmed forms.
	 */
	private final boolean exactMatching;
	/**
	 * May be null; the words are then compared without stemming.
	 */
	private final StemmerFacade stemmer;
	/**
	 * May be null; dates then fall back to Date.toString.
	 */
	private final IDataFormatter dataFormatter;
	private final ConcordanceTextProcessor textProcessor;
	private final String word;
	private final SearchIn searchIn;
	private final CustomerIdToNameMapping customerIdToNameMapping;

	public ConcordanceTableCreator(final boolean exactMatching, final StemmerFacade stemmer,
			final IDataFormatter dataFormatter, final String word, final SearchIn searchIn,
			final CustomerIdToNameMapping customerIdToNameMapping) {
		this.exactMatching = exactMatching;
		this.stemmer = stemmer;
		this.dataFormatter = dataFormatter;
		// Any searchIn other than SOURCE, null included, selects the target processor.
		this.textProcessor = SearchIn.SOURCE == searchIn ? ConcordanceTextProcessor.SOURCE
				: ConcordanceTextProcessor.TARGET;
		this.word = word;
		this.searchIn = searchIn;
		this.customerIdToNameMapping = customerIdToNameMapping;
	}

	/**
	 * Both totals are the size of the input list, counted before convert drops any records.
	 */
	public DataTableTO decorate(final FormListingConfiguration formListing, final List<Tu> records,
			final boolean canShowProjectName, final boolean canShowCustomer) {
		final DataTableTO dataTableTO = new DataTableTO();
		dataTableTO.setiTotalRecords(records.size());
		dataTableTO.setiTotalDisplayRecords(records.size());
		final ImmutableList<ConcordanceColumn> columns = FluentIterable
				.from(formListing.getFormListingGroup().getFormListingElements())
				.transform(new Function<FormListingElement, ConcordanceColumn>() {
					@Override
					public ConcordanceColumn apply(final FormListingElement element) {
						// Enums.getIfPresent needs an exact, case-sensitive constant name; any
						// other name becomes null here and is removed by the filter below.
						return Enums.getIfPresent(ConcordanceColumn.class, element.getName()).orNull();
					}
				}).filter(new Predicate<ConcordanceColumn>() {
					@Override
					public boolean apply(final ConcordanceColumn column) {
						// Null entries are removed, and PROJECT and CUSTOMER survive only when
						// their flag is true.
						return column != null && (column != ConcordanceColumn.PROJECT || canShowProjectName) &&
								(column != ConcordanceColumn.CUSTOMER || canShowCustomer);
					}
				}).toList();
		final List<List<String>> tableData = convert(records, columns);
		dataTableTO.setAaData(tableData);
		return dataTableTO;
	}

	/**
	 * The counter i grows only after the exact-match filter, so ORDER numbers the kept rows from 1
	 * without gaps: of three records with the second skipped, the rows get 1 and 2.
	 */
	private List<List<String>> convert(final List<Tu> records, final ImmutableList<ConcordanceColumn> columns) {
		final List<List<String>> rows = new ArrayList<List<String>>();
		int i = 0;
		for (final Tu rec : records) {
			final String markedText = textProcessor.process(rec);
			// Containment is tested on both strings lower-cased with the default locale.
			if (exactMatching && !markedText.toLowerCase().contains(word.toLowerCase())) {
				continue;
			}
			i++;
			final List<String> row = convert(i, rec, columns, markedText);
			rows.add(row);
		}
		return rows;
	}

	/**
	 * One cell is produced per column, in the given order; a column without a case yields an empty
	 * cell.
	 */
	private List<String> convert(final int order, final Tu rec, final ImmutableList<ConcordanceColumn> columns,
			final String markedText) {
		final List<String> columnsValue = new ArrayList<String>();
		for (final ConcordanceColumn column : columns) {
			final String cell;
			switch (column) {
			case ORDER:
				cell = String.valueOf(order);
				break;
			case CUSTOMER:
				cell = prepareCustomerName(rec.getCustomer(), customerIdToNameMapping);
				break;
			case DATE:
				// A null date gives an empty cell.
				cell = rec.getTudate() == null ? "" : dataFormatter != null ? dataFormatter.formatDateWithTime(rec
						.getTudate()) : rec.getTudate().toString();
				break;
			case PROJECT:
				cell = XMLUtils.processCharacterEntities(rec.getProject(), true);
				break;
			// The cell is two divs, source first and target second; for a searchIn that is neither
			// SOURCE nor TARGET, neither div is highlighted.
			case SOURCE_TARGET:
				// The searched side is highlighted and the other side is shown as processed; the
				// other side is processed with its own text processor.
				cell =
						"<div>"
								+ (searchIn == SearchIn.SOURCE ? (exactMatching ? this.markConcWordExact(markedText)
										: this.markConcWord(markedText)) : ConcordanceTextProcessor.SOURCE.process(rec))
								+ "</div><div>"
								+ (searchIn == SearchIn.SOURCE ? ConcordanceTextProcessor.TARGET.process(rec)
										: searchIn == SearchIn.TARGET ? (exactMatching ? this.markConcWordExact(markedText)
										: this.markConcWord(markedText)) : markedText) + "</div>";
				break;
			default:
				cell = "";
				break;
			}
			columnsValue.add(cell);
		}
		return columnsValue;
	}

	/**
	 * Splits the text and the word on SPLITTER, stems them when a stemmer is present, and builds a
	 * case-insensitive alternation of the quoted stemmed words followed by the quoted original
	 * words. Alternatives are tried in order, so a stem that is a prefix wins: if the stemmer
	 * turns running into run, only Run in Running is wrapped. Matches are first wrapped in plain
	 * tokens, so the markup is not touched when the text is entity-processed.
	 */
	private String markConcWord(final String text) {
		String markedText = text;
		final String[] unitWordsArray = text.split(SPLITTER);
		final List<String> searchedWords = Arrays.asList(word.split(SPLITTER));
		final List<String> unitWords = new ArrayList<String>();
		for (int i = 0; i < unitWordsArray.length; i++) {
			// Adjacent separators make split return empty strings, which are skipped here.
			if (!"".equals(unitWordsArray[i])) {
				unitWords.add(unitWordsArray[i]);
			}
		}
		// stemmed word lists
		List<String> stemmedUnitWords = new ArrayList<String>();
		List<String> stemmedSearchedWords = null;
		try {
			if (this.stemmer != null) {
				for (final String unitWord : unitWords) {
					stemmedUnitWords.add(this.stemmer.stemmWord(unitWord));
				}
				stemmedSearchedWords = this.stemmer.stemmWordList(searchedWords);
			} else {
				stemmedUnitWords = unitWords;
				stemmedSearchedWords = searchedWords;
			}
		} catch (final TextUtilsException e) {
			// When stemming throws, the unstemmed word lists are used instead.
			ExceptionUtil.getStackTrace(e);
			stemmedUnitWords = unitWords;
			stemmedSearchedWords = searchedWords;
		}
		// Without a stemmer, a word made only of separators splits into no parts, and the text is
		// then returned unmarked and unprocessed.
		if (stemmedSearchedWords.size() > 0) {
			final StringBuffer patternBuff = new StringBuffer();
			for (final String stemmedWord : stemmedSearchedWords) {
				patternBuff.append(Pattern.quote(stemmedWord));
				patternBuff.append("|");
			}
			for (final String searchWord : searchedWords) {
				patternBuff.append(Pattern.quote(searchWord));
				patternBuff.append("|");
			}
			// Removes the trailing "|" left by the loops.
			patternBuff.deleteCharAt(patternBuff.length() - 1);
			final Pattern pattern = Pattern.compile(patternBuff.toString(), Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);
			final Matcher m = pattern.matcher(markedText);
			final StringBuffer buff = new StringBuffer();
			while (m.find()) {
				// quoteReplacement keeps any $ or backslash in the matched text literal.
				m.appendReplacement(buff, "xtm_concordance_span_start" + Matcher.quoteReplacement(m.group())
						+ "xtm_concordance_span_end");
			}
			m.appendTail(buff);
			markedText = buff.toString();
			markedText = XMLUtils.processCharacterEntities(markedText, true);
			// The tokens are swapped for the escaped span only after entity processing.
			markedText = markedText.replaceAll("xtm_concordance_span_start",
					"&lt;span style='color: red;' class='concWord'&gt;");
			markedText = markedText.replaceAll("xtm_concordance_span_end", "&lt;/span&gt;");
		}
		return markedText;
	}

	/**
	 * Wraps every case-insensitive occurrence of the whole quoted word, keeping its original
	 * casing: with word Cat, the text cat and CAT gets both occurrences wrapped. Unlike
	 * markConcWord, this does no entity processing.
	 */
	private String markConcWordExact(final String text) {
		final StringBuffer markedText = new StringBuffer();
		final Matcher m = Pattern.compile(Pattern.quote(word), Pattern.CASE_INSENSITIVE).matcher(text);
		while (m.find()) {
			m.appendReplacement(markedText, "&lt;span style='color: red;' class='concWord'&gt;"
					+ Matcher.quoteReplacement(text.substring(m.start(), m.end())) + "&lt;/span&gt;");
		}
		m.appendTail(markedText);
		return markedText.toString();
	}

	/**
	 * A single-character class, so each whitespace, parenthesis, semicolon, period, comma, square
	 * bracket, hyphen, plus or asterisk is one split point.
	 */
	private static final String SPLITTER = "[\\s\\(\\);.,\\[\\]\\-\\+\\*]";

	/**
	 * Takes what TextUtils.afterUnderscore returns for the raw value, processes its character
	 * entities and converts it to a Long. A null mapping or a null conversion result gives an
	 * empty name.
	 */
	private String prepareCustomerName(final String customerIdStrRaw, final CustomerIdToNameMapping customerIdToNameMapping) {
		String customerName = "";
		if (customerIdToNameMapping != null) {
			final String customerIdStr = XMLUtils.processCharacterEntities(TextUtils.afterUnderscore(customerIdStrRaw), true);
			final Long customerId = LongConversion.getLong(customerIdStr);
			if (customerId != null) {
				customerName = customerIdToNameMapping.findCustomerName(customerId);
			}
		}
		return customerName;
	}
}
