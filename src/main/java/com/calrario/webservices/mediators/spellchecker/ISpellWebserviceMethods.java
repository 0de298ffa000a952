package com.calrario.webservices.mediators.spellchecker;

import java.util.Set;

import javax.servlet.http.HttpSession;

/**
 * Client operations of the spell checker webservice; most of them take the ticket from a login and
 * a company id.
 */
public interface ISpellWebserviceMethods {

	/**
	 * Method return list of all dictionaries available for specific company
	 * 
	 * @param ticketId
	 *            authentication ticket
	 * @param companyId
	 *            company id
	 * @return List of dictionaries in XML format
	 * @throws SpellWebserviceMethodsException
	 */
	String getAllDictionaries(String ticketId, String companyId)
			throws SpellWebserviceMethodsException;

	/**
	 * Method return list of all elements and languages assigned to specific
	 * dictionary
	 * 
	 * @param ticketId
	 *            authentication ticket
	 * @param companyId
	 *            company id
	 * @param dictionaryName
	 *            dictionary name
	 * @return List of elements and languages in XML format
	 * @throws SpellWebserviceMethodsException
	 */
	String getAssignedProjectsToDictionary(String ticketId, String companyId,
			String dictionaryName) throws SpellWebserviceMethodsException;

	/**
	 * Method return list of all dictionaries available for specific company in
	 * JSON format.
	 *  
	 * @param companyId
	 *            company id
	 * @return List of dictionaries in JSON format
	 * @throws SpellWebserviceMethodsException
	 */
	String getAllCompanyDictionaries(String companyId)
			throws SpellWebserviceMethodsException;
	
	/**
	 * Method return list of all dictionaries available for specific translation
	 * elements in JSON format.
	 * 
	 * @param ticketId
	 *            authentication ticket
	 * @param companyId
	 *            company id
	 * @param projectId
	 *            specific element id
	 * @return List of dictionaries in JSON format
	 * @throws SpellWebserviceMethodsException
	 */
	String getAssignedProjectDictinoaries(String ticketId, String companyId,
			String projectId) throws SpellWebserviceMethodsException;

	/**
	 * Method to create emty global dictionary and assign specific given
	 * languages.
	 * 
	 * @param ticketId
	 *            authentication ticket
	 * @param companyId
	 *            company id
	 * @param dictionaryName
	 *            dictionary name
	 * @param languages
	 *            languages to assign to dictionary
	 * @return True on success
	 * @throws SpellWebserviceMethodsException
	 */
	boolean createDictionary(String ticketId, String companyId,
			String dictionaryName, String languages)
			throws SpellWebserviceMethodsException;

	/**
	 * Delete given dictionary.
	 * 
	 * @param ticketId
	 *            authentication ticket
	 * @param companyId
	 *            company id
	 * @param dictionaryName
	 *            dictionary name
	 * @return True on success
	 * @throws SpellWebserviceMethodsException
	 */
	boolean deleteDictionary(String ticketId, String companyId,
			String dictionaryName) throws SpellWebserviceMethodsException;

	/**
	 * Method to assign given project to dictionary. If the dictionary has less
	 * languages than project, it will be ignored.
	 * 
	 * @param ticketId
	 *            authentication ticket
	 * @param companyId
	 *            company id
	 * @param dictionaryName
	 *            dictionary name
	 * @param projectId
	 *            project id to assign
	 * @return True on success.
	 * @throws SpellWebserviceMethodsException
	 */
	boolean assignDictionary(String ticketId, String companyId,
			String dictionaryName, String projectId)
			throws SpellWebserviceMethodsException;

	/**
	 * Dessaign dictionary from specific element.
	 * 
	 * @param ticketId
	 *            authentication ticket
	 * @param companyId
	 *            company id
	 * @param dictionaryName
	 *            dictionary token
	 * @param projectId
	 *            element id
	 * @return True on success
	 * @throws SpellWebserviceMethodsException
	 */
	boolean deassignDictionary(String ticketId, String companyId,
			String dictionaryName, String projectId)
			throws SpellWebserviceMethodsException;

	/**
	 * Method creates new dictionary based on given content.
	 * Dictionary has following format:
	 * phrase 
	 * {@code <original_word>@note@<user>@<date>@<note>@<language>} 
	 * {@code <original_word>@suggestions@<user>@<date>@<suggestion_first>|<suggestion_second>|@} 
	 * {@code <language>}
	 * 
	 * Dictionary MUST contain spell checker utf dictionary format described
	 * abouve.
	 * 
	 * @param ticketId
	 *            authentication ticket
	 * @param companyId
	 *            company id
	 * @param dictionaryName
	 *            dictionary Name
	 * @param content
	 *            dictionary content in utf format
	 * @return True on success
	 * @throws SpellWebserviceMethodsException
	 */
	boolean importUTFDictionary(String ticketId, String companyId,
			String dictionaryName, String content)
			throws SpellWebserviceMethodsException;

	/**
	 * Export utf dictionary.
	 * 
	 * @param ticketId
	 *            authentication ticket
	 * @param companyId
	 *            company id
	 * @param dictionaryName
	 *            dictionary name
	 * @return content of dictionary
	 * @throws SpellWebserviceMethodsException
	 */
	String exportUTFDictionary(String ticketId, String companyId,
			String dictionaryName) throws SpellWebserviceMethodsException;
	
	/**
	 * Export xml dictionary.
	 * 
	 * @param ticketId
	 *            authentication ticket
	 * @param companyId
	 *            company id
	 * @param dictionaryName
	 *            dictionary name
	 * @return content of dictionary in xmlc format
	 * @throws SpellWebserviceMethodsException
	 */
	String exportXMLDictionary(String ticketId, String companyId,
			String dictionaryName) throws SpellWebserviceMethodsException;

	/**
	 * Returns result of spell checker.
	 * Result has following format:
	 * 
	 * <phrase 
	 * incorrectletterscount="{@code <number_of_incorrect_letters>"
	 * suggestionsavailable="{@code <is_suggestion_available>">}
	 * {@code <incorrect_phraseword>}
	 * </phrase>
	 * 
	 * When 'addSuggestions' flag equals true result has following format:
	 * 
	 * <phrase 
	 * incorrectletterscount="{@code <number_of_incorrect_letters>"
	 * suggestionsavailable="{@code <is_suggestion_available>">}
	 * {@code <incorrect_phraseword suggestions="word_suggestion1;word_suggestion2;word_suggestion3"{<do_not_change_this_value>incorrect_phraseword<do_not_change_this_value>
	 * </incorrect_phraseword>}
	 * </phrase>
	 * 
	 * 
	 * 
	 * @param ticketId
	 *            authentication ticket
	 * @param companyId
	 *            company id
	 * @param phrase
	 *            phrase to check correctness
	 * @param language
	 *            phrase language
	 * @param projectId
	 *            project id to which dictionary is assigned
	 * @param addSuggestions
	 *            flag true if suggestion for bad words should be added
	 * @param ignoredWords
	 *            set of ignored words
	 * @return result of spell check method
	 * @throws SpellWebserviceMethodsException
	 */
	String checkPhrase(String ticketId, String companyId,
			String phrase, String language,
			String projectId, boolean addSuggestions, Set<String> ignoredWords)
			throws SpellWebserviceMethodsException;

	/**
	 * Returns result of spell checker.
	 * Result has following format:
	 * 
	 * <phrase 
	 * wordSuggestion="{@code <dictionaryName>"
	 * metaDescription="{@code <metaDescription>"
	 * isMetaTag="{@code <isMetaTag>">}
	 * {@code <incorrect_phraseword>}
	 * </phrase> 
	 * @param ticketId
	 *            authentication ticket
	 * @param companyId
	 *            company id
	 * @param phrase
	 *            phrase to check correctness
	 * @param language
	 *            phrase language
	 * @param projectId
	 *            project id to which dictionary is assigned
	 * @param addSuggestions
	 *            flag true if suggestion for bad words should be added
	 * @param metaDescriptionId phrase meta description id
	 * @return result of spell check method
	 * @throws SpellWebserviceMethodsException
	 */
	String checkPhraseAddSuggestions(String ticketId, String companyId,
			String phrase, String language,
			String projectId, boolean addSuggestions, Set<String> metaDescriptionId)
			throws SpellWebserviceMethodsException;
	
	/**
	 * 
	 * Returns list of words gained using soundex method based on given word parameter.
	 * List is in following format:
	 * <word>word_suggestion1</word>
	 * <word>word_suggestion2</word>
	 * <word>word_suggestion3</word>
	 * 
	 * @param ticketId
	 *            authentication ticket
	 * @param companyId
	 *            company id
	 * @param word
	 *            word to find suggestion for
	 * @param language
	 *            language of word
	 * @return result of checkWord method
	 * @throws SpellWebserviceMethodsException
	 */
	String suggestWords(String ticketId, String companyId,
			String word, String language)
			throws SpellWebserviceMethodsException;

	/**
	 * This method adds specific word to given dictionary. When word contains empty space it won't be added.
	 * This method is intended to be used with matches from spell check method
	 * 
	 * @param ticketId
	 *            authentication ticket
	 * @param companyId
	 *            company id
	 * @param dictionaryName
	 *            dictionary name
	 * @param word
	 *            word to add
	 * @return True on success.
	 * @throws SpellWebserviceMethodsException
	 */
	boolean addWordToDictionary(String ticketId, String companyId,
			String dictionaryName, String word)
			throws SpellWebserviceMethodsException;
	
	/**
	 * This method adds specific word to ignored dictionary. Ignored dictionary is 
	 * removed when user logs out.
	 * This method is intended to be used with matches from spell check method
	 * 
	 * @param ticketId
	 *            authentication ticket
	 * @param companyId
	 *            company id
	 * @param projectId
	 *            project id to which ignored word will be assigned
	 * @param word
	 *            word to add
	 * @return True on success.
	 */
	boolean ignoreWord(String ticketId, String companyId, String projectId, String word);

	
	/**
	 * This method removes specific word from given dictionary.
	 * This method is intended to be used with matches from spell check method
	 * If word wasn't found in dictionary it won't be deleted.
	 * 
	 * @param ticketId
	 *            authentication ticket
	 * @param companyId
	 *            company id
	 * @param dictionaryName
	 *            dictionary name
	 * @param word
	 *            word to delete
	 * @return True on success.
	 * @throws SpellWebserviceMethodsException
	 */
	boolean deleteWordFromDictionary(String ticketId, String companyId,
			String dictionaryName, String word)
			throws SpellWebserviceMethodsException;

	/**
	 * Logins to the webservice.
	 * 
	 * @param user
	 *            the user
	 * @param password
	 *            the password
	 * @param companyId
	 *            the company id
	 */
	void loginToWebservice(String user, String password,
			String companyId);

	/**
	 * Logins to the webservice for a specific application.
	 * 
	 * @param user
	 *            the user
	 * @param password
	 *            the password
	 * @param companyId
	 *            the company id
	 * @param applicationService
	 *            application service
	 * @param applicationServiceName
	 *            application service name
	 */
	void loginToWebservice(String user, String password,
			String companyId, String applicationService,
			String applicationServiceName);

	/**
	 * Logins to the webservice.
	 */
	void loginToWebservice();

	/**
	 * Logouts from the webservice.
	 * 
	 * @throws SpellWebserviceMethodsException
	 *             the spell webservice methods exception
	 */
	void logoutFromWebservice() throws SpellWebserviceMethodsException;
	
	/**
	 * Method sets dictionaries in spell checker for given element id.
	 * If there isn't any specific dictionaries then global dictionaries
	 * will be set.
	 * 
	 * @param ticketId authentication ticket
	 * @param companyId company id
	 * @param projectId spell check element id
	 * @throws SpellWebserviceMethodsException
	 */
	String setSpellCheckerDicts(String ticketId, String companyId, String projectId) throws SpellWebserviceMethodsException;
	
	/**
	 * Method sets dictionaries for spell checker for element with iven id. 
	 * Method creates elements dictionaries list based on given 
	 * dictionaryName parameter.
	 * 
	 * @param ticketId
	 *            authentication ticket
	 * @param companyId
	 *            company id
	 * @param projectId
	 *            project id to add spell checker dictionaries
	 * @param dictionaryNames
	 *            semicolon separated names of global dictionaries (they
	 *            have to be created and assigned to company before)
	 * @return semicolon separated dictionaries
	 * @throws SpellWebserviceMethodsException
	 */
	String setSpellCheckerDicts(String ticketId, String companyId,
			String projectId, String dictionaryNames)
			throws SpellWebserviceMethodsException;	
	
	/**
	 * Session used by implementations for per-user state between calls.
	 */
	HttpSession getSession();
	
	void setSession(HttpSession session);
	
}
