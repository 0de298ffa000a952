/*
 * Stores editor DTOs with the request authorizer through the editor preparators and reads them
 * back through a proxied request whose "request_id" parameter carries the stored id. One endpoint
 * is published for the whole class, and the system property points RequestUtils and the
 * update-document reader at it. The tests cover the old login DTO, its v2 conversion, and the
 * validation in EditorUpdateDocumentDTOsReader.
 */
package com.calrario.webapps.preparators.editor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.calrario.common.db.DBConnectionProps;
import com.calrario.stubs.RequestAuthorizerStandIn;
import com.calrario.webappcommon.exceptions.FormValidationException;
import com.calrario.webappcommon.utilities.RequestUtils;
import com.calrario.webapps.preparators.WebappPreparator;
import com.calrario.webapps.preparators.editor.v2.EditorLoginDTOConverter;
import com.calrario.webapps.preparators.editor.v2.ProjectGeneralData;

import java.io.File;
import java.lang.reflect.Proxy;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;
import javax.xml.ws.Endpoint;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class EditorPreparatorTest {

	/**
	 * Every link the preparators build has to start with this base followed by "/".
	 */
	private static final String EDITOR_URL = "http://127.0.0.1:8090/editor";

	private static Endpoint endpoint;
	private static String url;

	/**
	 * The endpoint and property are static and shared by all tests, and they are cleared once in
	 * the method that runs after all tests.
	 */
	@BeforeAll
	static void publish() throws Exception {
		try (ServerSocket socket = new ServerSocket(0)) {
			url = "http://127.0.0.1:" + socket.getLocalPort() + "/request-authorizer/services/Request-authorizer";
		}
		endpoint = RequestAuthorizerStandIn.publish(url);
		System.setProperty("links/request-authorizer-webservice", url);
	}

	@AfterAll
	static void stop() {
		endpoint.stop();
		System.clearProperty("links/request-authorizer-webservice");
	}

	/**
	 * Returns only the id that follows "?request_id=".
	 */
	private static String store(WebappPreparator preparator) {
		preparator.process(url);
		String link = preparator.getUrlParameters();
		assertTrue(link.startsWith(EDITOR_URL + "/"), link);
		return link.substring(link.indexOf("?request_id=") + "?request_id=".length());
	}

	@Test
	void loginDtoStoredInBothFormsReadsBackWithItsFiles() throws Exception {
		EditorLoginDTO dto = new EditorLoginDTO();
		dto.setProjectName("Manual");
		dto.setXliffFileName("manual.xlf");
		dto.setUserName("anna");
		dto.setUserPreferencesTO(new EditorUserPreferencesTO());
		ExternallFileGenerationDataDTO files = new ExternallFileGenerationDataDTO();
		files.setPdfDestinationFiles(Arrays.asList(new File("/out/manual.pdf")));
		files.setHtmlDestinationFiles(Arrays.asList(new File("/out/manual.html")));
		dto.setExternalFileGeneratationData(files);

		// The old DTO comes back with its project name and its File lists intact.
		EditorLoginDTO old = RequestUtils.readObject(request(store(new EditorPreparator(EDITOR_URL, "login.action", dto))),
				EditorLoginDTO.class);
		assertEquals("Manual", old.getProjectName());
		assertEquals(Arrays.asList(new File("/out/manual.pdf")), old.getExternalFileGeneratationData().getPdfDestinationFiles());

		// The converter nests the data: project data in projectsData[0], and the files under
		// filesData[0].files[0].
		com.calrario.webapps.preparators.editor.v2.EditorLoginDTO v2 = RequestUtils.readObject(
				request(store(new EditorPreparator(EDITOR_URL, "login.action", new EditorLoginDTOConverter(dto).convert()))),
				com.calrario.webapps.preparators.editor.v2.EditorLoginDTO.class);
		ProjectGeneralData project = v2.getProjectsData().get(0);
		assertEquals("Manual", project.getProjectName());
		assertEquals("anna", v2.getGeneralData().getUserGeneralData().getUserName());
		assertEquals(Arrays.asList(new File("/out/manual.html")), project.getFilesData().get(0).getFiles().get(0)
				.getExternalFileGeneratationData().getHtmlDestinationFiles());
	}

	@Test
	void updateDocumentReaderReadsTheStoredDtoAndRefusesAnIncompleteOne(@TempDir Path dir) throws Exception {
		EditorApproveSegmentsDTO dto = new EditorApproveSegmentsDTO();
		dto.setApplicationName("editor");
		dto.setTmConnectionProps(new DBConnectionProps());
		dto.setProjectName("Manual");
		dto.setUserName("anna");
		dto.setUserId("7");
		EditorXliffDTO xliff = new EditorXliffDTO();
		dto.setEditorXliffDTOs(Arrays.asList(xliff));
		// A real file in the JUnit temp directory backs both the current and the original XLIFF
		// path.
		File file = Files.createFile(dir.resolve("manual.xlf")).toFile();
		xliff.setXliffFileId("1");
		xliff.setXliffFilePath(file.getPath());
		xliff.setOriginalXliffFilePath(file.getPath());

		EditorUpdateDocumentDTOsReader<EditorApproveSegmentsDTO> reader = reader(dto);
		reader.process();
		assertEquals("Manual", reader.getEditorUpdateDocumentDTO().getProjectName());

		// An empty project name makes the reader's process throw with this exact message.
		dto.setProjectName("");
		FormValidationException e = assertThrows(FormValidationException.class, () -> reader(dto).process());
		assertEquals("Project name is incorrect", e.getMessage());
	}

	private static EditorUpdateDocumentDTOsReader<EditorApproveSegmentsDTO> reader(EditorApproveSegmentsDTO dto) {
		EditorApproveSegmentsPreparator preparator = new EditorApproveSegmentsPreparator(EDITOR_URL, "approve.action", dto);
		preparator.process(url);
		String link = preparator.getUrlParameters();
		// Everything after the first '=' is taken as the id, which works because the link has no
		// earlier '='.
		return new EditorUpdateDocumentDTOsReader<>(request(link.substring(link.indexOf('=') + 1)), EditorApproveSegmentsDTO.class);
	}

	/**
	 * The session proxy keeps attributes in a map, so values one call sets can be read by a later
	 * call. The request proxy answers "request_id" and getSession, and returns null for everything
	 * else.
	 */
	private static HttpServletRequest request(String requestId) {
		Map<String, Object> attributes = new HashMap<>();
		HttpSession session = (HttpSession) Proxy.newProxyInstance(HttpSession.class.getClassLoader(),
				new Class<?>[] { HttpSession.class }, (proxy, method, args) -> {
					switch (method.getName()) {
					case "getAttribute":
						return attributes.get(args[0]);
					case "setAttribute":
						return attributes.put((String) args[0], args[1]);
					default:
						return null;
					}
				});
		return (HttpServletRequest) Proxy.newProxyInstance(HttpServletRequest.class.getClassLoader(),
				new Class<?>[] { HttpServletRequest.class }, (proxy, method, args) -> {
					switch (method.getName()) {
					case "getParameter":
						return "request_id".equals(args[0]) ? requestId : null;
					case "getSession":
						return session;
					default:
						return null;
					}
				});
	}
}
