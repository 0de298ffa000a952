/*
 * Stand-in for the family's terminology web service (terminology-ws, ITerminologyService), which no registry serves.
 * Keeps terms in memory, per customer and language; translations of a term share its concept id. A login needs a
 * username and a customer. Imports read CSV/XLS (a header row of language codes, one concept a row), TBX and MTF
 * files from this machine; exports write the same formats, and XLSX, in Base64.
 */
package com.calrario.stubs;

import com.calrario.common.xml.XMLUtils;
import com.calrario.term.serial.Response;
import com.calrario.term.serial.Term;
import com.calrario.term.serial.TermExportFields;
import com.calrario.term.serial.TermLink;
import com.calrario.term.serial.TermResponse;
import com.calrario.term.serial.api.DeleteTermImportAPI;
import com.calrario.term.serial.api.TermHistorySearchAPI;
import com.calrario.term.serial.api.TermHistoryTaskAPI;
import com.calrario.term.serial.api.TermImportOptions;
import com.calrario.term.serial.api.TermLoginAPI;
import com.calrario.term.serial.api.TermSearchAPI;
import com.calrario.term.serial.api.TermSimpleAPI;
import com.calrario.webservice.exceptions.AuthorizationException;
import com.calrario.webservice.exceptions.TerminologyWebserviceException;
import com.calrario.webservice.terminology.ITerminologyService;
import com.calrario.webservice.terminology.client.TerminologyWebserviceLocator;
import com.calrario.xtmterm.to.TermDecorationAPI;
import com.calrario.xtmterm.to.TermDecorationTO;
import com.calrario.xtmterm.to.TermInTextDecorationAPI;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import javax.jws.WebService;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.ws.Endpoint;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.DataFormatter;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

@WebService(endpointInterface = "com.calrario.webservice.terminology.ITerminologyService", targetNamespace = ITerminologyService.NAMESPACE,
		serviceName = TerminologyWebserviceLocator.SERVICE_NAME, portName = TerminologyWebserviceLocator.PORT_NAME)
public class TerminologyStandIn implements ITerminologyService {
	private static final Pattern TAG = Pattern.compile("<[^>]*>");

	private final List<Term> terms = new ArrayList<Term>();
	private final List<TermHistoryTaskAPI> tasks = new ArrayList<TermHistoryTaskAPI>();
	private final Map<Long, Long> taskOfTerm = new HashMap<Long, Long>();
	private long nextId = 1;

	public static Endpoint publish(String url) {
		return Endpoint.publish(url, new TerminologyStandIn());
	}

	private static void check(TermLoginAPI login) throws AuthorizationException {
		if (login == null || empty(login.getUsername()) || empty(login.getCustomer())) {
			throw new AuthorizationException("Login refused: a username and a customer are required");
		}
	}

	private static boolean empty(String s) {
		return s == null || s.isEmpty();
	}

	private static Response response(boolean result, String comment) {
		Response response = new Response();
		response.setResult(result);
		response.setComment(comment);
		return response;
	}

	private static TermResponse termResponse(Long id, int status) {
		TermResponse response = new TermResponse();
		response.setId(id);
		response.setStatus(status);
		return response;
	}

	private static TermLink link(Term term) {
		TermLink link = new TermLink();
		link.setId(term.getId());
		link.setTerm(term.getTerm());
		link.setLanguage(term.getLanguage());
		return link;
	}

	private Term find(Long id) {
		for (Term term : terms) {
			if (term.getId().equals(id)) {
				return term;
			}
		}
		return null;
	}

	private Long conceptOf(TermLink link) {
		Term term = link == null ? null : find(link.getId());
		return term == null ? null : term.getConceptId();
	}

	private TermResponse add(TermLoginAPI login, Term term, Long conceptId) {
		if (term == null || empty(term.getTerm()) || empty(term.getLanguage())) {
			return termResponse(null, -1);
		}
		term.setId(nextId++);
		term.setConceptId(conceptId != null ? conceptId : term.getId());
		if (empty(term.getCustomer())) {
			term.setCustomer(login.getCustomer());
		}
		terms.add(term);
		return termResponse(term.getId(), 0);
	}

	private TermResponse addTranslation(TermLoginAPI login, Term translation) {
		if (translation == null || translation.getConceptId() == null || terms.stream().noneMatch(t -> t.getConceptId().equals(translation.getConceptId()))) {
			return termResponse(null, -2);
		}
		return add(login, translation, translation.getConceptId());
	}

	private static boolean matches(Term term, String customer, String language, String text, boolean exact) {
		String value = term.getTerm().toLowerCase();
		return (empty(customer) || customer.equals(term.getCustomer())) && (empty(language) || language.equals(term.getLanguage()))
				&& (empty(text) || (exact ? value.equals(text.toLowerCase()) : value.contains(text.toLowerCase())));
	}

	private List<Term> search(TermSearchAPI search) {
		return terms.stream().filter(t -> search == null || matches(t, search.getCustomer(), search.getLanguage(), search.getText(), false))
				.collect(Collectors.toList());
	}

	@Override
	public synchronized Response addNewTerm(TermLoginAPI login, Term term) throws AuthorizationException {
		check(login);
		TermResponse added = add(login, term, null);
		return response(added.getStatus() == 0, added.getStatus() == 0 ? "Term added" : "A term needs a text and a language");
	}

	@Override
	public synchronized List<TermResponse> addNewTermWithTranslations(TermLoginAPI login, Term term, List<Term> translations) throws AuthorizationException {
		check(login);
		List<TermResponse> responses = new ArrayList<TermResponse>();
		TermResponse added = add(login, term, null);
		responses.add(added);
		for (Term translation : translations == null ? new ArrayList<Term>() : translations) {
			responses.add(added.getId() == null ? termResponse(null, -1) : add(login, translation, term.getConceptId()));
		}
		return responses;
	}

	@Override
	public synchronized Response addNewTranslation(TermLoginAPI login, Term translation) throws AuthorizationException {
		return addNewTranslations(login, List.of(translation));
	}

	@Override
	public synchronized Response addNewTranslations(TermLoginAPI login, List<Term> translations) throws AuthorizationException {
		check(login);
		int added = 0;
		for (Term translation : translations) {
			added += addTranslation(login, translation).getStatus() == 0 ? 1 : 0;
		}
		return response(added == translations.size(), added + " of " + translations.size() + " translations added");
	}

	@Override
	public synchronized Response addNewTranslationsOmmitingDuplicates(TermLoginAPI login, List<Term> translations) throws AuthorizationException {
		List<Term> fresh = new ArrayList<Term>();
		for (Term translation : translations) {
			boolean duplicate = terms.stream().anyMatch(t -> t.getConceptId().equals(translation.getConceptId())
					&& t.getLanguage().equals(translation.getLanguage()) && t.getTerm().equalsIgnoreCase(translation.getTerm()));
			if (!duplicate) {
				fresh.add(translation);
			}
		}
		return addNewTranslations(login, fresh);
	}

	private Response remove(List<Term> removed) {
		terms.removeAll(removed);
		return response(!removed.isEmpty(), removed.size() + " terms deleted");
	}

	@Override
	public synchronized Response deleteAllTerms(TermLoginAPI login, String customer) throws AuthorizationException {
		check(login);
		return remove(terms.stream().filter(t -> t.getCustomer().equals(customer)).collect(Collectors.toList()));
	}

	@Override
	public synchronized Response deleteAbstract(TermLoginAPI login, TermLink link) throws AuthorizationException {
		check(login);
		Long conceptId = conceptOf(link);
		return remove(terms.stream().filter(t -> t.getConceptId().equals(conceptId)).collect(Collectors.toList()));
	}

	@Override
	public synchronized Response deleteTranslation(TermLoginAPI login, TermLink link) throws AuthorizationException {
		check(login);
		Term term = link == null ? null : find(link.getId());
		return remove(term == null ? new ArrayList<Term>() : List.of(term));
	}

	@Override
	public synchronized Response deleteTranslations(TermLoginAPI login, TermSearchAPI search) throws AuthorizationException {
		check(login);
		return remove(search(search));
	}

	private TermResponse modify(Term term) {
		Term stored = term == null ? null : find(term.getId());
		if (stored == null || empty(term.getTerm())) {
			return termResponse(null, -1);
		}
		stored.setTerm(term.getTerm());
		stored.setLanguage(empty(term.getLanguage()) ? stored.getLanguage() : term.getLanguage());
		stored.setCustomer(empty(term.getCustomer()) ? stored.getCustomer() : term.getCustomer());
		return termResponse(stored.getId(), 0);
	}

	@Override
	public synchronized TermResponse modifyTermDetails(TermLoginAPI login, Term term, boolean flag1, boolean flag2) throws AuthorizationException {
		check(login);
		return modify(term);
	}

	/**
	 * All changes or none: when one of them fails, the terms are put back as they were.
	 */
	@Override
	public synchronized List<TermResponse> modifyTranslations(TermLoginAPI login, List<Term> update, List<TermLink> delete, List<Term> add)
			throws AuthorizationException {
		check(login);
		List<Term> before = new ArrayList<Term>();
		for (Term term : terms) {
			before.add(copy(term));
		}
		long idBefore = nextId;
		List<TermResponse> responses = new ArrayList<TermResponse>();
		for (Term term : update == null ? new ArrayList<Term>() : update) {
			responses.add(modify(term));
		}
		for (TermLink link : delete == null ? new ArrayList<TermLink>() : delete) {
			Term term = find(link.getId());
			responses.add(term != null && terms.remove(term) ? termResponse(link.getId(), 0) : termResponse(null, -1));
		}
		for (Term term : add == null ? new ArrayList<Term>() : add) {
			responses.add(addTranslation(login, term));
		}
		if (responses.stream().anyMatch(r -> r.getStatus() < 0)) {
			terms.clear();
			terms.addAll(before);
			nextId = idBefore;
		}
		return responses;
	}

	private static Term copy(Term term) {
		Term copy = new Term();
		copy.setId(term.getId());
		copy.setConceptId(term.getConceptId());
		copy.setTerm(term.getTerm());
		copy.setLanguage(term.getLanguage());
		copy.setCustomer(term.getCustomer());
		return copy;
	}

	@Override
	public synchronized Term obtainTermDetails(TermLoginAPI login, TermLink link) throws AuthorizationException {
		check(login);
		return link == null ? null : find(link.getId());
	}

	@Override
	public synchronized List<Term> obtainTranslations(TermLoginAPI login, List<TermLink> links) throws AuthorizationException {
		check(login);
		List<Term> translations = new ArrayList<Term>();
		for (TermLink link : links) {
			Long conceptId = conceptOf(link);
			terms.stream().filter(t -> t.getConceptId().equals(conceptId) && !t.getId().equals(link.getId())).forEach(translations::add);
		}
		return translations;
	}

	/**
	 * Terms here carry no images, so the image of any term is empty.
	 */
	@Override
	public List<Byte> obtainImage(TermLoginAPI login, Long id) throws AuthorizationException {
		check(login);
		return new ArrayList<Byte>();
	}

	/**
	 * caseOption "exact" asks for whole terms equal to the text, any other value for terms containing it; case is ignored.
	 */
	@Override
	public synchronized List<TermLink> obtainTermsOld(TermLoginAPI login, Term term, String caseOption) throws AuthorizationException {
		check(login);
		return terms.stream().filter(t -> matches(t, term.getCustomer(), term.getLanguage(), term.getTerm(), "exact".equals(caseOption)))
				.map(TerminologyStandIn::link).collect(Collectors.toList());
	}

	@Override
	public synchronized List<TermLink> obtainTerms(TermLoginAPI login, TermSearchAPI search) throws AuthorizationException {
		check(login);
		return search(search).stream().map(TerminologyStandIn::link).collect(Collectors.toList());
	}

	@Override
	public synchronized List<String> obtainCustomerDomains(TermLoginAPI login, String customer) throws AuthorizationException {
		check(login);
		return terms.stream().map(Term::getCustomer).filter(c -> customer == null || customer.equals(c)).distinct().sorted()
				.collect(Collectors.toList());
	}

	/**
	 * Marks, outside tags, each source-language term of the customers that has a translation in the target language;
	 * longer terms first, case ignored, and with stemming also the word forms that extend a term.
	 */
	private String decorate(String text, List<String> customers, String sourceLanguage, String targetLanguage, boolean stemming) {
		List<Term> sources = terms.stream().filter(t -> customers.contains(t.getCustomer()) && t.getLanguage().equals(sourceLanguage)
				&& terms.stream().anyMatch(o -> o.getConceptId().equals(t.getConceptId()) && o.getLanguage().equals(targetLanguage)))
				.sorted(Comparator.comparing((Term t) -> t.getTerm().length()).reversed()).collect(Collectors.toList());
		if (text == null || sources.isEmpty()) {
			return text;
		}
		String alternatives = sources.stream().map(t -> Pattern.quote(t.getTerm())).collect(Collectors.joining("|"));
		Pattern pattern = Pattern.compile("(?<!\\w)(" + alternatives + ")" + (stemming ? "\\w*" : "(?!\\w)"), Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE);
		StringBuilder out = new StringBuilder();
		Matcher tags = TAG.matcher(text);
		int start = 0;
		while (start < text.length()) {
			int end = tags.find(start) ? tags.start() : text.length();
			Matcher found = pattern.matcher(text.substring(start, end));
			StringBuilder part = new StringBuilder();
			while (found.find()) {
				Term term = sources.stream().filter(t -> t.getTerm().equalsIgnoreCase(found.group(1))).findFirst().get();
				found.appendReplacement(part, Matcher.quoteReplacement("<mrk id=\"" + term.getId() + "\">" + found.group() + "</mrk>"));
			}
			found.appendTail(part);
			out.append(part).append(end < text.length() ? tags.group() : "");
			start = end < text.length() ? tags.end() : end;
		}
		return out.toString();
	}

	@Override
	public synchronized TermDecorationTO decorateText(TermLoginAPI login, TermInTextDecorationAPI api) throws AuthorizationException {
		check(login);
		List<String> customers = new ArrayList<String>();
		customers.add(api.getCustomer());
		if (api.getAdditionalCustomers() != null) {
			customers.addAll(api.getAdditionalCustomers());
		}
		TermDecorationTO decoration = new TermDecorationTO();
		decoration.setDecoratedText(decorate(api.getTextContent(), customers, api.getSourceLanguage(), api.getTargetLanguage(),
				api.isUseTerminologyStemming()));
		return decoration;
	}

	/**
	 * Decorates the content of every source element, in the languages the XLIFF file names.
	 */
	@Override
	public synchronized String decorateXLIFF(TermLoginAPI login, TermDecorationAPI api) throws AuthorizationException, TerminologyWebserviceException {
		check(login);
		String xliff = api.getXliffContent();
		Matcher source = Pattern.compile("source-language=\"([^\"]+)\"").matcher(xliff);
		Matcher target = Pattern.compile("target-language=\"([^\"]+)\"").matcher(xliff);
		if (!source.find() || !target.find()) {
			throw new TerminologyWebserviceException("The XLIFF content names no source and target language");
		}
		Matcher unit = Pattern.compile("(<source[^>]*>)(.*?)(</source>)", Pattern.DOTALL).matcher(xliff);
		StringBuilder out = new StringBuilder();
		while (unit.find()) {
			String decorated = decorate(unit.group(2), List.of(api.getCustomer()), source.group(1), target.group(1), false);
			unit.appendReplacement(out, Matcher.quoteReplacement(unit.group(1) + decorated + unit.group(3)));
		}
		unit.appendTail(out);
		return out.toString();
	}

	private Response importConcepts(TermLoginAPI login, String filePath, String originalFileName, String customer, Parser parser)
			throws AuthorizationException, TerminologyWebserviceException {
		check(login);
		File file = new File(filePath);
		if (!file.isFile()) {
			return response(false, "No file " + filePath);
		}
		List<Map<String, String>> concepts;
		try {
			concepts = parser.parse(file);
		} catch (Exception e) {
			throw new TerminologyWebserviceException("Cannot read " + originalFileName + ": " + e.getMessage());
		}
		TermHistoryTaskAPI task = new TermHistoryTaskAPI();
		task.setId((long) tasks.size() + 1);
		task.setFileName(originalFileName);
		task.setUsername(login.getUsername());
		task.setCustomer(customer);
		task.setDate(new Date());
		for (Map<String, String> concept : concepts) {
			Long conceptId = null;
			for (Map.Entry<String, String> entry : concept.entrySet()) {
				Term term = new Term();
				term.setTerm(entry.getValue());
				term.setLanguage(entry.getKey());
				term.setCustomer(customer);
				TermResponse added = add(login, term, conceptId);
				if (added.getId() != null) {
					conceptId = term.getConceptId();
					taskOfTerm.put(added.getId(), task.getId());
					task.setTermsCount(task.getTermsCount() + 1);
				}
			}
		}
		tasks.add(task);
		return response(true, task.getTermsCount() + " terms imported from " + originalFileName);
	}

	private interface Parser {
		List<Map<String, String>> parse(File file) throws Exception;
	}

	/**
	 * Rows to concepts: the first row names the language of each column; columns named as export fields are skipped.
	 */
	private static List<Map<String, String>> fromTable(List<List<String>> rows) {
		List<Map<String, String>> concepts = new ArrayList<Map<String, String>>();
		for (List<String> row : rows.subList(Math.min(1, rows.size()), rows.size())) {
			Map<String, String> concept = new LinkedHashMap<String, String>();
			for (int i = 0; i < row.size() && i < rows.get(0).size(); i++) {
				String language = rows.get(0).get(i).trim();
				if (!empty(row.get(i).trim()) && List.of(TermExportFields.values()).stream().noneMatch(f -> f.name().equals(language))) {
					concept.put(language, row.get(i).trim());
				}
			}
			concepts.add(concept);
		}
		return concepts;
	}

	private static List<String> splitCsv(String line, char delimiter) {
		List<String> cells = new ArrayList<String>();
		StringBuilder cell = new StringBuilder();
		boolean quoted = false;
		for (int i = 0; i < line.length(); i++) {
			char c = line.charAt(i);
			if (c == '"' && quoted && i + 1 < line.length() && line.charAt(i + 1) == '"') {
				cell.append(c);
				i++;
			} else if (c == '"') {
				quoted = !quoted;
			} else if (c == delimiter && !quoted) {
				cells.add(cell.toString());
				cell.setLength(0);
			} else {
				cell.append(c);
			}
		}
		cells.add(cell.toString());
		return cells;
	}

	private static List<Map<String, String>> fromXml(File file, String conceptTag, String languageTag, String languageAttribute, String languageElement)
			throws Exception {
		List<Map<String, String>> concepts = new ArrayList<Map<String, String>>();
		NodeList conceptNodes = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(file).getElementsByTagName(conceptTag);
		for (int i = 0; i < conceptNodes.getLength(); i++) {
			Map<String, String> concept = new LinkedHashMap<String, String>();
			NodeList languages = ((Element) conceptNodes.item(i)).getElementsByTagName(languageTag);
			for (int j = 0; j < languages.getLength(); j++) {
				Element language = (Element) languages.item(j);
				Element named = languageElement == null ? language : (Element) language.getElementsByTagName(languageElement).item(0);
				NodeList term = language.getElementsByTagName("term");
				if (named != null && term.getLength() > 0) {
					concept.put(named.getAttribute(languageAttribute), term.item(0).getTextContent().trim());
				}
			}
			concepts.add(concept);
		}
		return concepts;
	}

	@Override
	public synchronized Response addTermsFromCsvFile(TermLoginAPI login, String filePath, String originalFileName, String customer,
			TermImportOptions options) throws AuthorizationException, TerminologyWebserviceException {
		char delimiter = options == null || empty(options.getDelimiter()) ? ',' : options.getDelimiter().charAt(0);
		return importConcepts(login, filePath, originalFileName, customer, file -> fromTable(Files.readAllLines(file.toPath(), StandardCharsets.UTF_8)
				.stream().filter(l -> !l.isBlank()).map(l -> splitCsv(l, delimiter)).collect(Collectors.toList())));
	}

	@Override
	public synchronized Response addTermsFromXlsFile(TermLoginAPI login, String filePath, String originalFileName, String customer,
			TermImportOptions options) throws AuthorizationException, TerminologyWebserviceException {
		return importConcepts(login, filePath, originalFileName, customer, file -> {
			try (InputStream in = new FileInputStream(file); HSSFWorkbook workbook = new HSSFWorkbook(in)) {
				List<List<String>> rows = new ArrayList<List<String>>();
				for (Row row : workbook.getSheetAt(0)) {
					List<String> cells = new ArrayList<String>();
					for (int i = 0; i < row.getLastCellNum(); i++) {
						cells.add(new DataFormatter().formatCellValue(row.getCell(i)));
					}
					rows.add(cells);
				}
				return fromTable(rows);
			}
		});
	}

	@Override
	public synchronized Response addTermsFromTbxFile(TermLoginAPI login, String filePath, String originalFileName, String customer,
			TermImportOptions options) throws AuthorizationException, TerminologyWebserviceException {
		return importConcepts(login, filePath, originalFileName, customer, file -> fromXml(file, "termEntry", "langSet", "xml:lang", null));
	}

	@Override
	public synchronized Response addTermsFromMtfFile(TermLoginAPI login, String filePath, String originalFileName, String customer,
			TermImportOptions options) throws AuthorizationException, TerminologyWebserviceException {
		return importConcepts(login, filePath, originalFileName, customer, file -> fromXml(file, "conceptGrp", "languageGrp", "lang", "language"));
	}

	/**
	 * The concepts holding a term that matches the search, each with all its terms.
	 */
	private Map<Long, List<Term>> concepts(TermSearchAPI search) {
		List<Long> ids = search(search).stream().map(Term::getConceptId).distinct().collect(Collectors.toList());
		return terms.stream().filter(t -> ids.contains(t.getConceptId()))
				.collect(Collectors.groupingBy(Term::getConceptId, LinkedHashMap::new, Collectors.toList()));
	}

	private List<List<String>> table(TermSearchAPI search, List<TermExportFields> fields) {
		Map<Long, List<Term>> concepts = concepts(search);
		List<String> languages = new ArrayList<String>(concepts.values().stream().flatMap(List::stream).map(Term::getLanguage)
				.collect(Collectors.toCollection(TreeSet::new)));
		List<TermExportFields> extra = fields == null ? new ArrayList<TermExportFields>() : fields;
		List<List<String>> rows = new ArrayList<List<String>>();
		List<String> header = extra.stream().map(Enum::name).collect(Collectors.toList());
		header.addAll(languages);
		rows.add(header);
		for (Map.Entry<Long, List<Term>> concept : concepts.entrySet()) {
			List<String> row = new ArrayList<String>();
			for (TermExportFields field : extra) {
				row.add(field == TermExportFields.ID ? String.valueOf(concept.getKey()) : concept.getValue().get(0).getCustomer());
			}
			for (String language : languages) {
				row.add(concept.getValue().stream().filter(t -> t.getLanguage().equals(language)).map(Term::getTerm).findFirst().orElse(""));
			}
			rows.add(row);
		}
		return rows;
	}

	private static String base64(String text) {
		return Base64.getEncoder().encodeToString(text.getBytes(StandardCharsets.UTF_8));
	}

	private static String escape(String text) {
		return XMLUtils.processCharacterEntities(text, true);
	}

	private String csv(TermLoginAPI login, TermSearchAPI search, List<TermExportFields> fields) throws AuthorizationException {
		check(login);
		return base64(table(search, fields).stream().map(row -> row.stream().map(c -> "\"" + c.replace("\"", "\"\"") + "\"")
				.collect(Collectors.joining(","))).collect(Collectors.joining("\n", "", "\n")));
	}

	private String xls(TermLoginAPI login, TermSearchAPI search, List<TermExportFields> fields, boolean xlsx)
			throws AuthorizationException, TerminologyWebserviceException {
		check(login);
		try (Workbook workbook = xlsx ? new XSSFWorkbook() : new HSSFWorkbook(); ByteArrayOutputStream out = new ByteArrayOutputStream()) {
			Sheet sheet = workbook.createSheet("Terms");
			List<List<String>> rows = table(search, fields);
			for (int i = 0; i < rows.size(); i++) {
				Row row = sheet.createRow(i);
				for (int j = 0; j < rows.get(i).size(); j++) {
					row.createCell(j).setCellValue(rows.get(i).get(j));
				}
			}
			workbook.write(out);
			return Base64.getEncoder().encodeToString(out.toByteArray());
		} catch (java.io.IOException e) {
			throw new TerminologyWebserviceException("Cannot write the " + (xlsx ? "XLSX" : "XLS") + " file: " + e.getMessage());
		}
	}

	@Override
	public synchronized String exportTermsToCsvFile(TermLoginAPI login, TermSearchAPI search) throws AuthorizationException {
		return csv(login, search, null);
	}

	@Override
	public synchronized String exportTermsToCsvFileExt(TermLoginAPI login, TermSearchAPI search, List<TermExportFields> fields) throws AuthorizationException {
		return csv(login, search, fields);
	}

	@Override
	public synchronized String exportTermsToXlsFile(TermLoginAPI login, TermSearchAPI search) throws AuthorizationException, TerminologyWebserviceException {
		return xls(login, search, null, false);
	}

	@Override
	public synchronized String exportTermsToXlsFileExt(TermLoginAPI login, TermSearchAPI search, List<TermExportFields> fields)
			throws AuthorizationException, TerminologyWebserviceException {
		return xls(login, search, fields, false);
	}

	@Override
	public synchronized String exportTermsToXlsxFile(TermLoginAPI login, TermSearchAPI search, List<TermExportFields> fields)
			throws AuthorizationException, TerminologyWebserviceException {
		return xls(login, search, fields, true);
	}

	@Override
	public synchronized String exportTermsToTbxFile(TermLoginAPI login, TermSearchAPI search) throws AuthorizationException {
		check(login);
		StringBuilder tbx = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<martif type=\"TBX\"><text><body>\n");
		for (Map.Entry<Long, List<Term>> concept : concepts(search).entrySet()) {
			tbx.append("<termEntry id=\"c").append(concept.getKey()).append("\">");
			concept.getValue().forEach(t -> tbx.append("<langSet xml:lang=\"").append(escape(t.getLanguage())).append("\"><tig><term>")
					.append(escape(t.getTerm())).append("</term></tig></langSet>"));
			tbx.append("</termEntry>\n");
		}
		return base64(tbx.append("</body></text></martif>\n").toString());
	}

	@Override
	public synchronized String exportTermsToMtfFile(TermLoginAPI login, TermSearchAPI search) throws AuthorizationException {
		check(login);
		StringBuilder mtf = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<mtf>\n");
		for (Map.Entry<Long, List<Term>> concept : concepts(search).entrySet()) {
			mtf.append("<conceptGrp><concept>").append(concept.getKey()).append("</concept>");
			concept.getValue().forEach(t -> mtf.append("<languageGrp><language lang=\"").append(escape(t.getLanguage()))
					.append("\"/><termGrp><term>").append(escape(t.getTerm())).append("</term></termGrp></languageGrp>"));
			mtf.append("</conceptGrp>\n");
		}
		return base64(mtf.append("</mtf>\n").toString());
	}

	@Override
	public synchronized List<TermHistoryTaskAPI> obtainHistoryTasks(TermLoginAPI login, TermHistorySearchAPI search) throws AuthorizationException {
		check(login);
		return tasks.stream().filter(t -> search == null || ((search.getUsername() == null || search.getUsername().equals(t.getUsername()))
				&& (search.getCustomer() == null || search.getCustomer().equals(t.getCustomer())))).collect(Collectors.toList());
	}

	@Override
	public synchronized TermResponse updateTerm(TermLoginAPI login, TermSimpleAPI simple) throws AuthorizationException {
		check(login);
		Term term = new Term();
		term.setId(simple.getId());
		term.setTerm(simple.getTerm());
		term.setLanguage(simple.getLanguage());
		term.setCustomer(simple.getCustomer());
		return simple.getId() != null && find(simple.getId()) != null ? modify(term) : add(login, term, null);
	}

	/**
	 * Deletes the terms of the imports that match; true when there was one.
	 */
	@Override
	public synchronized boolean deleteTermImport(TermLoginAPI login, DeleteTermImportAPI props) throws AuthorizationException {
		check(login);
		List<Long> matched = tasks.stream().filter(t -> (props.getFrom() == null || props.getFrom().equals(t.getFileName()))
				&& (props.getUserId() == null || props.getUserId().equals(t.getUsername()))
				&& (props.getTimestampDate() == null || !t.getDate().before(props.getTimestampDate()))).map(TermHistoryTaskAPI::getId)
				.collect(Collectors.toList());
		terms.removeIf(t -> matched.contains(taskOfTerm.get(t.getId())));
		tasks.removeIf(t -> matched.contains(t.getId()));
		return !matched.isEmpty();
	}

	/**
	 * Searches here run over the terms themselves, so there is no index to rebuild.
	 */
	@Override
	public void recreateLuceneIndex(TermLoginAPI login) throws AuthorizationException {
		check(login);
	}
}
