/*
 * Checks one translated phrase in up to three stages joined by instance fields. process may first
 * send placeholder versions of source and target to an external QA service. It then strips allowed
 * tags, spellchecks the text and rebuilds the markup, and next strips tags again for the QA tests,
 * decorating the text when warnings occur. isPhraseCorrect runs the same checks but only reports
 * pass or fail. Each before-helper stores its parsed Phrase in a field whose tags the matching
 * after-helper reads, so the helpers must run in that order on one instance.
 */
package com.calrario.webservices.mediators.qa;

import com.calrario.common.XTMLogger;
import com.calrario.common.exception.ExceptionUtil;
import com.calrario.common.text.TextUtils;
import com.calrario.common.text.TextWrapper;
import com.calrario.common.xml.BasicXMLUtils;
import com.calrario.qa.Qa;
import com.calrario.qa.WarningMessage;
import com.calrario.qa.medtronic.DummyMedtronicsQa;
import com.calrario.qa.medtronic.IMedtronicsQa;
import com.calrario.qa.medtronic.json.request.MedtronicsQaJsonMetaRequest;
import com.calrario.qa.medtronic.json.request.MedtronicsQaJsonPayloadRequest;
import com.calrario.qa.medtronic.json.request.MedtronicsQaJsonRequest;
import com.calrario.qa.medtronic.json.response.MedtronicsQaJsonResponse;
import com.calrario.qa.qatest.IQATest;
import com.calrario.webservices.mediators.qa.parsers.ParserException;
import com.calrario.webservices.mediators.qa.parsers.Phrase;
import com.calrario.webservices.mediators.qa.parsers.PhraseParser;
import com.calrario.webservices.mediators.spellchecker.ISpellWebserviceMethods;
import com.calrario.webservices.mediators.spellchecker.SpellWebserviceMethodsException;
import com.calrario.xtmcommon.configuration.helpers.ILocalizationProvider;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Runs spellchecking and QA on one translated phrase and builds the decorated result in
 * finalPhraseString. Set up with turnOnSpellchecker, turnOnQA, setLanguages and setCalraRioLocale
 * before calling process or isPhraseCorrect.
 */
public class QualityAssuranceChecker {
	
	private static XTMLogger logger = new XTMLogger(QualityAssuranceChecker.class);

	/**
	 * Exact, case-sensitive codes for which spellchecking is skipped: isLanguageWithSpell("nv") is
	 * false, while "NV" and "en" are both spellchecked.
	 */
	private static final List<String> LANGUAGES_WITHOUT_SPELL = Arrays
			.asList("kos", "pon", "yap", "tlh", "mis", "cal", "sjn", "qya",
					"cha", "chk", "ilo", "mah", "pau", "nv");

	// data required by spellchecker
	private String companyName;
	private String projectName;
	private final String requestId;
	private final String sourceText;
	private final String sourceWithPlaceholders;
	private final String targetWithPlaceholders;
	private IQATest qaTests;
	private String language;
	/**
	 * Both flags are set only by turnOnSpellchecker and turnOnQA from their validation; while they
	 * stay false, process just copies the input through.
	 */
	private boolean isSpellTurnOn = false;
	private boolean isQATurnOn = false;
	private ILocalizationProvider calraRioLocale;

	private String inputPhraseString = null; // phrase from translator
												// (editor)
	private String finalPhraseString = null; // phrase after processing
												// by spellchecker
	private String rootNodeParams;

	/**
	 * Parsed by preparePhraseForSpellchecker; preparePhraseAfterSpellchecker reads its tags to
	 * restore the original markup.
	 */
	private Phrase phrase;
	private Phrase spellcheckedPhrase; // phrase after processing by
										// spellchecker
	private Phrase qaPhrase;
	private Phrase qacheckedPhrase;
	private final ISpellWebserviceMethods spellWebserv;
	private final Qa qaWebserv;

	private String targetLanguage;
	private String sourceLanguage;
	private IMedtronicsQa medtonicQa;
	/**
	 * Assigned only when the spell service returns a non-null result; otherwise it keeps its
	 * previous value, which starts as false.
	 */
	private boolean spellWarnings;
	private boolean qaWarnings;
	private String separator;

	private final boolean compareToSource;
	private final Set<String> ignoredWords;

	/**
	 * Filled by process only when the external QA step runs, and null otherwise; nothing else in
	 * the checker reads it.
	 */
	private MedtronicsQaJsonResponse medtronicQaResponse;

	private String medtronicsProfileName;

	private String medtronicsUserName;

	private String medtronicsLink;

	/**
	 * Only copies values out of the two transfer objects; no validation happens until
	 * turnOnSpellchecker or turnOnQA is called.
	 */
	public QualityAssuranceChecker(
			String requestId, QaPhraseTo phraseTo,
			QaServicesTo servicesTo) {
		this.requestId = requestId;
		this.sourceText = phraseTo.getSourceText();
		this.inputPhraseString = phraseTo.getImputPhraseString();
		this.spellWebserv = servicesTo.getSpellWebserv();
		this.qaWebserv = servicesTo.getQaWebserv();
		this.compareToSource = phraseTo.isCompareToSource();
		this.ignoredWords = phraseTo.getIgnoredWords();
		this.medtronicsProfileName = servicesTo.getMedtronicsQaProfile();
		this.medtronicsUserName = servicesTo.getMedtronicsQaUser();
		this.medtronicsLink = servicesTo.getMedtronicsQaLink();
        this.sourceWithPlaceholders = phraseTo.getSourceForMedtronic();
        this.targetWithPlaceholders = phraseTo.getTargetForMedtronic();
	}
	
	public void setLanguages(String srcLang, String tgtLang){
		this.sourceLanguage = srcLang;
		this.targetLanguage = tgtLang;
	}

	/**
	 * Call this after the constructor and before process. Validation reads the input phrase as it
	 * is at this moment, so a later setImputPhraseString neither enables nor disables
	 * spellchecking.
	 */
	public void turnOnSpellchecker(String companyName,
			String projectName, String language
			) {
		this.companyName = companyName;
		this.projectName = projectName;
		this.language = language;

		this.isSpellTurnOn = validateSpellcheckerData();
	}

	private boolean validateSpellcheckerData() {

		boolean resp = true;

		if (this.companyName == null) {
			resp &= false;
		}

		// A null project name is replaced with "" whether or not the other checks pass, so the
		// spell calls never receive a null project.
		this.projectName = (this.projectName == null) ? "" : this.projectName;

		if (this.language == null) {
			resp &= false;
		}
		if (this.spellWebserv == null) {
			resp &= false;
		}
		// An empty phrase turns spellchecking off: "" fails this check just as null does.
		if (this.inputPhraseString == null
				|| this.inputPhraseString.length() == 0) {
			resp &= false;
		}

		return resp;
	}

	/**
	 * The test set itself is not validated; only the QA service and the input phrase decide
	 * isQATurnOn.
	 */
	public void turnOnQA(IQATest iqaTest) {
		this.qaTests = iqaTest;
		this.isQATurnOn = validateQAData();
	}

	/**
	 * Checks whether all data necessary for QA are not null
	 * 
	 * @return flag indicating whether data is ok for QA
	 */
	public boolean validateQAData() {

		boolean resp = true;

		if (this.qaWebserv == null) {
			resp &= false;
		}

		if (this.inputPhraseString == null
				|| this.inputPhraseString.length() == 0) {
			resp &= false;
		}

		return resp;
	}

	public void process() throws SpellWebserviceMethodsException,
			ParserException {
		// Runs before the other checks and ignores both flags; its response is only stored for its
		// getter and never changes finalPhraseString.
		if (medtronicsQaEnabled()){
			MedtronicsQaJsonRequest request = new MedtronicsQaJsonRequest();
			MedtronicsQaJsonMetaRequest meta = new MedtronicsQaJsonMetaRequest();
			meta.setProject(projectName);
			meta.setQaProfileName(medtronicsProfileName);
			meta.setSrclang(sourceLanguage);
			meta.setTgtlang(targetLanguage);
			meta.setUser(medtronicsUserName);
			request.setMeta(meta);
			MedtronicsQaJsonPayloadRequest payload = new MedtronicsQaJsonPayloadRequest();
			// The payload uses requestId as the unit id and sends the placeholder strings, not
			// sourceText and the input phrase.
			payload.setTuid(requestId);
			payload.setSrctext(sourceWithPlaceholders);
			payload.setTgttext(targetWithPlaceholders);
			request.setPayload(payload);
			medtronicQaResponse = medtonicQa.performQa(request);
		}
		
		if (isSpellTurnOn && isLanguageWithSpell(language)) {
			// Strips the tags first and leaves plain text for the service; the parsed phrase stays
			// in this.phrase for the rebuild below.
			finalPhraseString = preparePhraseForSpellchecker();

			finalPhraseString = spellWebserv.checkPhraseAddSuggestions(
					this.companyName, this.language, this.projectName,
					this.sourceText, finalPhraseString, this.compareToSource, this.ignoredWords);

			if (finalPhraseString == null) { // There was an error calling
				// remote spell checker service
				finalPhraseString = inputPhraseString;
			} else {
				// Rebuilds the markup with ids prefixed by "s" plus requestId; for example,
				// requestId 42 gives "s42".
				finalPhraseString = preparePhraseAfterSpellchecker(finalPhraseString);
				// Compares against the raw input after both strings pass through
				// TextUtils.utilizeSpaces, so only differences that survive that step set the
				// flag.
				spellWarnings = !TextUtils.utilizeSpaces(inputPhraseString).equals(TextUtils.utilizeSpaces(finalPhraseString));
			}

		} else {
			finalPhraseString = inputPhraseString; // spellchecker is turned off or language is not spellchecked
		}

		if (isQATurnOn) {
			List<String> tags = new ArrayList<String>();
			// Saved because the next line replaces finalPhraseString with tag-free text, and the
			// saved copy is restored when QA finds nothing.
			String sentenceBeforeQATest = finalPhraseString;
			finalPhraseString = preparePhraseBeforeQA(finalPhraseString, tags);
			
			// Besides the tag-free text, the QA service gets the raw translator phrase with
			// character entities processed and XML specials re-encoded.
			String originalTextToQa = BasicXMLUtils.processCharacterEntities(this.inputPhraseString, false);
			originalTextToQa = TextUtils.encodeXMLSpecials(originalTextToQa);
			
			qaWebserv.test(sourceLanguage, targetLanguage, sourceText, finalPhraseString,
					qaTests, this.compareToSource, originalTextToQa);

			// decorateText marks the same tag-free text the tests examined, and
			// preparePhraseAfterQA then restores tags using the qaPhrase parsed just above.
			if (qaWebserv.hasWarnings()) {
				finalPhraseString = qaWebserv.decorateText(finalPhraseString);
				finalPhraseString = preparePhraseAfterQA(finalPhraseString, tags);
				qaWarnings = true;
			} else {
				qaWarnings = false;
				// With no warnings, the spellchecked markup from before QA is kept and the
				// tag-free copy is discarded.
				finalPhraseString = sentenceBeforeQATest;
			}

			// Wrapping happens only inside the QA branch, so with QA off the output is never
			// wrapped, even when a separator is set.
			if (getSeparator() != null) {
				finalPhraseString = TextWrapper.wrapText(finalPhraseString, getSeparator());
			}
		} 
	}

	// uses the dummy QA implementation when no link is configured
	private boolean medtronicsQaEnabled() {
		// Returns true only when TextUtils reports the link as empty, and in that case also
		// installs the dummy; otherwise medtonicQa stays unset and process skips the step.
		boolean medtronicsQaEnabled = false;
		if (!TextUtils.isNotEmpty(medtronicsLink)) {
			medtronicsQaEnabled = true;
			medtonicQa = new DummyMedtronicsQa();
		} 
		return medtronicsQaEnabled;
	}

	/**
	 * This methods executes both SpellChecker and QA procedures. This method
	 * checks only whether at least one of its tests found a mistake and does
	 * not attempt to retrieve suggestions.
	 * 
	 * @return true if all test passes, false otherwise
	 * @throws ParserException
	 * @throws SpellWebserviceMethodsException
	 */
	public boolean isPhraseCorrect() throws ParserException,
			SpellWebserviceMethodsException {

		// Starts as true, so with both checks off the phrase is reported correct.
		boolean resp = true;

		if (isSpellTurnOn && isLanguageWithSpell(language)) {

			String phrase = preparePhraseForSpellchecker();
			
			// Calls checkPhrase rather than checkPhraseAddSuggestions; a null reply makes the
			// comparator return false.
			String spellcheckedPhrase = spellWebserv.checkPhrase(
					this.companyName, this.language, this.projectName,
					this.sourceText, phrase, this.compareToSource, this.ignoredWords);
			
			SpellcheckerResponseComparator comparator = new SpellcheckerResponseComparator();
			
			resp = comparator.compareWithNoErrorSentence(phrase, spellcheckedPhrase);
		}

		// QA runs only if spellchecking passed or was skipped, which avoids a service call once
		// the result is already false.
		if (isQATurnOn && (resp)) {

			List<String> tags = new ArrayList<String>();
			// QA starts from the raw input phrase, not a spellchecked one, and the same raw phrase
			// is passed as the original text without entity processing.
			String phrase = preparePhraseBeforeQA(inputPhraseString, tags);

			// The configured test set qaTests is passed, as in process.
			Set<WarningMessage> warnings = qaWebserv.test(sourceLanguage, targetLanguage,
					sourceText, phrase, qaTests, compareToSource, inputPhraseString);

			// A single warning, that is a set of size 1, is enough to make the result false.
			resp &= (warnings.size() == 0);
		}

		return resp;
	}

	/**
	 * Creates a normalized version of phrase before processing by spellchecker.
	 * In this phrase all tags are replaced with artificial tag and this is
	 * target phrase for comparison
	 * 
	 * @throws ParserException 
	 */
	private String preparePhraseForSpellchecker() throws ParserException {
		String newPhrase = new String();
		try {
			this.phrase = new Phrase();
			this.phrase.setArtificialTagsTrimmer(" ");
			this.phrase.setArtificialTagsExtendedTrimmer("\\xA0 ");
			// Only span, wbr and g are registered as allowed tags; preparePhraseBeforeQA registers
			// the same three.
			Map<String, String> allowedTags = new HashMap<String, String>();
			allowedTags.put("span", "TRUE");
			allowedTags.put("wbr", "TRUE");
			allowedTags.put("g", "TRUE");
			this.phrase.setAllowedTags(allowedTags);
			PhraseParser parser = new PhraseParser();
			parser.parsePhrase(this.phrase, inputPhraseString);
			newPhrase = this.phrase.getNoTagsContent();
		} catch (ParserException e) {
            logger.error(ExceptionUtil.getStackTrace(e));
			// The error is logged with its stack trace and rethrown wrapped, so callers of process
			// still receive a ParserException.
			throw new ParserException(e);
		}
		return newPhrase.toString();
	}

	private String preparePhraseAfterSpellchecker(String spellcheckedString)
			throws ParserException {
		// node id is generated as a combination: prefix + requestId

		String newPhrase = new String();

		try {
			spellcheckedPhrase = new Phrase();
			spellcheckedPhrase.setArtificialTagsTrimmer(" ");
			spellcheckedPhrase.setArtificialTagsExtendedTrimmer("\\xA0 ");
			PhraseParser parser = new PhraseParser();
			
			// Escapes any ampersand that does not start an entity of 2 to 4 characters. For
			// example, "a & b" becomes "a &amp; b", while "&lt;" and "&#39;" are kept.
			spellcheckedString = spellcheckedString.replaceAll("[&](?![#a-z0-9]{2,4};)", "&amp;");
			
			parser.parseSpellcheckedPhrase(spellcheckedPhrase,
					spellcheckedString);

			// Needs this.phrase from preparePhraseForSpellchecker in the same run, because the
			// tags recorded there are put back into the spellchecked text.
			newPhrase = spellcheckedPhrase.getSerializedPhrase("s" + requestId,
					phrase.getTags());

		} catch (ParserException e) {
            logger.error(ExceptionUtil.getStackTrace(e));
			throw new ParserException(e);
		}

		return newPhrase;
	}

	private String preparePhraseBeforeQA(String qaPhraseString,
			List<String> tags) throws ParserException {

		String newPhrase = new String();

		try {
			qaPhrase = new Phrase();
			// Uses the prefix "x" instead of the space trimmers used for spellchecking;
			// preparePhraseAfterQA sets the same prefix.
			qaPhrase.setArtificialTagsPrefix("x");
			Map<String, String> allowedTags = new HashMap<String, String>();
			allowedTags.put("span", "TRUE");
			allowedTags.put("wbr", "TRUE");
			allowedTags.put("g", "TRUE");
			qaPhrase.setAllowedTags(allowedTags);
			PhraseParser parser = new PhraseParser();
			parser.parsePhrase(qaPhrase, qaPhraseString);
			newPhrase = qaPhrase.getNoTagsContent();
		} catch (ParserException e) {
            logger.error(ExceptionUtil.getStackTrace(e));
			throw new ParserException(e);
		}

		return newPhrase.toString();
	}

	private String preparePhraseAfterQA(String qaCheckedPhraseString,
			List<String> tags) throws ParserException {

		String newPhrase = new String();

		try {
			this.qacheckedPhrase = new Phrase();
			this.qacheckedPhrase.setArtificialTagsPrefix("x");
			PhraseParser parser = new PhraseParser();
			parser.parseQACheckedPhrase(qacheckedPhrase, qaCheckedPhraseString);
			// Uses calraRioLocale, which is null unless setCalraRioLocale was called first.
			qacheckedPhrase.localizeSuggestions(this.calraRioLocale);

			// Ids are prefixed by "q" plus requestId, for example "q42", which keeps them apart
			// from the "s" ids of the spell step.
			newPhrase = qacheckedPhrase.getSerializedPhrase("q" + this.requestId,
					qaPhrase.getTags());

			// Runs only on the warnings path, so getRootNodeParams keeps its earlier value,
			// initially null, when QA finds nothing.
			rootNodeParams = qacheckedPhrase.getRootTag().getSuggestionsParams();

		} catch (ParserException e) {
            logger.error(ExceptionUtil.getStackTrace(e));
			throw new ParserException(e);
		}

		return newPhrase;
	}

	/**
	 * Determines whether the given language code is among languages which can be
	 * spellchecked.
	 * 
	 * @param langCode
	 * @return true if language should be spellchecked, false otherwise
	 */
	public static boolean isLanguageWithSpell(String langCode) {
		// Membership uses equals, so null or an unlisted code such as "de" returns true.
		return !LANGUAGES_WITHOUT_SPELL.contains(langCode);
	}

	public String getImputPhraseString() {
		return inputPhraseString;
	}

	public void setImputPhraseString(String imputPhraseString) {
		this.inputPhraseString = imputPhraseString;
	}

	public String getFinalPhraseString() {
		return finalPhraseString;
	}

	public void setFinalPhraseString(String finalPhraseString) {
		this.finalPhraseString = finalPhraseString;
	}

	public String getRootNodeParams() {
		return rootNodeParams;
	}

	public ILocalizationProvider getCalraRioLocale() {
		return calraRioLocale;
	}

	public void setCalraRioLocale(ILocalizationProvider calraRioLocale) {
		this.calraRioLocale = calraRioLocale;
	}

	public boolean isSpellWarnings() {
		return spellWarnings;
	}

	public boolean isQaWarnings() {
		return qaWarnings;
	}

	public String getSeparator() {
		return separator;
	}

	/**
	 * Must be set before process; a null separator leaves the QA output unwrapped.
	 */
	public void setSeparator(String separator) {
		this.separator = separator;
	}

	public MedtronicsQaJsonResponse getMedtronicQaResponse() {
		return medtronicQaResponse;
	}
}
