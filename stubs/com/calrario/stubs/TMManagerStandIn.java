// Stand-in for the family's TM manager web service (tm-manager-ws, /tm-manager-ws/services/TMManager):
// keeps each customer's memory (documents, units, background tasks) in memory, imports and exports TMX,
// and serves each call by the TMLoginAPI that it carries, whose customer names the memory (a login that
// names none gets ParametersNotValidException); no call needs a login first, and the login only checks
// that a company, a user and a password are given.
package com.calrario.stubs;

import com.google.gson.Gson;
import com.calrario.common.locale.LocaleIANACodes;
import com.calrario.common.webservices.WSFriendlyMap;
import com.calrario.common.xml.XMLUtils;
import com.calrario.tmapi.XliffDocTranslationStatusEnum;
import com.calrario.webservice.tm.engine.ObtainedSegmentsWSDTO;
import com.calrario.webservice.tm.manager.ManagerException;
import com.calrario.webservice.tm.manager.ManagerLoginException;
import com.calrario.webservice.tm.manager.ParametersNotValidException;
import com.calrario.webservice.tm.manager.TMHistorySearchTO;
import com.calrario.webservice.tm.manager.TMLoginAPI;
import com.calrario.webservice.tm.manager.TMManager;
import com.calrario.webservice.tm.manager.TmTaskDetails;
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

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

import javax.jws.WebService;
import javax.xml.XMLConstants;
import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;
import javax.xml.ws.Endpoint;

/** In-memory TM manager; start it with {@link #publish(String)}. */
@WebService(endpointInterface = "com.calrario.webservice.tm.manager.TMManager", targetNamespace = TMManager.NAMESPACE,
		serviceName = "TMManagerService", portName = "TMManagerPort")
public class TMManagerStandIn implements TMManager {

	private final Map<String, Memory> memories = new HashMap<String, Memory>();
	private long lastId;

	public static Endpoint publish(String url) {
		return Endpoint.publish(url, new TMManagerStandIn());
	}

	private static class Unit {
		long id;
		String tuId, docId, project, srcLang, tgtLang, source, target, state = "translated";
		TmTagsPairsTO tags;
	}

	private static class Doc {
		String id, project, srcLang, description, created = new Date().toString();
		Set<String> tgtLangs = new TreeSet<String>();
		Map<String, XliffDocTranslationStatusEnum> statuses = new HashMap<String, XliffDocTranslationStatusEnum>();
	}

	private static class Memory {
		List<Unit> units = new ArrayList<Unit>();
		Map<String, Doc> docs = new LinkedHashMap<String, Doc>();
		List<TmTaskDetails> tasks = new ArrayList<TmTaskDetails>();
	}

	@Override
	public synchronized boolean loginToWebservice(String companyId, String userId, String password) throws ManagerLoginException {
		if (empty(companyId) || empty(userId) || empty(password)) {
			throw new ManagerLoginException("Company, user and password are all needed to log in");
		}
		return true;
	}

	/** Nothing to end: no call depends on a login. */
	@Override
	public void logoutFromWebservice() {
	}

	@Override
	public synchronized String obtainDocuments(TMLoginAPI login) throws ManagerLoginException, ParametersNotValidException {
		StringBuilder xml = new StringBuilder("<documents>");
		for (Doc d : memory(login).docs.values()) {
			xml.append("<document id=\"").append(d.id).append("\" srcLang=\"").append(esc(d.srcLang))
					.append("\" description=\"").append(esc(d.description)).append("\" projectName=\"").append(esc(d.project))
					.append("\" createDate=\"").append(esc(d.created)).append("\"/><tgtLangJson>")
					.append(esc(new Gson().toJson(Collections.singletonMap("targetLanguages", d.tgtLangs)))).append("</tgtLangJson>");
		}
		return xml.append("</documents>").toString();
	}

	@Override
	public synchronized WSFriendlyMap<LocaleIANACodes.LANGUAGE_CODE, LanguageCodeList> obtainLanguagesForCustomer(TMLoginAPI login)
			throws ManagerLoginException, ParametersNotValidException {
		Map<LocaleIANACodes.LANGUAGE_CODE, LanguageCodeList> pairs = new LinkedHashMap<LocaleIANACodes.LANGUAGE_CODE, LanguageCodeList>();
		for (Unit u : memory(login).units) {
			LocaleIANACodes.LANGUAGE_CODE src = LocaleIANACodes.LANGUAGE_CODE.valueOf(u.srcLang);
			if (!pairs.containsKey(src)) {
				pairs.put(src, new LanguageCodeList());
				pairs.get(src).setLanguageCodes(new ArrayList<LocaleIANACodes.LANGUAGE_CODE>());
			}
			List<LocaleIANACodes.LANGUAGE_CODE> tgts = pairs.get(src).getLanguageCodes();
			if (!tgts.contains(LocaleIANACodes.LANGUAGE_CODE.valueOf(u.tgtLang))) {
				tgts.add(LocaleIANACodes.LANGUAGE_CODE.valueOf(u.tgtLang));
			}
		}
		return new WSFriendlyMap<LocaleIANACodes.LANGUAGE_CODE, LanguageCodeList>(pairs);
	}

	@Override
	public synchronized WSFriendlyMap<String, ObtainedSegmentsWSDTO> obtainMemorySegmentsByIdMultipleLanguages(TMLoginAPI login,
			String srcLang, List<String> tgtLangs, List<String> unitIds, int firstUnit, int unitsPerPage)
			throws ManagerLoginException, ParametersNotValidException {
		List<Unit> found = new ArrayList<Unit>();
		for (Unit u : memory(login).units) {
			if (unitIds.contains(String.valueOf(u.id)) && matches(u, srcLang, tgtLangs)) {
				found.add(u);
			}
		}
		return page(found, tgtLangs, firstUnit, unitsPerPage);
	}

	@Override
	public synchronized WSFriendlyMap<String, ObtainedSegmentsWSDTO> obtainMemorySegmentsFromDTOMultipleLanguages(TMLoginAPI login,
			MemoryUnitsSearchDTO search) throws ManagerLoginException, ParametersNotValidException {
		return page(find(memory(login), search), search.getTargetLanguages(), search.getFirstUnitNumberWithCheck(), search.getUnitsPerPage());
	}

	@Override
	public synchronized int replaceAllMemorySegments(TMLoginAPI login, MemoryUnitsSearchReplaceDTO replace)
			throws ManagerLoginException, ParametersNotValidException {
		if (empty(replace.getSearchText()) || replace.getReplaceText() == null) {
			throw new ParametersNotValidException("Both the search and the replace text are needed");
		}
		int replaced = 0;
		for (Unit u : find(memory(login), replace)) {
			if (u.target.contains(replace.getSearchText())) {
				u.target = u.target.replace(replace.getSearchText(), replace.getReplaceText());
				replaced++;
			}
		}
		return replaced;
	}

	@Override
	public synchronized boolean deleteAllUnits(TMLoginAPI login) throws ManagerLoginException, ParametersNotValidException {
		Memory m = memory(login);
		m.units.clear();
		m.docs.clear();
		return true;
	}

	@Override
	public synchronized boolean deleteUnitsBySearchDTO(TMLoginAPI login, MemoryUnitsSearchDTO search)
			throws ManagerLoginException, ParametersNotValidException {
		Memory m = memory(login);
		return m.units.removeAll(find(m, search));
	}

	@Override
	public synchronized boolean deleteUnitsByProjectName(TMLoginAPI login, List<String> tgtLangs, List<String> projectNames)
			throws ManagerLoginException, ParametersNotValidException {
		return memory(login).units.removeIf(u -> projectNames.contains(u.project) && matches(u, null, tgtLangs));
	}

	@Override
	public synchronized boolean deleteUnitsByDocumentIds(TMLoginAPI login, List<String> tgtLangs, List<String> documentIds)
			throws ManagerLoginException, ParametersNotValidException {
		return memory(login).units.removeIf(u -> documentIds.contains(u.docId) && matches(u, null, tgtLangs));
	}

	@Override
	public synchronized boolean deleteUnitsByUnitId(TMLoginAPI login, String tgtLang, List<Long> unitIds)
			throws ManagerLoginException, ParametersNotValidException {
		return memory(login).units.removeIf(u -> unitIds.contains(u.id) && u.tgtLang.equals(tgtLang));
	}

	@Override
	public synchronized boolean modifyMemory(TMLoginAPI login, String tgtLang, long unitId, String target)
			throws ManagerLoginException, ParametersNotValidException {
		Unit u = unit(login, tgtLang, unitId);
		if (u != null) {
			u.target = target;
		}
		return u != null;
	}

	@Override
	public synchronized boolean modifyMemorySource(TMLoginAPI login, String srcLang, String tgtLang, long unitId, String source)
			throws ManagerLoginException, ParametersNotValidException {
		Unit u = unit(login, tgtLang, unitId);
		if (u != null && u.srcLang.equals(srcLang)) {
			u.source = source;
			return true;
		}
		return false;
	}

	@Override
	public synchronized boolean changeState(TMLoginAPI login, String tgtLang, long unitId, String state)
			throws ManagerLoginException, ParametersNotValidException {
		Unit u = unit(login, tgtLang, unitId);
		if (u != null) {
			u.state = state;
		}
		return u != null;
	}

	@Override
	public synchronized boolean updateTags(TMLoginAPI login, String tgtLang, long unitId, TmTagsPairsTO tags)
			throws ManagerLoginException, ParametersNotValidException {
		Unit u = unit(login, tgtLang, unitId);
		if (u != null) {
			u.tags = tags;
		}
		return u != null;
	}

	@Override
	public synchronized boolean changeXliffDocStatus(TMLoginAPI login, String tgtLang, Long documentId,
			XliffDocTranslationStatusEnum status) throws ManagerLoginException, ParametersNotValidException {
		for (Doc d : memory(login).docs.values()) {
			if (d.id.equals(String.valueOf(documentId)) && d.tgtLangs.contains(tgtLang)) {
				d.statuses.put(tgtLang, status);
				return true;
			}
		}
		return false;
	}

	@Override
	public synchronized List<DocumentDescriptorResponse> updateTMStatus(TMLoginAPI login, String srcLang,
			List<DocumentDescriptor> documents, String status) throws ManagerLoginException, ParametersNotValidException {
		Memory m = memory(login);
		List<DocumentDescriptorResponse> responses = new ArrayList<DocumentDescriptorResponse>();
		for (DocumentDescriptor d : documents) {
			int count = 0;
			for (Unit u : m.units) {
				if (u.srcLang.equals(srcLang) && u.tgtLang.equals(d.getTargetLanguage()) && d.getDocumentIds().contains(u.docId)) {
					u.state = status;
					count++;
				}
			}
			DocumentDescriptorResponse response = new DocumentDescriptorResponse();
			response.setCount(count);
			responses.add(response);
		}
		return responses;
	}

	@Override
	public synchronized boolean importMemory(TMLoginAPI login, String projectName, String srcLang, String tgtLang, String tmxURL,
			boolean overwrite) throws ManagerException, ManagerLoginException, ParametersNotValidException {
		return importTmx(memory(login), projectName, projectName, srcLang, tgtLang, tmxURL, overwrite) > 0;
	}

	@Override
	public synchronized boolean importMemoryWithName(TMLoginAPI login, String projectName, String srcLang, String tgtLang,
			String tmxURL, boolean overwrite, String importName)
			throws ManagerException, ManagerLoginException, ParametersNotValidException {
		return importTmx(memory(login), projectName, importName, srcLang, tgtLang, tmxURL, overwrite) > 0;
	}

	@Override
	public synchronized List<ImportTMResponseAPI> importMemoryFiles(TMLoginAPI login, List<TMImportTO> files)
			throws ManagerException, ManagerLoginException, ParametersNotValidException {
		Memory m = memory(login);
		List<ImportTMResponseAPI> responses = new ArrayList<ImportTMResponseAPI>();
		for (TMImportTO file : files) {
			ImportTMResponseAPI response = new ImportTMResponseAPI();
			response.setFileName(file.getFileName());
			response.setImportedUnits(importTmx(m, file.getFileName(), file.getFileName(), null, null, file.getFileURL(), false));
			responses.add(response);
		}
		return responses;
	}

	@Override
	public synchronized String exportMemory(TMLoginAPI login, String projectName, String srcLang, String tgtLang)
			throws ManagerLoginException, ParametersNotValidException {
		return tmx(select(memory(login), projectName == null ? null : Collections.singletonList(projectName), srcLang, tgtLang));
	}

	@Override
	public synchronized String exportMemoryForProjects(TMLoginAPI login, String projectName, List<String> projects, String srcLang,
			String tgtLang) throws ManagerLoginException, ParametersNotValidException {
		return tmx(select(memory(login), projects, srcLang, tgtLang));
	}

	@Override
	public synchronized ExportTMResponseAPI exportMemoryInBackgroundWithAPI(TMLoginAPI login, TMExportTO export)
			throws ManagerException, ManagerLoginException, ParametersNotValidException {
		ExportTMResponseAPI response = new ExportTMResponseAPI();
		response.setTaskId(exportToFile(memory(login), null, export.getSourceLanguage(), export.getTargetLanguage()));
		return response;
	}

	@Override
	public synchronized void exportMemoryInBackground(TMLoginAPI login, List<String> projects, String srcLang, String tgtLang)
			throws ManagerException, ManagerLoginException, ParametersNotValidException {
		// This stub writes the export file before the call returns instead of in the background,
		// so the history task it records already names a finished file.
		exportToFile(memory(login), projects, srcLang, tgtLang);
	}

	@Override
	public synchronized ExportTMResponseAPI exportMultiMemoryWithAPI(TMLoginAPI login, TMExportTO export)
			throws ManagerException, ManagerLoginException, ParametersNotValidException {
		return exportMemoryInBackgroundWithAPI(login, export);
	}

	@Override
	public synchronized void exportMultiMemory(TMLoginAPI login, List<String> projects, String srcLang, String tgtLang)
			throws ManagerException, ManagerLoginException, ParametersNotValidException {
		exportToFile(memory(login), projects, srcLang, tgtLang);
	}

	@Override
	public synchronized List<TmTaskDetails> obtainHistory(TMLoginAPI login, TMHistorySearchTO search)
			throws ManagerLoginException, ParametersNotValidException {
		List<TmTaskDetails> tasks = new ArrayList<TmTaskDetails>();
		for (TmTaskDetails task : memory(login).tasks) {
			if (search == null || search.getTaskType() == null || search.getTaskType().equals(task.getTaskType())) {
				tasks.add(task);
			}
		}
		return tasks;
	}

	@Override
	public synchronized void removeFromHistory(TMLoginAPI login, Long taskId) throws ManagerLoginException, ParametersNotValidException {
		memory(login).tasks.removeIf(t -> taskId != null && t.getId() == taskId);
	}

	/**
	 * The memory of the login's customer.
	 */
	private Memory memory(TMLoginAPI login) throws ParametersNotValidException {
		if (login == null || login.getCustomer() == null) {
			throw new ParametersNotValidException("The login names no customer");
		}
		return memories.computeIfAbsent(login.getCustomer(), c -> new Memory());
	}

	private Unit unit(TMLoginAPI login, String tgtLang, long unitId) throws ParametersNotValidException {
		for (Unit u : memory(login).units) {
			if (u.id == unitId && u.tgtLang.equals(tgtLang)) {
				return u;
			}
		}
		return null;
	}

	private static boolean matches(Unit u, String srcLang, List<String> tgtLangs) {
		return (srcLang == null || srcLang.equals(u.srcLang)) && (tgtLangs == null || tgtLangs.isEmpty() || tgtLangs.contains(u.tgtLang));
	}

	private static List<Unit> find(Memory m, MemoryUnitsSearchDTO search) {
		String text = search.getSearchText();
		List<Unit> found = new ArrayList<Unit>();
		for (Unit u : m.units) {
			if (matches(u, search.getSourceLanguage(), search.getTargetLanguages())
					&& (empty(text) || u.source.contains(text) || u.target.contains(text))) {
				found.add(u);
			}
		}
		return found;
	}

	/** The units of the projects named, of all projects when none is named (a null list arrives empty). */
	private static List<Unit> select(Memory m, List<String> projects, String srcLang, String tgtLang) {
		List<Unit> found = new ArrayList<Unit>();
		for (Unit u : m.units) {
			if ((projects == null || projects.isEmpty() || projects.contains(u.project)) && matches(u, srcLang, tgtLang == null ? null : Collections.singletonList(tgtLang))) {
				found.add(u);
			}
		}
		return found;
	}

	/**
	 * One memoryUnits page per target language asked for or found, in the form ObtainUnitsStaxParser reads.
	 */
	private static WSFriendlyMap<String, ObtainedSegmentsWSDTO> page(List<Unit> units, List<String> tgtLangs, int firstUnit,
			int unitsPerPage) {
		Map<String, List<Unit>> byTarget = new TreeMap<String, List<Unit>>();
		for (String tgtLang : tgtLangs == null ? Collections.<String>emptyList() : tgtLangs) {
			byTarget.put(tgtLang, new ArrayList<Unit>());
		}
		for (Unit u : units) {
			byTarget.computeIfAbsent(u.tgtLang, t -> new ArrayList<Unit>()).add(u);
		}
		Map<String, ObtainedSegmentsWSDTO> pages = new LinkedHashMap<String, ObtainedSegmentsWSDTO>();
		for (Map.Entry<String, List<Unit>> e : byTarget.entrySet()) {
			List<Unit> all = e.getValue();
			int end = unitsPerPage > 0 ? Math.min(all.size(), firstUnit + unitsPerPage) : all.size();
			StringBuilder xml = new StringBuilder("<memoryUnits unitsCount=\"").append(all.size()).append("\" firstUnit=\"")
					.append(firstUnit).append("\" unitsPerPage=\"").append(unitsPerPage).append("\">");
			for (Unit u : all.subList(Math.min(firstUnit, end), end)) {
				xml.append("<memoryUnit><id>").append(u.id).append("</id><tuId>").append(esc(u.tuId)).append("</tuId><source>")
						.append(u.source).append("</source><target>").append(u.target).append("</target><state>")
						.append(esc(u.state)).append("</state></memoryUnit>");
			}
			ObtainedSegmentsWSDTO dto = new ObtainedSegmentsWSDTO();
			dto.setMemoryUnits(xml.append("</memoryUnits>").toString());
			pages.put(e.getKey(), dto);
		}
		return new WSFriendlyMap<String, ObtainedSegmentsWSDTO>(pages);
	}

	/**
	 * Adds the units of the TMX at the URL to the project's documents, first removing the project's
	 * units of the same language pairs when overwrite is set; returns the number of units added.
	 */
	private int importTmx(Memory m, String project, String description, String srcLang, String tgtLang, String url,
			boolean overwrite) throws ManagerException, ParametersNotValidException {
		if (empty(project) || empty(url)) {
			throw new ParametersNotValidException("A project name and a TMX URL are needed");
		}
		List<Unit> read;
		try (InputStream in = new URL(url).openStream()) {
			read = readTmx(in, srcLang, tgtLang);
		} catch (IOException | XMLStreamException e) {
			throw new ManagerException("Cannot read the TMX " + url, e.getMessage(), e);
		}
		for (Unit u : read) {
			if (overwrite) {
				m.units.removeIf(old -> old.project.equals(project) && old.srcLang.equals(u.srcLang) && old.tgtLang.equals(u.tgtLang));
			}
		}
		for (Unit u : read) {
			Doc d = m.docs.get(project + '\n' + u.srcLang);
			if (d == null) {
				d = new Doc();
				d.id = String.valueOf(++lastId);
				d.project = project;
				d.srcLang = u.srcLang;
				d.description = description;
				m.docs.put(project + '\n' + u.srcLang, d);
			}
			d.tgtLangs.add(u.tgtLang);
			u.id = ++lastId;
			u.tuId = u.tuId == null ? String.valueOf(u.id) : u.tuId;
			u.docId = d.id;
			u.project = project;
			m.units.add(u);
		}
		task(m, "IMPORT", url);
		return read.size();
	}

	/**
	 * One unit per target variant of each translation unit; the source language is the one given,
	 * else the header's srclang.
	 */
	private static List<Unit> readTmx(InputStream in, String srcLang, String tgtLang) throws XMLStreamException {
		XMLStreamReader r = XMLInputFactory.newInstance().createXMLStreamReader(in);
		List<Unit> units = new ArrayList<Unit>();
		Map<String, String> segs = new LinkedHashMap<String, String>();
		String src = srcLang, tuId = null, lang = null;
		StringBuilder seg = null;
		int inlineDepth = 0;
		while (r.hasNext()) {
			int event = r.next();
			if (event == XMLStreamConstants.START_ELEMENT && seg != null) {
				seg.append('<').append(r.getLocalName());
				for (int i = 0; i < r.getAttributeCount(); i++) {
					seg.append(' ').append(r.getAttributeLocalName(i)).append("=\"").append(esc(r.getAttributeValue(i))).append('"');
				}
				seg.append('>');
				inlineDepth++;
			} else if (event == XMLStreamConstants.START_ELEMENT) {
				String name = r.getLocalName();
				if ("header".equals(name) && src == null) {
					src = r.getAttributeValue(null, "srclang");
				} else if ("tu".equals(name)) {
					tuId = r.getAttributeValue(null, "tuid");
					segs.clear();
				} else if ("tuv".equals(name)) {
					lang = r.getAttributeValue(XMLConstants.XML_NS_URI, "lang");
				} else if ("seg".equals(name)) {
					seg = new StringBuilder();
				}
			} else if (event == XMLStreamConstants.END_ELEMENT && inlineDepth > 0) {
				seg.append("</").append(r.getLocalName()).append('>');
				inlineDepth--;
			} else if (event == XMLStreamConstants.END_ELEMENT && "seg".equals(r.getLocalName())) {
				segs.put(lang, seg.toString());
				seg = null;
			} else if (event == XMLStreamConstants.END_ELEMENT && "tu".equals(r.getLocalName()) && segs.containsKey(src)) {
				for (Map.Entry<String, String> target : segs.entrySet()) {
					if (!target.getKey().equals(src) && (tgtLang == null || tgtLang.equals(target.getKey()))) {
						Unit u = new Unit();
						u.tuId = tuId;
						u.srcLang = src;
						u.tgtLang = target.getKey();
						u.source = segs.get(src);
						u.target = target.getValue();
						units.add(u);
					}
				}
			} else if (seg != null && (event == XMLStreamConstants.CHARACTERS || event == XMLStreamConstants.CDATA)) {
				seg.append(esc(r.getText()));
			}
		}
		return units;
	}

	private static String tmx(List<Unit> units) {
		StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?><tmx version=\"1.4\"><header creationtool=\"")
				.append("TMManagerStandIn\" segtype=\"sentence\" o-tmf=\"tmx\" adminlang=\"en\" datatype=\"xml\" srclang=\"")
				.append(units.isEmpty() ? "*all*" : units.get(0).srcLang).append("\"/><body>");
		for (Unit u : units) {
			xml.append("<tu tuid=\"").append(esc(u.tuId)).append("\"><tuv xml:lang=\"").append(esc(u.srcLang)).append("\"><seg>")
					.append(u.source).append("</seg></tuv><tuv xml:lang=\"").append(esc(u.tgtLang)).append("\"><seg>")
					.append(u.target).append("</seg></tuv></tu>");
		}
		return xml.append("</body></tmx>").toString();
	}

	private long exportToFile(Memory m, List<String> projects, String srcLang, String tgtLang) throws ManagerException {
		try {
			Path file = Files.createTempFile("tm-export-", ".tmx");
			file.toFile().deleteOnExit();
			Files.write(file, tmx(select(m, projects, srcLang, tgtLang)).getBytes(StandardCharsets.UTF_8));
			return task(m, "EXPORT", file.toUri().toString());
		} catch (IOException e) {
			throw new ManagerException("Cannot write the export", e.getMessage(), e);
		}
	}

	private long task(Memory m, String type, String fileName) {
		TmTaskDetails task = new TmTaskDetails();
		task.setId(++lastId);
		task.setTaskType(type);
		task.setFileName(fileName);
		m.tasks.add(task);
		return task.getId();
	}

	private static boolean empty(String s) {
		return s == null || s.isEmpty();
	}

	private static String esc(String s) {
		return s == null ? "" : XMLUtils.processCharacterEntities(s, true);
	}
}
