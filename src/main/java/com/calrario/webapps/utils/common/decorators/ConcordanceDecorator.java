/*
 * Turns a list of Tu records and a searched word into one XML string: a concordance element
 * holding a hit count, then one tu element per kept record with escaped source and target text,
 * date, project, filename, customer, segment id, a reverse-match flag and a variant language code.
 * Only the side named by the options' searchIn is highlighted, by wrapping occurrences of the word
 * in escaped span markup. Exact matching marks the literal word; otherwise text and word are split
 * into words, stemmed when a stemmer is present, and any stem or original word is marked. The
 * options gate which of project, filename, customer and segment id are filled, and a missing
 * formatter or customer mapping gives plain or empty values instead.
 */
package com.calrario.webapps.utils.common.decorators;

import com.calrario.common.XTMLogger;
import com.calrario.common.conversion.LongConversion;
import com.calrario.common.datetime.IDataFormatter;
import com.calrario.common.exception.ExceptionUtil;
import com.calrario.common.text.StemmerFacade;
import com.calrario.common.text.TextUtils;
import com.calrario.common.text.TextUtilsException;
import com.calrario.common.text.TextWrapper;
import com.calrario.common.text.analyzer.XTMAnalyzer;
import com.calrario.common.xml.XMLUtils;
import com.calrario.tm.db.operations.dtos.SearchIn;
import com.calrario.tm.db.tu.Tu;
import com.calrario.webapps.utils.decorators.IConcordanceDecorator;
import com.calrario.xtmcommon.customers.CustomerIdToNameMapping;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ConcordanceDecorator implements IConcordanceDecorator {

	private static final XTMLogger logger = new XTMLogger(ConcordanceDecorator.class);
	/**
	 * One separator character per match: whitespace, parentheses, semicolon, period, comma, square
	 * brackets, hyphen, plus or asterisk. Runs of separators therefore yield empty tokens, so "a,
	 * b" splits into "a", "" and "b".
	 */
	private static final String SPLITTER = "[\\s\\(\\);.,\\[\\]\\-\\+\\*]";

	/**
	 * May be null, in which case the unstemmed words are used for marking.
	 */
	private StemmerFacade stemmer;
	/**
	 * When null, dates are rendered with Date.toString.
	 */
	private IDataFormatter dataFormatter;
	/**
	 * When null, the customer element is always left empty.
	 */
	private CustomerIdToNameMapping customerIdToNameMapping;

	public ConcordanceDecorator(StemmerFacade stemmer, IDataFormatter dataFormatter, CustomerIdToNameMapping customerIdToNameMapping) {
		this.stemmer = stemmer;
		this.dataFormatter = dataFormatter;
		this.customerIdToNameMapping = customerIdToNameMapping;
	}
	
	/**
	 * Appends one tu element per record in list order and returns the whole document as a string.
	 * The options must be non-null, since searchIn and exactMatching are read for every record.
	 */
	@Override
	public String decorate(List<Tu> records, String word, ConcordanceSearchDecorateOptionsTO options) {
		StringBuffer result = new StringBuffer();
		String  encodedWord = XMLUtils.processCharacterEntities(word, true);
		result.append("<concordance word=\"" + encodedWord + "\">");
		// Counts every record passed in, including records that exact matching later skips.
		result.append("<number-of-hits>" + records.size() + "</number-of-hits>");
		
		int len = records.size();
		for (int i = 0; i < len; i++) {
			Tu rec = records.get(i);
			String source = "";
			String target = "";

			source = TextUtils.createTextElementOnlyForm(rec.getSrcText());
			target = TextUtils.createTextElementOnlyForm(rec.getTuText());
			// escapes all tags
			source = XMLUtils.processCharacterEntities(source, false);
			source = XMLUtils.processCharacterEntities(source, false);
			source = XMLUtils.processCharacterEntities(source, true);
			target = XMLUtils.processCharacterEntities(target, false);
			target = XMLUtils.processCharacterEntities(target, false);
			target = XMLUtils.processCharacterEntities(target, true);
			
			String markedSource = source;
			String markedTarget = target;
			// Used only for the exact-match containment test below; the side chosen here is the
			// one later marked.
			String markedText = SearchIn.SOURCE == options.getSearchIn() ? source : target;

			String wordToMark = "";
			if (options.isExactMatching()) {
				// Both the word and the searched text go through the same analyzer, and the
				// lower-cased forms are compared. A record whose analyzed text lacks the analyzed
				// word is dropped entirely.
				wordToMark = XTMAnalyzer.analyze(word, "");
				String markedTextAnalyzed = XTMAnalyzer.analyze(markedText, "");
				if (!markedTextAnalyzed.toLowerCase().contains(wordToMark.toLowerCase())) {
					continue; // don't append record which doesn't contain searched text
				}
			} else {
				wordToMark = word;
			}
			
			try {
				if (options.isExactMatching()) {
					if (options.getSearchIn() == SearchIn.SOURCE) {
						// Marking always adds span markup, so an unchanged length means nothing
						// matched. In that case the raw word is tried instead, because the
						// analyzed form may not occur literally in the text.
						int lengthBefore = source.length();
						markedSource = markConcWordExact(source, wordToMark);
						if (lengthBefore == markedSource.length()) {
							markedSource = markConcWordExact(source, word);
						}
					}
					else {
						int lengthBefore = target.length();
						markedTarget = markConcWordExact(target, wordToMark);
						if (lengthBefore == markedTarget.length()) {
							markedTarget = markConcWordExact(target, word);
						}
					}
				}
				else {
					if (options.getSearchIn() == SearchIn.SOURCE) {
						markedSource = markConcWord(source, wordToMark);
					}
					else {
						markedTarget = markConcWord(target, wordToMark);
					}
				}
			} catch (Exception e) {
				// A failure while marking is only logged, and the record is still emitted, with
				// unmarked text on the side whose marking threw.
				logger.error("Cannot mark: " + source + " : " + wordToMark + " : " + e.getMessage());
			}
			
			
			// The project name gets <wbr/> break hints and is then escaped. It is filled only when
			// the access level allows project names.
			String project = options.isCanShowProjectName() ? XMLUtils.processCharacterEntities(TextWrapper.wrapText(rec.getProject(), "<wbr/>", 1, 10, false), true) : "";			
			// The filename shares the project-name permission and stays empty when blank.
			String filename = TextUtils.isNotEmpty(rec.getFilename()) && options.isCanShowProjectName() ? XMLUtils.processCharacterEntities(TextWrapper.wrapText(rec.getFilename(), "<wbr/>", 1, 10, false), true) : "";
			String customer = prepareCustomerName(rec.getCustomer(), options.isCanShowCustomer());
			String formattedDate = prepareTuDate(rec.getTudate());
			
			// The segment id needs its own permission and a non-empty value.
			String segmentId = options.isCanShowSegmentId() && TextUtils.isNotEmpty(rec.getSegmentId()) ? XMLUtils.processCharacterEntities(TextWrapper.wrapText(rec.getSegmentId(), "<wbr/>", 1, 10, false), true) : "";
			
			String reverseMatch = prepareReverseMatch(rec.isMatchReversed(), options);
			String variantMatch = prepareLanguageVariant(rec, options);
			
			// Both marked texts are appended as they are, because they were already escaped and
			// carry escaped span markup.
			result.append("<tu>")
		    		.append("<source>")
		    		.append(markedSource) // required for highlighting
		    		.append("</source>")
		    		.append("<target>")
		    		.append(markedTarget) // required for highlighting 
		    		.append("</target>")
		    		.append("<date>")
		    		.append(formattedDate)
		    		.append("</date>")
		            .append("<project>")
		            .append(project)
		            .append("</project>")
		            .append("<filename>")
		            .append(filename)
		            .append("</filename>")
		    		.append("<customer>")
		    		.append(customer)
		    		.append("</customer>")
		    		.append("<segment-id>")
		            .append(segmentId)
		            .append("</segment-id>")
		            .append("<reverse-match>")
		            .append(reverseMatch)
		            .append("</reverse-match>")
		            .append("<variant-match>")
		            .append(variantMatch)
		            .append("</variant-match>")
		    		.append("</tu>");
		}

		result.append("</concordance>");
		return result.toString();
	}

	/**
	 * Builds a case-insensitive alternation of the quoted stemmed search words followed by the
	 * quoted original search words, then wraps each match in placeholder markers. The whole text
	 * is escaped once more, and only after that are the markers replaced by the same escaped span
	 * markup that markConcWordExact produces. Alternatives are tried left to right, so if the
	 * stemmer turns "running" into "run", then in "running" only "run" is wrapped.
	 */
	private String markConcWord(String text, String word) {
		
		String markedText = text;
		
		
		//split text to unit Words
		String[] unitWordsArray = text.split(SPLITTER);
		List<String> searchedWords = Arrays.asList(word.split(SPLITTER));
		List<String> unitWords = new ArrayList<String>();
		// Drops the empty tokens that adjacent separators produce.
		for(int i=0;i< unitWordsArray.length;i++){
			if(!"".equals(unitWordsArray[i])){
				
				unitWords.add(unitWordsArray[i]);
			}
		}
		List<String> stemmedUnitWords = new ArrayList<String>();
		List<String> stemmedSearchedWords = null;
		try {
			
			// Without a stemmer, both lists are used unstemmed.
			if(stemmer!=null){
				for (String unitWord:unitWords) {
					stemmedUnitWords.add( stemmer.stemmWord(unitWord));
				}
				stemmedSearchedWords = stemmer.stemmWordList(searchedWords);
			}
			else{
				stemmedUnitWords = unitWords;
				stemmedSearchedWords = searchedWords;
			}
			
			
		} catch (TextUtilsException e) {
			 ExceptionUtil.getStackTrace(e);
			 // On a stemming failure, marking falls back to the unstemmed words.
			 stemmedUnitWords = unitWords;
			 stemmedSearchedWords = searchedWords;
		}
		
		
		if(stemmedSearchedWords.size() >0){
			StringBuffer patternBuff = new StringBuffer();
			for (String stemmedWord:stemmedSearchedWords) {
				if (TextUtils.isNotEmpty(stemmedWord)) {
					patternBuff.append(Pattern.quote(stemmedWord));
					patternBuff.append("|");
				}
			}
			for (String searchWord:searchedWords) {
				if (TextUtils.isNotEmpty(searchWord)) {
					patternBuff.append(Pattern.quote(searchWord));
					patternBuff.append("|");
				}
			}
			// Removes the trailing "|" left by the loops above.
			patternBuff.deleteCharAt(patternBuff.length()-1);
			// UNICODE_CASE extends case-insensitive matching to non-ASCII letters.
			Pattern pattern = Pattern.compile(patternBuff.toString(), Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE);
			Matcher m = pattern.matcher(markedText);
			
			StringBuffer buff = new StringBuffer();
			while (m.find()) {
				// quoteReplacement keeps any "$" or "\" in the matched text literal.
				m.appendReplacement(buff, Matcher.quoteReplacement("xtm_concordance_span_start" + m.group() + "xtm_concordance_span_end"));
			}
			m.appendTail(buff);
			markedText = buff.toString();
			markedText = XMLUtils.processCharacterEntities(markedText, true);
			markedText = markedText.replaceAll("xtm_concordance_span_start", "&lt;span style='color: red;' class='concWord'&gt;");
			markedText = markedText.replaceAll("xtm_concordance_span_end", "&lt;/span&gt;");
		
		}
		return markedText;
	}
	
	/**
	 * Marks literal occurrences of the word, case-insensitively, but skips ones that sit inside a
	 * character entity, such as "amp" in "&amp;", using lookbehind for an ampersand and up to four
	 * letters and lookahead for up to four letters and a semicolon.
	 */
	private String markConcWordExact(String text, String word) {
		StringBuffer markedText = new StringBuffer();
		// The lookbehind is bounded to zero to four letters, and [a-z] also matches upper case
		// because of CASE_INSENSITIVE. The lookahead skips any match followed by up to four
		// letters and a semicolon, not only entity names, so "cat" in "cats; dogs" is left
		// unmarked.
		Matcher m = Pattern.compile("(?<!(&[a-z]{0,4}))" + Pattern.quote(word) + "(?!([a-z]{0,4};))", Pattern.CASE_INSENSITIVE).matcher(text);
		while(m.find()) {
			// The matched slice of the original text is used, so its original case is kept.
			m.appendReplacement(markedText, Matcher.quoteReplacement("&lt;span style='color: red;' class='concWord'&gt;" + text.substring(m.start(), m.end()) + "&lt;/span&gt;"));
		}
		m.appendTail(markedText);
		return markedText.toString();
	}
	
	/**
	 * Returns an empty string unless customers may be shown and a mapping exists. The part of the
	 * raw value after the underscore is escaped and parsed as a Long; if parsing gives null, the
	 * name stays empty.
	 */
	private String prepareCustomerName(String customerIdStrRaw, boolean canShowCustomer) {
		String customerName = "";
		if (canShowCustomer && customerIdToNameMapping != null) {
			String customerIdStr = XMLUtils.processCharacterEntities(TextUtils.afterUnderscore(customerIdStrRaw), true);
			Long customerId = LongConversion.getLong(customerIdStr);
			if (customerId != null) {
				customerName = XMLUtils.processCharacterEntities(customerIdToNameMapping.findCustomerName(customerId), true);
			}
		}
		return customerName;
	}

	/**
	 * A null date gives an empty string.
	 */
	private String prepareTuDate(Date tuDate) {
		String formattedDate = "";
		if (tuDate != null) {
			if (dataFormatter != null) {
				formattedDate = dataFormatter.formatDateWithTime(tuDate);
			}
			else {
				formattedDate = tuDate.toString();
			}
		}
		return formattedDate;
	}
	
	/**
	 * Returns "true" only when the record was matched reversed and the options allow reverse
	 * matching. A reversed record with reverse matching disabled gives "false".
	 */
	private String prepareReverseMatch(boolean matchReversed, ConcordanceSearchDecorateOptionsTO options) {
		boolean isReverseMatch = matchReversed && options.getMatchingOptions().isAllowReverseMatching();
		return String.valueOf(isReverseMatch);
	}
	
	/**
	 * Because && binds tighter than ||, variant matching must be allowed for the side being
	 * searched. The record's language on that side is then returned only if a search language is
	 * set and differs from it; searching SOURCE for "en-US" with a record in "en-GB" returns
	 * "en-GB", and a record in "en-US" returns "".
	 */
	private String prepareLanguageVariant(Tu record, ConcordanceSearchDecorateOptionsTO options) {
		String variantLangCode = "";
		if (options.getMatchingOptions().isAllowVariantMatchingForSource() && options.getSearchIn() == SearchIn.SOURCE
				|| options.getMatchingOptions().isAllowVariantMatchingForTarget() && options.getSearchIn() == SearchIn.TARGET) {
			String currentLangCode = options.getSearchIn() == SearchIn.SOURCE ? record.getSrcLang() : record.getTgtLang();
			if (TextUtils.isNotEmpty(options.getSearchLangCode()) && !options.getSearchLangCode().equals(currentLangCode)) {
				variantLangCode = currentLangCode;
			}
		}
		return variantLangCode;
	}
}
