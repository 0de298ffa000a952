/*
 * Declares the SOAP contract a TM manager client calls: a session login, then reads, searches,
 * edits, deletes, imports, exports and task history for the memory named by the TMLoginAPI that
 * each data call carries. Clients from TmManagerClientFactory keep their HTTP session, so a login
 * made through loginToWebservice holds for later calls on the same port. Each data call declares
 * ManagerLoginException for a refused login, ParametersNotValidException for a missing parameter
 * and ManagerException for other service failures. TMLoginAPI is bound field by field, so its
 * user, customer, connection properties and tag flag are all sent with every call.
 */
package com.calrario.webservice.tm.manager;

import com.calrario.common.locale.LocaleIANACodes;
import com.calrario.common.webservices.WSFriendlyMap;
import com.calrario.tmapi.XliffDocTranslationStatusEnum;
import com.calrario.webservice.tm.engine.ObtainedSegmentsWSDTO;
import com.calrario.webservice.tm.manager.apiTO.DocumentDescriptor;
import com.calrario.webservice.tm.manager.apiTO.DocumentDescriptorResponse;
import com.calrario.webservice.tm.manager.apiTO.ExportTMResponseAPI;
import com.calrario.webservice.tm.manager.apiTO.ImportTMResponseAPI;
import com.calrario.webservice.tm.manager.apiTO.LanguageCodeList;
import com.calrario.webservice.tm.manager.apiTO.MemoryUnitsSearchDTO;
import com.calrario.webservice.tm.manager.apiTO.MemoryUnitsSearchReplaceDTO;
import com.calrario.webservice.tm.manager.apiTO.TMExportTO;
import com.calrario.webservice.tm.manager.apiTO.TMImportTO;
import com.calrario.xtmcommon.tmapi.TmTagsPairsTO;

import java.util.List;

import javax.jws.WebService;
import javax.xml.bind.annotation.XmlSeeAlso;

/**
 * The TM manager web service: the memory of the customer named in each TMLoginAPI, its units,
 * documents, imports and exports.
 */
@WebService(name = "TMManager", targetNamespace = TMManager.NAMESPACE)
@XmlSeeAlso({ObtainedSegmentsWSDTO.class, LanguageCodeList.class, LocaleIANACodes.LANGUAGE_CODE.class})
public interface TMManager {
	// This is the targetNamespace here, and TmManagerClientFactory uses it to build the service
	// and port QNames it looks up in the WSDL. Changing it on one side only makes getPort fail to
	// find the port.
	String NAMESPACE = "http://manager.tm.webservice.calrario.com/";

	// Starts the session that later calls on this port run in; the client keeps the session cookie
	// because the factory sets SESSION_MAINTAIN_PROPERTY.
	boolean loginToWebservice(String companyId, String userId, String password) throws ManagerLoginException;

	// No checked exception is declared, so a failed logout reaches the caller only as a runtime
	// JAX-WS exception.
	void logoutFromWebservice();

	String obtainDocuments(TMLoginAPI login) throws ManagerException, ManagerLoginException, ParametersNotValidException;

	// Generic type arguments are erased, so the map's key and value types are listed in
	// @XmlSeeAlso for JAXB to know them when binding this map.
	WSFriendlyMap<LocaleIANACodes.LANGUAGE_CODE, LanguageCodeList> obtainLanguagesForCustomer(TMLoginAPI login)
			throws ManagerException, ManagerLoginException, ParametersNotValidException;

	WSFriendlyMap<String, ObtainedSegmentsWSDTO> obtainMemorySegmentsByIdMultipleLanguages(TMLoginAPI login, String srcLang,
			List<String> tgtLangs, List<String> unitIds, int firstUnit, int unitsPerPage)
			throws ManagerException, ManagerLoginException, ParametersNotValidException;

	// MemoryUnitsSearchDTO is bound field by field, so firstUnitNumber is sent as set, a negative
	// value included; only getFirstUnitNumberWithCheck reads such a value as 0.
	WSFriendlyMap<String, ObtainedSegmentsWSDTO> obtainMemorySegmentsFromDTOMultipleLanguages(TMLoginAPI login,
			MemoryUnitsSearchDTO search) throws ManagerException, ManagerLoginException, ParametersNotValidException;

	// The argument is a whole search DTO with replaceText added, so the same fields and field
	// binding as the obtain and delete searches apply to it.
	int replaceAllMemorySegments(TMLoginAPI login, MemoryUnitsSearchReplaceDTO replace)
			throws ManagerException, ManagerLoginException, ParametersNotValidException;

	boolean deleteAllUnits(TMLoginAPI login) throws ManagerException, ManagerLoginException, ParametersNotValidException;

	boolean deleteUnitsBySearchDTO(TMLoginAPI login, MemoryUnitsSearchDTO search)
			throws ManagerException, ManagerLoginException, ParametersNotValidException;

	boolean deleteUnitsByProjectName(TMLoginAPI login, List<String> tgtLangs, List<String> projectNames)
			throws ManagerException, ManagerLoginException, ParametersNotValidException;

	boolean deleteUnitsByDocumentIds(TMLoginAPI login, List<String> tgtLangs, List<String> documentIds)
			throws ManagerException, ManagerLoginException, ParametersNotValidException;

	// Unit ids are Long here and in the modify calls, but strings in
	// obtainMemorySegmentsByIdMultipleLanguages and MemoryUnitsSearchDTO, so callers convert
	// between the two forms.
	boolean deleteUnitsByUnitId(TMLoginAPI login, String tgtLang, List<Long> unitIds)
			throws ManagerException, ManagerLoginException, ParametersNotValidException;

	boolean modifyMemory(TMLoginAPI login, String tgtLang, long unitId, String target)
			throws ManagerException, ManagerLoginException, ParametersNotValidException;

	// Takes the source language as well as the target, unlike modifyMemory, which names the unit
	// by target language and id alone.
	boolean modifyMemorySource(TMLoginAPI login, String srcLang, String tgtLang, long unitId, String source)
			throws ManagerException, ManagerLoginException, ParametersNotValidException;

	boolean changeState(TMLoginAPI login, String tgtLang, long unitId, String state)
			throws ManagerException, ManagerLoginException, ParametersNotValidException;

	boolean updateTags(TMLoginAPI login, String tgtLang, long unitId, TmTagsPairsTO tags)
			throws ManagerException, ManagerLoginException, ParametersNotValidException;

	// documentId is a boxed Long, so null can be sent.
	boolean changeXliffDocStatus(TMLoginAPI login, String tgtLang, Long documentId, XliffDocTranslationStatusEnum status)
			throws ManagerException, ManagerLoginException, ParametersNotValidException;

	// Each DocumentDescriptor names one target language and its document ids; each
	// DocumentDescriptorResponse in the answer holds a unit count.
	List<DocumentDescriptorResponse> updateTMStatus(TMLoginAPI login, String srcLang, List<DocumentDescriptor> documents,
			String status) throws ManagerException, ManagerLoginException, ParametersNotValidException;

	boolean importMemory(TMLoginAPI login, String projectName, String srcLang, String tgtLang, String tmxURL,
			boolean overwrite) throws ManagerException, ManagerLoginException, ParametersNotValidException;

	boolean importMemoryWithName(TMLoginAPI login, String projectName, String srcLang, String tgtLang, String tmxURL,
			boolean overwrite, String importName) throws ManagerException, ManagerLoginException, ParametersNotValidException;

	// Each TMImportTO gives a file's URL and name; each ImportTMResponseAPI reports a file name
	// with its imported unit count.
	List<ImportTMResponseAPI> importMemoryFiles(TMLoginAPI login, List<TMImportTO> files)
			throws ManagerException, ManagerLoginException, ParametersNotValidException;

	String exportMemory(TMLoginAPI login, String projectName, String srcLang, String tgtLang)
			throws ManagerException, ManagerLoginException, ParametersNotValidException;

	String exportMemoryForProjects(TMLoginAPI login, String projectName, List<String> projects, String srcLang,
			String tgtLang) throws ManagerException, ManagerLoginException, ParametersNotValidException;

	// The ExportTMResponseAPI holds the task id that obtainHistory lists and removeFromHistory
	// takes; the void exportMemoryInBackground below gives no such id back.
	ExportTMResponseAPI exportMemoryInBackgroundWithAPI(TMLoginAPI login, TMExportTO export)
			throws ManagerException, ManagerLoginException, ParametersNotValidException;

	void exportMemoryInBackground(TMLoginAPI login, List<String> projects, String srcLang, String tgtLang)
			throws ManagerException, ManagerLoginException, ParametersNotValidException;

	// Like exportMemoryInBackgroundWithAPI, the language pair comes in a TMExportTO and the answer
	// holds the task id, which exportMultiMemory does not return.
	ExportTMResponseAPI exportMultiMemoryWithAPI(TMLoginAPI login, TMExportTO export)
			throws ManagerException, ManagerLoginException, ParametersNotValidException;

	void exportMultiMemory(TMLoginAPI login, List<String> projects, String srcLang, String tgtLang)
			throws ManagerException, ManagerLoginException, ParametersNotValidException;

	// A TMHistorySearchTO with a null taskType selects tasks of every type.
	List<TmTaskDetails> obtainHistory(TMLoginAPI login, TMHistorySearchTO search)
			throws ManagerException, ManagerLoginException, ParametersNotValidException;

	// taskId is a history task id, as in TmTaskDetails.getId; it is a boxed Long, so null can be
	// passed.
	void removeFromHistory(TMLoginAPI login, Long taskId) throws ManagerException, ManagerLoginException, ParametersNotValidException;
}
