/*
 * Wraps a translation-memory web-service client and exposes its operations: listing documents,
 * searching, replacing and deleting units, approving, editing, importing, exporting, history,
 * applying memory to XLIFF, and login. Most public methods forward one call to memoryWebService,
 * catch the service's checked exceptions, log them, add a localized error message through helpers
 * from GeneralClass, and return a fallback value instead of throwing. Many operations come in
 * pairs: the overload without a TMLoginAPI reads one from the HTTP session through
 * obtainTmLoginAPI, which only works after rememberTmLoginAPI has stored it. obtainDocuments does
 * more than forward: it parses an XML reply and filters the documents by project and by language
 * pair. Instances built without a session have no stored login and no locale set by this class.
 */
package com.calrario.webservices.mediators.tmmanager;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.common.collect.Sets;
import com.calrario.common.XTMLogger;
import com.calrario.common.db.DBConnectionProps;
import com.calrario.common.exception.ExceptionUtil;
import com.calrario.common.locale.LanguageCode;
import com.calrario.common.locale.LocaleIANACodes;
import com.calrario.common.locale.LocaleUtils;
import com.calrario.common.text.ArrayUtils;
import com.calrario.l10n.Messages;
import com.calrario.l10n.providers.MessagesLocalizationProvider;
import com.calrario.tm.db.tu.to.TargetLanguagesTO;
import com.calrario.tmapi.XliffDocTranslationStatusEnum;
import com.calrario.webappcommon.utilities.GeneralClass;
import com.calrario.webservice.tm.engine.ObtainedSegmentsWSDTO;
import com.calrario.webservice.tm.manager.ManagerException;
import com.calrario.webservice.tm.manager.ManagerLoginException;
import com.calrario.webservice.tm.manager.ParametersNotValidException;
import com.calrario.webservice.tm.manager.TMHistorySearchTO;
import com.calrario.webservice.tm.manager.TMLoginAPI;
import com.calrario.webservice.tm.manager.TmTaskDetails;
import com.calrario.webservice.tm.manager.apiTO.DocumentDescriptor;
import com.calrario.webservice.tm.manager.apiTO.DocumentDescriptorResponse;
import com.calrario.webservice.tm.manager.apiTO.ExportTMResponseAPI;
import com.calrario.webservice.tm.manager.apiTO.ImportTMResponseAPI;
import com.calrario.webservice.tm.manager.apiTO.MemoryUnitsSearchDTO;
import com.calrario.webservice.tm.manager.apiTO.MemoryUnitsSearchReplaceDTO;
import com.calrario.webservice.tm.manager.apiTO.TMExportTO;
import com.calrario.webservice.tm.manager.apiTO.TMImportTO;
import com.calrario.webservices.mediators.WebServiceMethodConfigOption;
import com.calrario.webservices.mediators.tmmanager.objects.MemoryDocument;
import com.calrario.webservices.mediators.tmmanager.objects.MemoryDocuments;
import com.calrario.webservices.mediators.tmmanager.objects.UpdateMemoryDTO;
import com.calrario.webservices.mediators.tmmanager.results.ImportMemory;
import com.calrario.xtmcommon.configuration.helpers.ILocalizationProvider;
import com.calrario.xtmcommon.tmapi.LanguageCombinationSpec;
import com.calrario.xtmcommon.tmapi.TmTagsPairsTO;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.servlet.http.HttpSession;
import javax.xml.stream.XMLStreamException;

/**
 * Callers learn about failures only through the error messages added here and through fallback
 * results such as false, 0, null, "null", "" or an empty list, so they must check those values
 * rather than expect exceptions.
 */
public class TmManagerWebserviceMediator extends GeneralClass {
    private static XTMLogger logger = new XTMLogger(TmManagerWebserviceMediator.class);

    /**
     * Session attribute key shared by rememberTmLoginAPI, which writes the login, and
     * obtainTmLoginAPI, which reads it; both must use this same key.
     */
    private static final String TM_LOGIN_API = "TM_MANAGER_MEDIATOR_TM_LOGIN_API";
    /**
     * Client that every operation delegates to. The private constructor leaves it null, and the
     * factory methods assign it right afterwards; basicInfoExists tests it for null before the
     * document, language-pair and history lookups.
     */
    private ITmManagerWebserviceMethods memoryWebService = null;
    /**
     * Null when the object is built from a URL alone. In that case the session-based overloads
     * pass a null login to the service.
     */
    private HttpSession session;


    /**
     * Used only by the static factory methods, which assign the session, client and locale
     * themselves after calling it.
     */
    private TmManagerWebserviceMediator(int timeout) {}

    /**
     * The session must be non-null, because its "locale" attribute is read directly and cast to
     * Messages. The client is built with no explicit URL and a WebServiceMethodConfigOption of -1.
     */
    public TmManagerWebserviceMediator(HttpSession session) throws TmUrlNotFoundException {
        this.session = session;
        this.memoryWebService = new TmManagerWebserviceMethods(session, new WebServiceMethodConfigOption(-1));
        this.setCalraRioLocale((Messages) session.getAttribute("locale"));
    }

    /**
     * Same as the session constructor, but with an explicit service URL and options; the session
     * must still be non-null for the locale lookup.
     */
    public TmManagerWebserviceMediator(HttpSession session, String serviceUrl, WebServiceMethodConfigOption options) {
        this.session = session;
        this.memoryWebService = new TmManagerWebserviceMethods(session, serviceUrl, options);
        this.setCalraRioLocale((Messages) session.getAttribute("locale"));
    }

    /**
     * No session is stored and no locale is set here. rememberTmLoginAPI therefore does nothing,
     * and obtainTmLoginAPI returns null for instances built this way.
     */
    public TmManagerWebserviceMediator(String serviceUrl, WebServiceMethodConfigOption options) {
        this.memoryWebService = new TmManagerWebserviceMethods(serviceUrl, options);
    }

    /**
     * Builds the client through TmManagerWebserviceMethodsFactory instead of calling the
     * constructor directly. The options must be non-null because their timeout is read first. The
     * session may be null, and the locale is copied only when it is present. Errors from the
     * factory's reflection propagate to the caller.
     */
    public static TmManagerWebserviceMediator createProxyTmManagerWebserviceMediator(HttpSession session, String serviceUrl,
                                                                                     WebServiceMethodConfigOption options) throws InstantiationException, IllegalAccessException {
        TmManagerWebserviceMediator mediator = new TmManagerWebserviceMediator(options.getConnectionTimeout());
        mediator.session = session;
        mediator.memoryWebService = TmManagerWebserviceMethodsFactory.createInstance(session, serviceUrl, options);
        if (session != null) {
            mediator.setCalraRioLocale((Messages) session.getAttribute("locale"));
        }
        return mediator;
    }

    /**
     * Session-less factory variant: session and locale stay unset, so only the overloads that take
     * an explicit TMLoginAPI have a login to send.
     */
    public static TmManagerWebserviceMediator createProxyTmManagerWebserviceMediator(String serviceUrl,
                                                                                     WebServiceMethodConfigOption options) throws InstantiationException, IllegalAccessException {
        TmManagerWebserviceMediator mediator = new TmManagerWebserviceMediator(options.getConnectionTimeout());
        mediator.memoryWebService = TmManagerWebserviceMethodsFactory.createInstance(serviceUrl, options);
        return mediator;
    }

    /**
     * Obtain all the documents that are in the repository for the username and customer
     * and belong to the given projects.
     * The target languages should ALL be consistent with the provided lang filter.
     *
     * @param projectFilter          projects that are used as filter
     * @param languageCombinationSpec filter for the langs
     * @return all the documents that are in the repository
     */
    public MemoryDocuments obtainDocuments(List<String> projectFilter, LanguageCombinationSpec languageCombinationSpec) {
        // Uses the login stored in the session; it is null if none was remembered, and then the
        // full overload returns null.
        return obtainDocuments(obtainTmLoginAPI(), projectFilter, languageCombinationSpec);
    }

    /**
     * Obtain all the documents that are in the repository for the username and customer
     * and belong to the given projects.
     * The target languages should ALL be consistent with the provided lang filter.
     *
     * @param tmLoginAPI     for communicating with the TM service
     * @param projectFilter  projects that are used as filter, may be null (no filter for the projects)
     * @param languageCombinationSpec filter for the langs, may be null (no filter for the langs)
     * @return all the documents that are in the repository
     */
    public MemoryDocuments obtainDocuments(TMLoginAPI tmLoginAPI, List<String> projectFilter, LanguageCombinationSpec languageCombinationSpec) {
        // Stays null when basic info is missing or when the reply cannot be parsed. Callers must
        // handle a null result as well as a filled one.
        MemoryDocuments memoryDocuments = null;

        // Without a client, a login or a customer, nothing is fetched and no error message is
        // added; null is returned silently.
        if (basicInfoExists(tmLoginAPI)) {
            try {
                // The service answers with raw XML; the StAX parser turns it into an array of
                // MemoryDocument before any filtering happens.
                String xmlContent = memoryWebService.obtainDocuments(tmLoginAPI);
                TmManagerStaxParser parser = new TmManagerStaxParser(xmlContent);
                MemoryDocument[] documents = parser.parseObtainDocumentsResponse();
                // The container is created only after parsing succeeds, so a parse failure never
                // leaves a partly built result.
                memoryDocuments = new MemoryDocuments(getCalraRioLocale().getLocale());

                // A synthetic "All" project entry is added first: its label is localized and its
                // key is the fixed string "All".
                memoryDocuments.addProject(getMessage("COMMON", "ALL"), "All");

                // Turns language codes into localized descriptions, both when asking the spec for
                // targets and when building the unfiltered target list.
                ILocalizationProvider messagesLocalizationProvider = new MessagesLocalizationProvider(getCalraRioLocale());
                // document languages will be sorted by its description in alphabetical order
                // so, in order to keep consistency we're sorting the targets languages in the same way
                Set<LanguageCode> sumOfTargetsLanguages = Sets.newTreeSet(new Comparator<LanguageCode>() {
                    @Override
                    public int compare(LanguageCode o1, LanguageCode o2) {
                        // Ordering uses descriptions only. Two codes whose descriptions are equal
                        // therefore count as one element, and the set keeps only the first one
                        // added.
                        return o1.getLanguageDescription().compareTo(o2.getLanguageDescription());
                    }
                });
                // Caches, per source code, the spec's target codes so the spec is asked once per
                // source. A null answer is stored too, but it reads back as null, so the spec is
                // asked again for that source.
                Map<String, List<String>> tgtLangsForSrcCode = Maps.newHashMap();
                for (MemoryDocument document : documents) {
                    // A document is kept only if its project is in the filter (or there is no
                    // filter) and the spec accepts its source language (or there is no spec). For
                    // example, the filter [P1] drops a document from project P2.
                    if ((projectFilter == null || projectFilter.contains(document.getProjectName())) &&
                            (languageCombinationSpec == null || languageCombinationSpec.isSource(document.getSrcLang()))) {

                        // Documents without a target-language description skip the target
                        // computation; their target list stays as the parser left it, and the
                        // non-empty check below decides whether they are added.
                        TargetLanguagesTO targetLanguagesFromDocdescription = document.getTargetLanguagesFromDocdescription();
                        if (targetLanguagesFromDocdescription != null) {
                            Set<String> targetLanguages = targetLanguagesFromDocdescription.getTargetLanguages();

                            // Records whether the spec decided this document's targets. If not,
                            // every target the document carries is used.
                            boolean processed = false;
                            if (languageCombinationSpec != null) {
                                List<String> tgtLangs = tgtLangsForSrcCode.get(document.getSrcLang());
                                if (tgtLangs == null) {
                                    List<LanguageCode> tgtLangsObj =
                                            languageCombinationSpec.obtainTargetLanguagesForSource(messagesLocalizationProvider, document.getSrcLang());
                                    if (tgtLangsObj != null) {
                                        tgtLangs = Lists.newArrayList();
                                        for (LanguageCode langCode : tgtLangsObj) {
                                            tgtLangs.add(langCode.getLanguageCode());
                                        }
                                    }
                                    tgtLangsForSrcCode.put(document.getSrcLang(), tgtLangs);
                                }
                                // Keeps only the spec's targets that the document really has, in
                                // the spec's order. For example, spec targets [de, fr, it] and
                                // document targets {fr, es} give [fr]. The list is copied first so
                                // that retainAll does not shrink the cached entry.
                                if (tgtLangs != null) {
                                    List<String> tgtLangsCopy = Lists.newArrayList(tgtLangs);
                                    tgtLangsCopy.retainAll(targetLanguages);
                                    List<LanguageCode> tgtLangsObj = Lists.newArrayList();
                                    for (String langCode : tgtLangsCopy) {
                                        // Each kept code is paired with its localized name from
                                        // the LANGUAGE_CODE messages.
                                        tgtLangsObj.add(new LanguageCode(langCode, this.getMessage("LANGUAGE_CODE", langCode)));
                                    }
                                    document.setTgtLangs(tgtLangsObj);
                                    // This is set even when the intersection is empty; the
                                    // document then has no targets and is left out at the
                                    // non-empty check.
                                    processed = true;
                                }
                            }
                            // Reached when there is no spec at all, and also when the spec
                            // returned null targets for this source.
                            if (!processed) {
                                // no lang filter for this source: take all the document's target languages
                                List<LanguageCode> obtainLanguageCodesList = LocaleUtils.obtainLanguageCodesList(targetLanguages, messagesLocalizationProvider);
                                document.setTgtLangs(obtainLanguageCodesList);
                            }
                            // Builds the union of targets over all kept documents. It is ordered
                            // by description, so the overall list matches how document languages
                            // are sorted.
                            sumOfTargetsLanguages.addAll(document.getTgtLangs());
                        }
                        if (ArrayUtils.isNotEmpty(document.getTgtLangs())) { // only documents that have target languages
                            // The localized name of the source language is passed along with the
                            // document.
                            memoryDocuments.add(document, this.getMessage("LANGUAGE_CODE", document.getSrcLang()));
                        }
                    }
                }
                // Copying the tree set keeps its description order in the list handed to the
                // container.
                List<LanguageCode> targets = Lists.newArrayList(sumOfTargetsLanguages);
                memoryDocuments.setTgtLangs(targets);
                // sorting the documents ...
                memoryDocuments.sortSrcLangs();
            } catch (XMLStreamException xmlse) {
                // Parsing fails before the container is assigned, so this path returns null
                // together with a parse-specific error message.
                logger.error(ExceptionUtil.getStackTrace(xmlse));
                addErrorMessage("COMMON", "CANNOT_PARSE_RESPONSE_FOR_MEMORY_DOCUMENTS");
            } catch (Exception e) {
                // Any other failure, including runtime exceptions, ends here. If it happens after
                // the container was created, the partly filled container is returned.
                logger.error(ExceptionUtil.getStackTrace(e));
                addErrorMessage("COMMON", "CANNOT_OBTAIN_DOCUMENTS");
            }
        }
        return memoryDocuments;
    }


    /**
     * Returns an empty map, not null, when basic info is missing or the service fails, because the
     * initial map is kept unless the call succeeds. Failures reuse the CANNOT_OBTAIN_DOCUMENTS
     * message.
     */
    public Map<LocaleIANACodes.LANGUAGE_CODE, List<LocaleIANACodes.LANGUAGE_CODE>> obtainLanguagePairs(TMLoginAPI tmLoginAPI) {

        Map<LocaleIANACodes.LANGUAGE_CODE, List<LocaleIANACodes.LANGUAGE_CODE>> languagePairs = Maps.newHashMap();

        if (basicInfoExists(tmLoginAPI)) {
            try {
                languagePairs = memoryWebService.obtainLanguagePairs(tmLoginAPI);
            } catch (ManagerException e) {
                logger.error(ExceptionUtil.getStackTrace(e));
                addErrorMessage("COMMON", "CANNOT_OBTAIN_DOCUMENTS");
            } catch (ManagerLoginException e) {
                logger.error(ExceptionUtil.getStackTrace(e));
                addErrorMessage("COMMON", "CANNOT_OBTAIN_DOCUMENTS");
            } catch (Exception e) {
                logger.error(ExceptionUtil.getStackTrace(e));
                addErrorMessage("COMMON", "CANNOT_OBTAIN_DOCUMENTS");
            }
        }
        return languagePairs;
    }

    public Map<String, ObtainedSegmentsWSDTO> obtainMemoryUnits(MemoryUnitsSearchDTO searchDTO) {
        // Uses the session's stored login, which may be null.
        return obtainMemoryUnits(obtainTmLoginAPI(), searchDTO);
    }


    /**
     * Unlike obtainDocuments, this does no basicInfoExists check; the login goes to the service as
     * given. The result is null after any of the three caught exceptions.
     */
    public Map<String, ObtainedSegmentsWSDTO> obtainMemoryUnits(TMLoginAPI tmLoginAPI, MemoryUnitsSearchDTO searchDTO) {
        Map<String, ObtainedSegmentsWSDTO> memoryUnits = null;
        try {
            memoryUnits = memoryWebService.obtainMemoryUnits(tmLoginAPI, searchDTO);
        } catch (ManagerException e) {
            logger.error(ExceptionUtil.getStackTrace(e));
            addErrorMessage("COMMON", "CANNOT_OBTAIN_UNITS");
        } catch (ManagerLoginException e) {
            logger.error(ExceptionUtil.getStackTrace(e));
            addErrorMessage("COMMON", "CANNOT_OBTAIN_UNITS");
        } catch (ParametersNotValidException e) {
            logger.error(ExceptionUtil.getStackTrace(e));
            addErrorMessage("COMMON", "CANNOT_OBTAIN_UNITS");
        }
        return memoryUnits;
    }

    /**
     * Returns the count reported by the service. It is 0 after a failure, so 0 alone does not tell
     * "nothing replaced" apart from an error. Errors reuse the CANNOT_OBTAIN_UNITS message.
     */
    public int replaceAllMemoryUnits(TMLoginAPI tmLoginAPI, MemoryUnitsSearchReplaceDTO replaceAllDTO) {
        int memoryUnits = 0;
        try {
            memoryUnits = memoryWebService.replaceAllMemoryUnits(tmLoginAPI, replaceAllDTO);
        } catch (ManagerException e) {
            logger.error(ExceptionUtil.getStackTrace(e));
            addErrorMessage("COMMON", "CANNOT_OBTAIN_UNITS");
        } catch (ManagerLoginException e) {
            logger.error(ExceptionUtil.getStackTrace(e));
            addErrorMessage("COMMON", "CANNOT_OBTAIN_UNITS");
        } catch (ParametersNotValidException e) {
            logger.error(ExceptionUtil.getStackTrace(e));
            addErrorMessage("COMMON", "CANNOT_OBTAIN_UNITS");
        }
        return memoryUnits;
    }

    public boolean deleteAllUnits() {
        // Uses the session's stored login for the delete-everything call.
        return deleteAllUnits(obtainTmLoginAPI());
    }

    /**
     * Returns the service's answer, or false when any of the three service exceptions is caught;
     * each failure adds CANNOT_DELETE_UNITS.
     */
    public boolean deleteAllUnits(TMLoginAPI tmLoginAPI) {
        boolean resp = false;
        try {
            resp = memoryWebService.deleteAllUnits(tmLoginAPI);
        } catch (ManagerException e) {
            addErrorMessage("COMMON", "CANNOT_DELETE_UNITS");
            logger.error(ExceptionUtil.getStackTrace(e));
        } catch (ManagerLoginException e) {
            addErrorMessage("COMMON", "CANNOT_DELETE_UNITS");
            logger.error(ExceptionUtil.getStackTrace(e));
        } catch (ParametersNotValidException e) {
            logger.error(ExceptionUtil.getStackTrace(e));
            addErrorMessage("COMMON", "CANNOT_DELETE_UNITS");
        }
        return resp;
    }

    public boolean deleteUnitsBySearch(MemoryUnitsSearchDTO searchDTO) {
        // Session-login variant of the search-based delete.
        return deleteUnitsBySearch(obtainTmLoginAPI(), searchDTO);
    }

    /**
     * Deletes whatever units match the search DTO; false after a caught failure.
     */
    public boolean deleteUnitsBySearch(TMLoginAPI tmLoginAPI, MemoryUnitsSearchDTO searchDTO) {
        boolean resp = false;
        try {
            resp = memoryWebService.deleteUnitsBySearch(tmLoginAPI, searchDTO);
        } catch (ManagerException e) {
            addErrorMessage("COMMON", "CANNOT_DELETE_UNITS");
            logger.error(ExceptionUtil.getStackTrace(e));
        } catch (ManagerLoginException e) {
            addErrorMessage("COMMON", "CANNOT_DELETE_UNITS");
            logger.error(ExceptionUtil.getStackTrace(e));
        } catch (ParametersNotValidException e) {
            logger.error(ExceptionUtil.getStackTrace(e));
            addErrorMessage("COMMON", "CANNOT_DELETE_UNITS");
        }
        return resp;
    }

    public boolean deleteUnitsByDocumentIdAndTgtLang(String tgtLang, String documentId) {
        // Session-login variant; note that the target language comes before the document id in the
        // argument order.
        return deleteUnitsByDocumentIdAndTgtLang(obtainTmLoginAPI(), tgtLang, documentId);
    }

    /**
     * Both single strings are turned into lists with ArrayUtils.stringListFromString, then the
     * same service call as deleteUnitsByDocumentIds is made. The conversion runs outside the try
     * block, so anything it throws propagates.
     */
    public boolean deleteUnitsByDocumentIdAndTgtLang(TMLoginAPI tmLoginAPI, String tgtLang, String documentId) {
        boolean resp = false;
        List<String> tgtLangs = ArrayUtils.stringListFromString(tgtLang);
        List<String> documentIds = ArrayUtils.stringListFromString(documentId);
        try {
            resp = memoryWebService.deleteUnitsByDocumentIds(tmLoginAPI, tgtLangs, documentIds);
        } catch (ManagerException e) {
            addErrorMessage("COMMON", "CANNOT_DELETE_UNITS");
            logger.error(ExceptionUtil.getStackTrace(e));
        } catch (ManagerLoginException e) {
            addErrorMessage("COMMON", "CANNOT_DELETE_UNITS");
            logger.error(ExceptionUtil.getStackTrace(e));
        } catch (ParametersNotValidException e) {
            logger.error(ExceptionUtil.getStackTrace(e));
            addErrorMessage("COMMON", "CANNOT_DELETE_UNITS");
        }
        return resp;
    }

    public boolean deleteUnitsByDocumentIds(List<String> tgtLangs, List<String> documentIds) {
        // Session-login variant of the list-based delete.
        return deleteUnitsByDocumentIds(obtainTmLoginAPI(), tgtLangs, documentIds);
    }

    public boolean deleteUnitsByDocumentIdsPlain(String username, String customer, DBConnectionProps connectionProps, List<String> tgtLangs, List<String> documentIds) {
        // For callers without a session: a login is built from the given username, customer and
        // connection properties with its flag set to false.
        return deleteUnitsByDocumentIds(new TMLoginAPI(username, customer, connectionProps, false), tgtLangs, documentIds);
    }

    /**
     * Returns false when one of the service exceptions is caught; the lists are passed through
     * unchanged.
     */
    public boolean deleteUnitsByDocumentIds(TMLoginAPI tmLoginAPI, List<String> tgtLangs, List<String> documentIds) {
        boolean resp = false;
        try {
            resp = memoryWebService.deleteUnitsByDocumentIds(tmLoginAPI, tgtLangs, documentIds);
        } catch (ManagerException e) {
            addErrorMessage("COMMON", "CANNOT_DELETE_UNITS");
            logger.error(ExceptionUtil.getStackTrace(e));
        } catch (ManagerLoginException e) {
            addErrorMessage("COMMON", "CANNOT_DELETE_UNITS");
            logger.error(ExceptionUtil.getStackTrace(e));
        } catch (ParametersNotValidException e) {
            logger.error(ExceptionUtil.getStackTrace(e));
            addErrorMessage("COMMON", "CANNOT_DELETE_UNITS");
        }
        return resp;
    }

    public boolean deleteUnitByUnitId(String tgtLang, String unitId) {
        // Session-login variant of the single-unit delete.
        return deleteUnitByUnitId(obtainTmLoginAPI(), tgtLang, unitId);
    }

    public boolean deleteUnitByUnitId(TMLoginAPI tmLoginAPI, String tgtLang, String unitId) {
        boolean resp = false;
        // The conversion to longs runs before the try block, so anything it throws propagates to
        // the caller instead of becoming an error message.
        List<Long> unitIds = ArrayUtils.longListFromString(unitId);
        try {
            resp = memoryWebService.deleteUnitsByUnitId(tmLoginAPI, tgtLang, unitIds);
        } catch (ManagerException e) {
            addErrorMessage("COMMON", "CANNOT_DELETE_UNITS");
            logger.error(ExceptionUtil.getStackTrace(e));
        } catch (ManagerLoginException e) {
            addErrorMessage("COMMON", "CANNOT_DELETE_UNITS");
            logger.error(ExceptionUtil.getStackTrace(e));
        } catch (ParametersNotValidException e) {
            logger.error(ExceptionUtil.getStackTrace(e));
            addErrorMessage("COMMON", "CANNOT_DELETE_UNITS");
        }
        return resp;
    }

    public boolean deleteUnitsByUnitIds(String tgtLang, String[] unitIdsTable) {
        // Session-login variant of the multi-unit delete.
        return deleteUnitsByUnitIds(obtainTmLoginAPI(), tgtLang, unitIdsTable);
    }

    public boolean deleteUnitsByUnitIds(TMLoginAPI tmLoginAPI, String tgtLang, String[] unitIdsTable) {
        boolean resp = false;
        try {
            // Here the conversion runs inside the try block, so a non-numeric id is caught as
            // NumberFormatException, and the method returns false with an error message.
            List<Long> unitIds = ArrayUtils.longListFromStringTable(unitIdsTable);
            resp = memoryWebService.deleteUnitsByUnitId(tmLoginAPI, tgtLang, unitIds);
        } catch (ManagerException e) {
            addErrorMessage("COMMON", "CANNOT_DELETE_UNITS");
            logger.error(ExceptionUtil.getStackTrace(e));
        } catch (ManagerLoginException e) {
            addErrorMessage("COMMON", "CANNOT_DELETE_UNITS");
            logger.error(ExceptionUtil.getStackTrace(e));
        } catch (ParametersNotValidException e) {
            logger.error(ExceptionUtil.getStackTrace(e));
            addErrorMessage("COMMON", "CANNOT_DELETE_UNITS");
        } catch (NumberFormatException e) {
            addErrorMessage("COMMON", "CANNOT_DELETE_UNITS");
            logger.error(ExceptionUtil.getStackTrace(e));
        }
        return resp;
    }

    /**
     * Deletes units for the given projects and target languages; false after a caught failure,
     * with CANNOT_DELETE_UNITS added.
     */
    public boolean deleteUnitsByProjectName(TMLoginAPI tmLoginAPI, List<String> tgtLangs, List<String> projectNames) {
        boolean result = false;
        try {
            result = memoryWebService.deleteUnitsByProjectName(tmLoginAPI, tgtLangs, projectNames);
        } catch (ManagerException e) {
            addErrorMessage("COMMON", "CANNOT_DELETE_UNITS");
            logger.error(ExceptionUtil.getStackTrace(e));
        } catch (ManagerLoginException e) {
            addErrorMessage("COMMON", "CANNOT_DELETE_UNITS");
            logger.error(ExceptionUtil.getStackTrace(e));
        } catch (ParametersNotValidException e) {
            addErrorMessage("COMMON", "CANNOT_DELETE_UNITS");
            logger.error(ExceptionUtil.getStackTrace(e));
        }
        return result;
    }

    public int approveTMPlain(String username, String customer, DBConnectionProps connectionProps, String sourceLanguage, List<String> targetLanguages, List<String> documentIds) {
        // For callers without a session: builds the login from plain values, with its flag set to
        // false, before approving.
        return approveTM(new TMLoginAPI(username, customer, connectionProps, false), sourceLanguage, targetLanguages, documentIds);
    }

    /**
     * Returns the total number of units the service reports as approved, and 0 on failure or when
     * there is nothing to send.
     */
    public int approveTM(TMLoginAPI tmLoginAPI, String sourceLanguage, List<String> targetLanguages, List<String> documentIds) {
        int result = 0;
        try {
            // A null or empty target list or document list skips the service call and leaves the
            // result at 0, with no error message.
            if (targetLanguages != null && targetLanguages.size() > 0 && documentIds != null && documentIds.size() > 0) {
                List<DocumentDescriptor> descriptors = new ArrayList<>();
                // One descriptor per target language, each carrying the full documentIds list. For
                // example, targets [de, fr] with documents [d1, d2] give two descriptors.
                for (String targetLanguage : targetLanguages) {
                    DocumentDescriptor descriptor = new DocumentDescriptor();
                    descriptor.setTargetLanguage(targetLanguage);
                    descriptor.setDocumentIds(documentIds);
                    descriptors.add(descriptor);
                }
                // All descriptors are sent in one call with the status value "approved".
                List<DocumentDescriptorResponse> responses = memoryWebService.updateMemoryStatus(tmLoginAPI,
                        sourceLanguage, descriptors, "approved");
                for (DocumentDescriptorResponse documentDescriptorResponse : responses) {
                    // The counts are summed over the responses. For example, responses with counts
                    // 3 and 5 give 8.
                    result += documentDescriptorResponse.getCount();
                }
            }
        } catch (ManagerException e) {
            addErrorMessage("COMMON", "CANNOT_APPROVE_MEMORY");
            logger.error(ExceptionUtil.getStackTrace(e));
        } catch (ManagerLoginException e) {
            addErrorMessage("COMMON", "CANNOT_APPROVE_MEMORY");
            logger.error(ExceptionUtil.getStackTrace(e));
        } catch (ParametersNotValidException e) {
            addErrorMessage("COMMON", "CANNOT_APPROVE_MEMORY");
            logger.error(ExceptionUtil.getStackTrace(e));
        }
        return result;
    }

    public boolean modifyMemory(String tgtLang, long id, String newUnit) {
        // Session-login variant of the target-text update for one unit.
        return modifyMemory(obtainTmLoginAPI(), tgtLang, id, newUnit);
    }

    /**
     * Replaces the target text of unit id in tgtLang. Returns false after a failure; two of the
     * catch blocks pass already-localized text and the third passes the bundle and key.
     */
    public boolean modifyMemory(TMLoginAPI tmLoginAPI, String tgtLang, long id, String newUnit) {

        boolean result = false;
        try {
            result = memoryWebService.modifyMemory(tmLoginAPI, tgtLang, id, newUnit);
        } catch (ManagerException e) {
            addErrorMessage(this.getMessage("COMMON", "CANNOT_MODIFY_UNIT"));
            logger.error(ExceptionUtil.getStackTrace(e));
        } catch (ManagerLoginException e) {
            addErrorMessage(this.getMessage("COMMON", "CANNOT_MODIFY_UNIT"));
            logger.error(ExceptionUtil.getStackTrace(e));
        } catch (ParametersNotValidException e) {
            logger.error(ExceptionUtil.getStackTrace(e));
            addErrorMessage("COMMON", "CANNOT_MODIFY_UNIT");
        }
        return result;
    }

    public boolean changeState(String tgtLang, long id, String state) {
        // Session-login variant of the state change for one unit.
        return changeState(obtainTmLoginAPI(), tgtLang, id, state);
    }

    /**
     * Returns the service's boolean, or false when any of the three exceptions is caught.
     */
    public boolean changeState(TMLoginAPI tmLoginAPI, String tgtLang, long id, String state) {
        boolean result = false;
        try {
            result = memoryWebService.changeState(tmLoginAPI, tgtLang, id, state);
        } catch (ManagerException e) {
            addErrorMessage(this.getMessage("COMMON", "CANNOT_CHANGE_STATE"));
            logger.error(ExceptionUtil.getStackTrace(e));
        } catch (ParametersNotValidException e) {
            logger.error(ExceptionUtil.getStackTrace(e));
            addErrorMessage("COMMON", "CANNOT_CHANGE_STATE");
        } catch (ManagerLoginException e) {
            addErrorMessage(this.getMessage("COMMON", "CANNOT_CHANGE_STATE"));
            logger.error(ExceptionUtil.getStackTrace(e));
        }
        return result;
    }

    /**
     * This method is used for update both target and state, modifications
     * are for unit identified with parameter id in updateMemoryDTO
     *
     * @param updateMemoryDTO containing information for each n modification
     * @return always null; errors are reported as error messages
     */
    public String updateMemory(UpdateMemoryDTO updateMemoryDTO) {
        // Uses the session's stored login.
        return updateMemory(obtainTmLoginAPI(), updateMemoryDTO);
    }

    /**
     * This method is used for update both target and state, modifications
     * are for unit identified with parameter id in updateMemoryDTO
     *
     * @param tmLoginAPI     connection parameters to webservice
     * @param updateMemoryDTO containing ids of n units that should be modified
     * @return always null; errors are reported as error messages
     */
    public String updateMemory(TMLoginAPI tmLoginAPI, UpdateMemoryDTO updateMemoryDTO) {
        String response = null;
        // The ids, targetsIsChanged, statesIsChanged, targets and states arrays are parallel:
        // index i refers to the same unit in each, so every array must be at least as long as ids.
        for (int i = 0; i < updateMemoryDTO.getIds().length; i++) {
            // Only the exact string "true" counts; null, "TRUE" or "1" all mean unchanged. For
            // example, ids ["12","15"] with targetsIsChanged ["true","false"] changes only the
            // text of unit 12.
            final boolean targetChanged = "true".equals(updateMemoryDTO.getTargetsIsChanged()[i]);
            final boolean stateChanged = "true".equals(updateMemoryDTO.getStatesIsChanged()[i]);
            // Each unit has its own try block, so a service failure adds an error and the loop
            // goes on with the next unit. A non-numeric id throws NumberFormatException, which is
            // not caught here and ends the loop.
            try {
                if (targetChanged) { //process modify, if target was changed
                    // The boolean returned by the service is ignored; only exceptions count as
                    // failures here.
                    memoryWebService.modifyMemory(tmLoginAPI, updateMemoryDTO.getTargetLanguage(),
                            Long.parseLong(updateMemoryDTO.getIds()[i]), updateMemoryDTO.getTargets()[i]);
                }
                // When both flags are set for a unit, the text is modified before the state is
                // changed.
                if (stateChanged) { //process state change, if state was changed
                    memoryWebService.changeState(tmLoginAPI, updateMemoryDTO.getTargetLanguage(),
                            Long.parseLong(updateMemoryDTO.getIds()[i]), updateMemoryDTO.getStates()[i]);
                }
            } catch (ManagerException e) {
                addErrorMessage(this.getMessage("COMMON", "CANNOT_UPDATE_MEMORY"));
                logger.error(ExceptionUtil.getStackTrace(e));
            } catch (ParametersNotValidException e) {
                logger.error(ExceptionUtil.getStackTrace(e));
                addErrorMessage("COMMON", "CANNOT_UPDATE_MEMORY");
            } catch (ManagerLoginException e) {
                addErrorMessage(this.getMessage("COMMON", "CANNOT_UPDATE_MEMORY"));
                logger.error(ExceptionUtil.getStackTrace(e));
            }
        }
        return response;
    }

    public boolean addToMemory(String srcLang, String srcUnit, String tgtLang, String tgtUnit, String projectName) {
        // Packs the plain arguments into a transfer object and uses the session's stored login.
        AddToMemoryTO addTo = new AddToMemoryTO();
        addTo.setSrcLang(srcLang);
        addTo.setSrcUnit(srcUnit);
        addTo.setTgtLang(tgtLang);
        addTo.setTgtUnit(tgtUnit);
        addTo.setProjectName(projectName);
        return addToMemory(obtainTmLoginAPI(), addTo);
    }

    /**
     * Unpacks the transfer object into the service's positional arguments; returns false on
     * failure.
     */
    public boolean addToMemory(TMLoginAPI tmLoginAPI, AddToMemoryTO parameterObject) {
        boolean result = false;
        try {
            result = memoryWebService.addToMemory(tmLoginAPI,
                    parameterObject.getSrcLang(), parameterObject.getSrcUnit(),
                    parameterObject.getTgtLang(), parameterObject.getTgtUnit(),
                    parameterObject.getProjectName());
        } catch (ManagerException e) {
            addErrorMessage(this.getMessage("COMMON", "CANNOT_ADD_UNIT_TO_MEMORY"));
            logger.error(ExceptionUtil.getStackTrace(e));
        } catch (ParametersNotValidException e) {
            logger.error(ExceptionUtil.getStackTrace(e));
            addErrorMessage("COMMON", "CANNOT_ADD_UNIT_TO_MEMORY");
        } catch (ManagerLoginException e) {
            addErrorMessage(this.getMessage("COMMON", "CANNOT_ADD_UNIT_TO_MEMORY"));
            logger.error(ExceptionUtil.getStackTrace(e));
        }
        return result;
    }

    public boolean createMemory(TMLoginAPI tmLoginAPI, String srcDoc, String srcLang, String tgtDoc, String tgtLang, String projectName) {
        // Packs the documents, languages and project into a CreateMemoryTO, then calls the
        // object-based overload.
        CreateMemoryTO createTo = new CreateMemoryTO();
        createTo.setSrcDoc(srcDoc);
        createTo.setSrcLang(srcLang);
        createTo.setTgtDoc(tgtDoc);
        createTo.setTgtLang(tgtLang);
        createTo.setProjectName(projectName);
        return createMemory(tmLoginAPI, createTo);
    }

    /**
     * Returns the service's boolean, or false after a caught failure, with CANNOT_CREATE_MEMORY
     * added.
     */
    public boolean createMemory(TMLoginAPI tmLoginAPI, CreateMemoryTO parameterObject) {
        boolean response = false;
        try {
            response = memoryWebService.createMemory(tmLoginAPI,
                    parameterObject.getSrcDoc(), parameterObject.getSrcLang(),
                    parameterObject.getTgtDoc(), parameterObject.getTgtLang(),
                    parameterObject.getProjectName());
        } catch (ManagerException e) {
            addErrorMessage(this.getMessage("COMMON", "CANNOT_CREATE_MEMORY"));
            logger.error(ExceptionUtil.getStackTrace(e));
        } catch (ParametersNotValidException e) {
            logger.error(ExceptionUtil.getStackTrace(e));
            addErrorMessage("COMMON", "CANNOT_CREATE_MEMORY");
        } catch (ManagerLoginException e) {
            addErrorMessage(this.getMessage("COMMON", "CANNOT_CREATE_MEMORY"));
            logger.error(ExceptionUtil.getStackTrace(e));
        }
        return response;
    }

    public List<ImportMemory> importMemory(TMLoginAPI tmLoginAPI, List<TMImportTO> tmImportTOs) {
        // One ImportMemory entry per input is built first, in input order, with its URL and file
        // name. The input list must be non-null.
        List<ImportMemory> importedFiles = new ArrayList<>(tmImportTOs.size());
        for (TMImportTO importTO : tmImportTOs) {
            ImportMemory importMemory = new ImportMemory();
            importMemory.setFileURL(importTO.getFileURL());
            importMemory.setFileName(importTO.getFileName());
            importedFiles.add(importMemory);
        }

        try {
            // All files go to the service in a single call, and the per-file responses are not
            // examined.
            List<ImportTMResponseAPI> result = memoryWebService.importMemory(tmLoginAPI, tmImportTOs);
            // Any non-null reply marks every entry successful, and a null reply marks every entry
            // failed; there is no per-file outcome.
            if (result != null) {
                setSuccessForImportMemories(importedFiles, true);
            } else {
                setSuccessForImportMemories(importedFiles, false);
            }
        } catch (ManagerException e) {
            setSuccessForImportMemories(importedFiles, false);
            addErrorMessage(this.getMessage("COMMON", "CANNOT_IMPORT_MEMORY"));
            logger.error(ExceptionUtil.getStackTrace(e));
        } catch (ParametersNotValidException e) {
            // On this exception, setSuccess and processStatus are not called for the entries,
            // unlike the other two failure paths.
            logger.error(ExceptionUtil.getStackTrace(e));
            addErrorMessage("COMMON", "CANNOT_IMPORT_MEMORY");
        } catch (ManagerLoginException e) {
            setSuccessForImportMemories(importedFiles, false);
            addErrorMessage(this.getMessage("COMMON", "CANNOT_IMPORT_MEMORY"));
            logger.error(ExceptionUtil.getStackTrace(e));
        }

        return importedFiles;
    }

    /**
     * Returns the service's per-file responses as they are, or null after a caught failure.
     */
    public List<ImportTMResponseAPI> importMemoryWithName(TMLoginAPI tmLoginAPI, List<TMImportTO> tmImportTOs) {
        List<ImportTMResponseAPI> result = null;
        try {
            result = memoryWebService.importMemory(tmLoginAPI, tmImportTOs);
        } catch (ManagerException e) {
            addErrorMessage(this.getMessage("COMMON", "CANNOT_IMPORT_MEMORY"));
            logger.error(ExceptionUtil.getStackTrace(e));
        } catch (ParametersNotValidException e) {
            logger.error(ExceptionUtil.getStackTrace(e));
            addErrorMessage("COMMON", "CANNOT_IMPORT_MEMORY");
        } catch (ManagerLoginException e) {
            addErrorMessage(this.getMessage("COMMON", "CANNOT_IMPORT_MEMORY"));
            logger.error(ExceptionUtil.getStackTrace(e));
        }
        return result;
    }

    /**
     * Applies the same flag to every entry and then calls processStatus on each one.
     */
    private void setSuccessForImportMemories(List<ImportMemory> memories, boolean success) {
        for (ImportMemory memory : memories) {
            memory.setSuccess(success);
            memory.processStatus();
        }
    }

    public String exportMemory(String projectName, String srcLanguage, String tgtLanguage) {
        // Session-login variant of the single-pair export.
        return exportMemory(obtainTmLoginAPI(), projectName, srcLanguage, tgtLanguage);
    }

    public String exportMemory(TMLoginAPI tmLoginAPI, String projectName, String srcLanguage, String tgtLanguage) {
        // The fallback is the four-character string "null", not a null reference, so a caller
        // checking for null will not notice a failure.
        String content = "null";
        try {
            content = memoryWebService.exportMemory(tmLoginAPI, projectName, srcLanguage, tgtLanguage);
        } catch (ManagerException e) {
            addErrorMessage(this.getMessage("COMMON", "CANNOT_EXPORT_MEMORY"));
            logger.error(ExceptionUtil.getStackTrace(e));
        } catch (ParametersNotValidException e) {
            logger.error(ExceptionUtil.getStackTrace(e));
            addErrorMessage("COMMON", "CANNOT_EXPORT_MEMORY");
        } catch (ManagerLoginException e) {
            addErrorMessage(this.getMessage("COMMON", "CANNOT_EXPORT_MEMORY"));
            logger.error(ExceptionUtil.getStackTrace(e));
        }
        return content;
    }

    /**
     * Always uses the session's stored login; there is no overload that takes an explicit login.
     * On failure it returns the string "null".
     */
    public String exportMemoryForProjects(
            String projectName, List<String> projectsFilter, String srcLanguage, String tgtLanguage) {
        String content = "null";
        try {
            content = memoryWebService.exportMemoryForProjects(
                    obtainTmLoginAPI(), projectName, projectsFilter, srcLanguage, tgtLanguage);
        } catch (ManagerException e) {
            addErrorMessage(this.getMessage("COMMON", "CANNOT_EXPORT_MEMORY"));
            logger.error(ExceptionUtil.getStackTrace(e));
        } catch (ParametersNotValidException e) {
            logger.error(ExceptionUtil.getStackTrace(e));
            addErrorMessage("COMMON", "CANNOT_EXPORT_MEMORY");
        } catch (ManagerLoginException e) {
            addErrorMessage(this.getMessage("COMMON", "CANNOT_EXPORT_MEMORY"));
            logger.error(ExceptionUtil.getStackTrace(e));
        }
        return content;
    }

    /**
     * Returns the service's response describing the started export, or null after a failure.
     */
    public ExportTMResponseAPI exportMemoryInBackground(TMLoginAPI tmLoginAPI, TMExportTO tmExportAPI) {
        ExportTMResponseAPI result = null;
        try {
            result = memoryWebService.exportMemoryInBackground(tmLoginAPI, tmExportAPI);
            // The "export started" success message is added only when the service call returns
            // without an exception.
            addSuccessMessage("TMX_EXPORT", "EXPORT_STARTED");
        } catch (ManagerException e) {
            addErrorMessage(this.getMessage("COMMON", "CANNOT_EXPORT_MEMORY"));
            logger.error(ExceptionUtil.getStackTrace(e));
        } catch (ParametersNotValidException e) {
            logger.error(ExceptionUtil.getStackTrace(e));
            addErrorMessage("COMMON", "CANNOT_EXPORT_MEMORY");
        } catch (ManagerLoginException e) {
            addErrorMessage(this.getMessage("COMMON", "CANNOT_EXPORT_MEMORY"));
            logger.error(ExceptionUtil.getStackTrace(e));
        }
        return result;
    }

    /**
     * Same as the transfer-object variant, but built from a project list and a language pair, and
     * it returns nothing.
     */
    public void exportMemoryInBackground(TMLoginAPI tmLoginAPI, List<String> projects, String srcLanguage, String tgtLanguage) {
        try {
            memoryWebService.exportMemoryInBackground(tmLoginAPI, projects, srcLanguage, tgtLanguage);
            addSuccessMessage("TMX_EXPORT", "EXPORT_STARTED");
        } catch (ManagerException e) {
            addErrorMessage(this.getMessage("COMMON", "CANNOT_EXPORT_MEMORY"));
            logger.error(ExceptionUtil.getStackTrace(e));
        } catch (ParametersNotValidException e) {
            logger.error(ExceptionUtil.getStackTrace(e));
            addErrorMessage("COMMON", "CANNOT_EXPORT_MEMORY");
        } catch (ManagerLoginException e) {
            addErrorMessage(this.getMessage("COMMON", "CANNOT_EXPORT_MEMORY"));
            logger.error(ExceptionUtil.getStackTrace(e));
        }
    }

    /**
     * Starts a multi-memory export; the success message follows a call that returned normally, and
     * null is returned after a failure.
     */
    public ExportTMResponseAPI exportMultiMemory(TMLoginAPI tmLoginAPI, TMExportTO tmExportAPI) {
        ExportTMResponseAPI result = null;
        try {
            result = memoryWebService.exportMultiMemory(tmLoginAPI, tmExportAPI);
            addSuccessMessage("TMX_EXPORT", "EXPORT_STARTED");
        } catch (ManagerException e) {
            addErrorMessage(this.getMessage("COMMON", "CANNOT_EXPORT_MEMORY"));
            logger.error(ExceptionUtil.getStackTrace(e));
        } catch (ManagerLoginException e) {
            logger.error(ExceptionUtil.getStackTrace(e));
            addErrorMessage("COMMON", "CANNOT_EXPORT_MEMORY");
        } catch (ParametersNotValidException e) {
            addErrorMessage(this.getMessage("COMMON", "CANNOT_EXPORT_MEMORY"));
            logger.error(ExceptionUtil.getStackTrace(e));
        }
        return result;
    }

    /**
     * Project-list form of the multi-memory export, with no return value.
     */
    public void exportMultiMemory(TMLoginAPI tmLoginAPI, List<String> projects, String srcLanguage, String tgtLanguage) {
        try {
            memoryWebService.exportMultiMemory(tmLoginAPI, projects, srcLanguage, tgtLanguage);
            addSuccessMessage("TMX_EXPORT", "EXPORT_STARTED");
        } catch (ManagerException e) {
            addErrorMessage(this.getMessage("COMMON", "CANNOT_EXPORT_MEMORY"));
            logger.error(ExceptionUtil.getStackTrace(e));
        } catch (ManagerLoginException e) {
            logger.error(ExceptionUtil.getStackTrace(e));
            addErrorMessage("COMMON", "CANNOT_EXPORT_MEMORY");
        } catch (ParametersNotValidException e) {
            addErrorMessage(this.getMessage("COMMON", "CANNOT_EXPORT_MEMORY"));
            logger.error(ExceptionUtil.getStackTrace(e));
        }
    }

    /**
     * Never returns null: missing basic info and caught failures both give a new empty list. These
     * failures are logged with the exception object instead of a stack-trace string.
     */
    public List<TmTaskDetails> obtainHistory(TMLoginAPI tmLoginAPI, TMHistorySearchTO searchTO) {
        List<TmTaskDetails> result = null;
        if (basicInfoExists(tmLoginAPI)) {
            try {
                result = memoryWebService.obtainHistory(tmLoginAPI, searchTO);
            } catch (ManagerException e) {
                addErrorMessage(getMessage("COMMON", "CANNOT_DISPLAY_BACKGROUND_TASKS"));
                logger.error(e.getLocalizedMessage(), e);
            } catch (ManagerLoginException e) {
                addErrorMessage(getMessage("COMMON", "CANNOT_DISPLAY_BACKGROUND_TASKS"));
                logger.error(e.getLocalizedMessage(), e);
            } catch (ParametersNotValidException e) {
                addErrorMessage(getMessage("COMMON", "CANNOT_DISPLAY_BACKGROUND_TASKS"));
                logger.error(e.getLocalizedMessage(), e);
            }
        }
        if (result == null) {
            return new ArrayList<>();
        }
        return result;
    }

    /**
     * Failures reuse the CANNOT_DISPLAY_BACKGROUND_TASKS message. The boxed id is passed to the
     * service as given.
     */
    public void removeFromImportsHistory(TMLoginAPI tmLoginAPI, Long id) {
        try {
            memoryWebService.removeFromHistory(tmLoginAPI, id);
        } catch (ManagerException e) {
            addErrorMessage(getMessage("COMMON", "CANNOT_DISPLAY_BACKGROUND_TASKS"));
            logger.error(e.getLocalizedMessage(), e);
        } catch (ManagerLoginException e) {
            addErrorMessage(getMessage("COMMON", "CANNOT_DISPLAY_BACKGROUND_TASKS"));
            logger.error(e.getLocalizedMessage(), e);
        } catch (ParametersNotValidException e) {
            addErrorMessage(getMessage("COMMON", "CANNOT_DISPLAY_BACKGROUND_TASKS"));
            logger.error(e.getLocalizedMessage(), e);
        }
    }

    public String applyMemory(String xliffFile, String projectName) {
        // Session-login variant of applying memory to an XLIFF document.
        return applyMemory(obtainTmLoginAPI(), xliffFile, projectName);
    }

    public String applyMemory(TMLoginAPI tmLoginAPI, String xliffFile, String projectName) {
        // Returns an empty string on failure. Only ManagerException and ManagerLoginException are
        // caught here.
        String result = "";
        try {
            result = memoryWebService.applyMemory(tmLoginAPI, xliffFile, projectName);
        } catch (ManagerException e) {
            addErrorMessage(this.getMessage("COMMON", "CANNOT_APLY_MEMORY"));
            logger.error(ExceptionUtil.getStackTrace(e));
        } catch (ManagerLoginException e) {
            addErrorMessage(this.getMessage("COMMON", "CANNOT_APLY_MEMORY"));
            logger.error(ExceptionUtil.getStackTrace(e));
        }
        return result;
    }

    /**
     * Returns true only when the service call finishes without either exception; each catch block
     * returns false right away. The login data is not stored in the session here.
     */
    public boolean loginToWebservice(String authCompany, String authCustomer, String authPasswd) {
        final boolean login;
        try {
            memoryWebService.loginToWebservice(authCompany, authCustomer, authPasswd);
            login = true;
        } catch (ManagerLoginException e) {
            addErrorMessage(this.getMessage("COMMON", "CANNOT_LOGIN_TO_THE_SERVICE"));
            logger.error(ExceptionUtil.getStackTrace(e));
            return false;
        } catch (ManagerException e) {
            addErrorMessage(this.getMessage("COMMON", "CANNOT_LOGIN_TO_THE_SERVICE"));
            logger.error(ExceptionUtil.getStackTrace(e));
            return false;
        }
        return login;
    }

    /**
     * Without a session this does nothing. With a session, a null value follows the servlet rule
     * for setAttribute and removes the attribute.
     */
    public void rememberTmLoginAPI(TMLoginAPI tmLoginAPI) {
        if (session != null) {
            session.setAttribute(TM_LOGIN_API, tmLoginAPI);
        }
    }

    /**
     * Returns null when there is no session or when rememberTmLoginAPI has not stored a login yet.
     */
    public TMLoginAPI obtainTmLoginAPI() {
        TMLoginAPI tmLoginAPI = null;
        if (session != null) {
            tmLoginAPI = (TMLoginAPI) session.getAttribute(TM_LOGIN_API);
        }
        return tmLoginAPI;
    }

    /**
     * Checked only by obtainDocuments, obtainLanguagePairs and obtainHistory; the other operations
     * send the login without this check.
     */
    private boolean basicInfoExists(TMLoginAPI tmLoginAPI) {
        return memoryWebService != null && tmLoginAPI != null && tmLoginAPI.getCustomer() != null;
    }

    /**
     * No exceptions are caught, and the client must be non-null.
     */
    public void logoutFromWebservice() {
        memoryWebService.logoutFromWebservice();
    }

    /**
     * Returns the client's own message. The two-argument getMessage used for localized texts
     * elsewhere in this class is a different method.
     */
    public String getMessage() {
        return memoryWebService.getMessage();
    }

    /**
     * Sets the XLIFF translation status of document id for one target language; false after a
     * caught failure.
     */
    public boolean changeXliffDocStatus(TMLoginAPI tmLoginAPI, String tgtLanguage, Long id, XliffDocTranslationStatusEnum xliffDocStatus) {
        boolean result = false;
        try {
            result = memoryWebService.changeXliffDocStatus(tmLoginAPI, tgtLanguage, id, xliffDocStatus);
        } catch (ManagerException e) {
            addErrorMessage(this.getMessage("COMMON", "CANNOT_CHANGE_XLIFF_DOC"));
            logger.error(ExceptionUtil.getStackTrace(e));
        } catch (ParametersNotValidException e) {
            logger.error(ExceptionUtil.getStackTrace(e));
            addErrorMessage("COMMON", "CANNOT_CHANGE_XLIFF_DOC");
        } catch (ManagerLoginException e) {
            addErrorMessage(this.getMessage("COMMON", "CANNOT_CHANGE_XLIFF_DOC"));
            logger.error(ExceptionUtil.getStackTrace(e));
        }
        return result;
    }

    /**
     * Unlike modifyMemory, this edits the source side and needs both the source and target
     * languages; false after a failure.
     */
    public boolean modifyMemorySource(TMLoginAPI tmLoginAPI, String srcLang, String tgtLang, long id, String newUnit) {

        boolean result = false;
        try {
            result = memoryWebService.modifyMemorySource(tmLoginAPI, srcLang, tgtLang, id, newUnit);
        } catch (ManagerException e) {
            addErrorMessage(this.getMessage("COMMON", "CANNOT_MODIFY_UNIT"));
            logger.error(ExceptionUtil.getStackTrace(e));
        } catch (ManagerLoginException e) {
            addErrorMessage(this.getMessage("COMMON", "CANNOT_MODIFY_UNIT"));
            logger.error(ExceptionUtil.getStackTrace(e));
        } catch (ParametersNotValidException e) {
            logger.error(ExceptionUtil.getStackTrace(e));
            addErrorMessage("COMMON", "CANNOT_MODIFY_UNIT");
        }
        return result;
    }

    /**
     * Replaces the tag pairs of unit id in tgtLang; returns false and adds CANNOT_UPDATE_TAGS
     * after a caught failure.
     */
    public boolean updateTags(TMLoginAPI tmLoginAPI, String tgtLang, long id, TmTagsPairsTO newTags) {
        boolean result = false;
        try {
            result = memoryWebService.updateTags(tmLoginAPI, tgtLang, id, newTags);
        } catch (ManagerException e) {
            addErrorMessage(this.getMessage("COMMON", "CANNOT_UPDATE_TAGS"));
            logger.error(ExceptionUtil.getStackTrace(e));
        } catch (ManagerLoginException e) {
            addErrorMessage(this.getMessage("COMMON", "CANNOT_UPDATE_TAGS"));
            logger.error(ExceptionUtil.getStackTrace(e));
        } catch (ParametersNotValidException e) {
            logger.error(ExceptionUtil.getStackTrace(e));
            addErrorMessage("COMMON", "CANNOT_UPDATE_TAGS");
        }
        return result;
    }
}
