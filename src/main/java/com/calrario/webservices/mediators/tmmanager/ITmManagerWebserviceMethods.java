/*
 * Declares the operations run against a translation memory manager service: listing documents and
 * language pairs, searching, replacing and deleting units, editing, importing and exporting
 * memory, task history, and login and logout. Nearly every operation takes a TMLoginAPI as its
 * first argument. Most report failure through ManagerException, ManagerLoginException or
 * ParametersNotValidException. TmManagerWebserviceMethodsFactory returns implementations of this
 * interface wrapped in a proxy.
 */
package com.calrario.webservices.mediators.tmmanager;

import com.calrario.common.locale.LocaleIANACodes;
import com.calrario.tmapi.XliffDocTranslationStatusEnum;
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
import com.calrario.xtmcommon.tmapi.TmTagsPairsTO;

import java.util.List;
import java.util.Map;

import javax.xml.ws.soap.SOAPFaultException;

public interface ITmManagerWebserviceMethods {

	/**
	 * The result comes back as one String, not as a typed collection.
	 */
	String obtainDocuments(TMLoginAPI loginApi)
			throws ManagerException, ManagerLoginException,
			ParametersNotValidException;
			
	/**
	 * Each key language code maps to the list of codes paired with it.
	 */
	Map<LocaleIANACodes.LANGUAGE_CODE, List<LocaleIANACodes.LANGUAGE_CODE>> obtainLanguagePairs(TMLoginAPI loginApi) throws ManagerException, ManagerLoginException, ParametersNotValidException;
	
	/**
	 * Matching units come back keyed by String, and the criteria travel in seatchTO.
	 */
	Map<String, ObtainedSegmentsWSDTO> obtainMemoryUnits(TMLoginAPI loginApi, MemoryUnitsSearchDTO seatchTO) throws ManagerException, ManagerLoginException, ParametersNotValidException;
	
	/**
	 * Returns an int where the delete methods return a boolean.
	 */
	int replaceAllMemoryUnits(TMLoginAPI loginApi, MemoryUnitsSearchReplaceDTO replaceDTO) throws ManagerException, ManagerLoginException, ParametersNotValidException;
	
	/**
	 * Takes no filter beyond the login object.
	 */
	boolean deleteAllUnits(TMLoginAPI loginApi) throws ManagerException, ManagerLoginException, ParametersNotValidException;
	
	boolean deleteUnitsBySearch(TMLoginAPI loginApi, MemoryUnitsSearchDTO seatchTO) throws ManagerException, ManagerLoginException, ParametersNotValidException;
	
	/**
	 * This and deleteUnitsByDocumentIds have identical parameter lists, so calling the wrong one
	 * still compiles.
	 */
	boolean deleteUnitsByProjectName(TMLoginAPI loginApi, List<String> projects, List<String> memories) throws ManagerException, ManagerLoginException, ParametersNotValidException;

	boolean deleteUnitsByDocumentIds(TMLoginAPI loginApi, List<String> projects, List<String> memories) throws ManagerException, ManagerLoginException, ParametersNotValidException;
	
	/**
	 * Unit ids are scoped to the single memory named by memoryName.
	 */
	boolean deleteUnitsByUnitId(TMLoginAPI loginApi, String memoryName, List<Long> unitIds) throws ManagerException, ManagerLoginException, ParametersNotValidException;

	/**
	 * segmentId is a primitive long, so it can never be null.
	 */
	boolean modifyMemory(TMLoginAPI tmLoginAPI, String identifier, long segmentId, String translation) throws ManagerException, ManagerLoginException, ParametersNotValidException;
	
	boolean changeState(TMLoginAPI loginApi, String langCode, long segmentId, String newState) throws ManagerException, ManagerLoginException, ParametersNotValidException;
	
	/**
	 * All five arguments are Strings, so swapping the order of languages and segments still
	 * compiles.
	 */
	boolean addToMemory(TMLoginAPI loginApi,  String srcLang, String srcSegment, String tgtLang, String tgtSegment, String docId)
			throws ManagerException, ManagerLoginException,
			ParametersNotValidException;
	
	/**
	 * Each file content is followed by its own language: srsLang1 belongs to fileContent1 and
	 * srsLang2 to fileContent2.
	 */
	boolean createMemory(TMLoginAPI loginApi, String fileContent1, String srsLang1, String fileContent2, String srsLang2, String docId)
			throws ManagerException, ManagerLoginException,
			ParametersNotValidException;
			
	/**
	 * SOAPFaultException is unchecked, so listing it documents the failure but does not force
	 * callers to catch it. The Boolean return is boxed.
	 */
	Boolean importMemory(TMLoginAPI loginApi, String fileContent, String srcLang, String tgtLang, 
			String gzipFileContent, boolean overwriteFlag)
			throws SOAPFaultException, ManagerException, ManagerLoginException,ParametersNotValidException;
			
	/**
	 * Batch overload that takes a list of TMImportTO and returns a list of ImportTMResponseAPI.
	 */
	List<ImportTMResponseAPI> importMemory(TMLoginAPI loginApi,
			List<TMImportTO> importInputs)
			throws SOAPFaultException, ManagerException, ManagerLoginException,ParametersNotValidException;
			
	/**
	 * Same parameters as the single importMemory, plus a trailing name.
	 */
	Boolean importMemoryWithName(TMLoginAPI loginApi, String fileContent, String srcLang, String tgtLang,  
			String gzipFileContent, boolean overwriteFlag, String name)
			throws SOAPFaultException, ManagerException, ManagerLoginException,ParametersNotValidException;		
			
	String exportMemory(TMLoginAPI loginApi,
			String fileContent, String srcLang, String tgtLang)
			throws ManagerException, ManagerLoginException,
			ParametersNotValidException;		
	
	/**
	 * Inserts projectsList between the file content and the two languages.
	 */
	String exportMemoryForProjects(TMLoginAPI loginApi,
			String fileContent, List<String> projectsList,
			String srcLang, String tgtLang) throws ManagerException,
			ManagerLoginException, ParametersNotValidException;
			
	// exportToBackground
	ExportTMResponseAPI exportMemoryInBackground(TMLoginAPI loginApi,
			TMExportTO exportTO) throws ManagerException, ManagerLoginException, ParametersNotValidException;
	
	/**
	 * This overload returns nothing, so the caller gets no response object back.
	 */
	void exportMemoryInBackground(TMLoginAPI loginApi,
			List<String> fileNameList, String srcLang, String tgtLang) throws ManagerException, ManagerLoginException, ParametersNotValidException;
	
	// exportToBackground Multi
	ExportTMResponseAPI exportMultiMemory(TMLoginAPI loginApi,
			TMExportTO exportTO) throws ManagerException, ManagerLoginException, ParametersNotValidException;
			
	/**
	 * Like the void exportMemoryInBackground overload, this returns no response object.
	 */
	void exportMultiMemory(TMLoginAPI loginApi,
			List<String> fileNameList, String srcLang, String tgtLang) throws ManagerException, ManagerLoginException, ParametersNotValidException;
			
	/**
	 * Filtering is controlled by the TMHistorySearchTO argument.
	 */
	List<TmTaskDetails> obtainHistory(TMLoginAPI loginApi, TMHistorySearchTO taskTypeRequest)
			throws ManagerException, ManagerLoginException, ParametersNotValidException;
			
	/**
	 * jobId is a boxed Long, unlike the primitive segment ids elsewhere.
	 */
	void removeFromHistory(TMLoginAPI loginApi, Long jobId)
			throws ManagerException, ManagerLoginException, ParametersNotValidException;
			
	/**
	 * Declares no ParametersNotValidException, so callers only handle the manager and login
	 * exceptions.
	 */
	String applyMemory(TMLoginAPI loginApi,
			String tmData, String xliffContent) throws ManagerException, ManagerLoginException;
			
	/**
	 * The status is a plain String here, whereas changeXliffDocStatus takes an enum.
	 */
	List<DocumentDescriptorResponse> updateMemoryStatus(TMLoginAPI loginApi, String tm, List<DocumentDescriptor> documentsDesc, String status)
			throws ManagerException, ManagerLoginException, ParametersNotValidException;
			
	/**
	 * Takes no credentials and declares only ManagerLoginException.
	 */
	boolean loginToWebservice() throws ManagerLoginException;
	
	/**
	 * Logs in with an explicit company, user and password.
	 */
	boolean loginToWebservice(String companyId, String userId,String userPassword)
			throws ManagerException, ManagerLoginException;
	
	/**
	 * Declares no checked exceptions.
	 */
	void logoutFromWebservice();
	
	String getMessage();;
	
	boolean changeXliffDocStatus(TMLoginAPI loginApi,
			String memoryName, Long docId, XliffDocTranslationStatusEnum newStatus)
			throws ManagerException, ManagerLoginException, ParametersNotValidException;	
	
	/**
	 * The argument order differs from modifyMemory: memory name, old source, segment id, then new
	 * source.
	 */
	boolean modifyMemorySource(TMLoginAPI tmLoginAPI, String memoryName, String sourceTranslation, long segmentId, String newSourceTranslation) 
			throws ManagerException, ManagerLoginException, ParametersNotValidException;
			
			/**
			 * The login argument here is named apiLoginTO.
			 */
			boolean updateTags(TMLoginAPI apiLoginTO, String tm, long segmentId,
			TmTagsPairsTO tagPairs) throws ManagerException, ManagerLoginException, ParametersNotValidException;
}
