/*
 * Runs two download servlets in an embedded Jetty and checks what a client receives: single files,
 * zips, messages, error files and CSV built from request parameters. A temporary folder shared by
 * all tests holds the files the servlets serve, and a German locale is prepared for the failing
 * path. Every response is expected with status 200, so errors arrive as a downloadable error file,
 * not as an HTTP error.
 */
package com.calrario.webappcommon.utilities;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.calrario.common.locale.LocaleDescriptor;
import com.calrario.l10n.Messages;
import com.calrario.webappcommon.locale.LocalizationUtils;
import com.calrario.webappcommon.utilities.dto.FileDownloadTO;
import com.calrario.webappcommon.utilities.dto.GeneralDownloadPack;
import com.calrario.webappcommon.utilities.dto.MessageDownloadTO;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import javax.servlet.http.HttpServletRequest;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class GeneralDownloadServletTest {

	/**
	 * Static, so the nested servlet classes can reach the same folder the tests write into.
	 */
	@TempDir
	static File dir;

	private static Server server;

	/**
	 * Obtained once before the server starts, then set on the session when a job fails.
	 */
	private static Messages german;

	/** Serves "file" (one file, simple download), "zip" (two files packed), "message" and "fail". */
	public static class DownloadServlet extends GeneralDownloadServlet {
		private static final long serialVersionUID = 1L;

		@Override
		public boolean isSessionExpired(HttpServletRequest request) {
			return request.getParameter("expired") != null;
		}

		@Override
		public GeneralDownloadPack mainExecute(HttpServletRequest request) {
			GeneralDownloadPack pack = new GeneralDownloadPack();
			switch (request.getParameter("job")) {
			case "file":
				// The third argument is the name sent to the client, spaces included.
				pack.addDownloadDTO(new FileDownloadTO("a.txt", new File(dir, "a.txt"), "report one.txt"));
				// Simple files are sent as they are, without zipping.
				pack.setDownloadSimpleFiles(true);
				break;
			case "zip":
				pack.addDownloadDTO(new FileDownloadTO("a.txt", new File(dir, "a.txt")));
				pack.addDownloadDTO(new FileDownloadTO("b.txt", new File(dir, "b.txt")));
				// The zip is named from this, with ".zip" appended.
				pack.setOutputFileName("two");
				break;
			case "message":
				// The message text becomes the content of note.txt.
				pack.setDownloadDTOs(GeneralDownloadPack.createOneDownloadTOList("note.txt", "hello"));
				pack.setDownloadSimpleFiles(true);
				break;
			default:
				// the user's locale, kept in the session as the applications do
				setCalraRioLocale(request, german);
				// Any other job fails after the locale is set, so the error file text is German.
				throw new IllegalStateException("no such job");
			}
			return pack;
		}
	}

	/** Metrics lines sent as "csvline" parameters. */
	public static class CsvServlet extends ParametersToCsvDownloadServlet {
		private static final long serialVersionUID = 1L;

		@Override
		public boolean isSessionExpired(HttpServletRequest request) {
			return false;
		}

		@Override
		public String obtainFilename(HttpServletRequest req, String filename) {
			// For filename=p1 this gives "metrics-p1".
			return "metrics-" + filename;
		}
	}

	@BeforeAll
	static void start() throws Exception {
		// Needed before start, since DownloadServlet reads it during requests.
		german = LocalizationUtils.obtainLocale(new LocaleDescriptor("de_DE", null));
		Files.writeString(new File(dir, "a.txt").toPath(), "first file");
		Files.writeString(new File(dir, "b.txt").toPath(), "second file");
		server = new Server(new InetSocketAddress("127.0.0.1", 0));
		// SESSIONS is needed because the failing job keeps the locale in the session.
		ServletContextHandler context = new ServletContextHandler(ServletContextHandler.SESSIONS);
		context.addServlet(DownloadServlet.class, "/download");
		context.addServlet(CsvServlet.class, "/csv");
		server.setHandler(context);
		server.start();
	}

	@AfterAll
	static void stop() throws Exception {
		server.stop();
	}

	static HttpURLConnection get(String query) throws IOException {
		return get("download", query);
	}

	static HttpURLConnection get(String path, String query) throws IOException {
		// Built from the port the server actually bound.
		URL url = new URL("http://127.0.0.1:" + ((ServerConnector) server.getConnectors()[0]).getLocalPort() + "/" + path + "?" + query);
		HttpURLConnection connection = (HttpURLConnection) url.openConnection();
		connection.setRequestProperty("User-Agent", "curl/8.0");
		// Errors are asserted to come back as 200 too, carried in the body.
		assertEquals(200, connection.getResponseCode());
		return connection;
	}

	static String body(HttpURLConnection connection) throws IOException {
		try (InputStream in = connection.getInputStream()) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}

	/**
	 * Reads every entry into a map of name to UTF-8 text, in the zip's order.
	 */
	static Map<String, String> unzip(byte[] zip) throws IOException {
		Map<String, String> entries = new LinkedHashMap<>();
		try (ZipInputStream in = new ZipInputStream(new ByteArrayInputStream(zip))) {
			ZipEntry entry;
			while ((entry = in.getNextEntry()) != null) {
				entries.put(entry.getName(), new String(in.readAllBytes(), StandardCharsets.UTF_8));
			}
		}
		return entries;
	}

	@Test
	void servesOneFileUnderItsOriginalName() throws IOException {
		HttpURLConnection connection = get("job=file");
		// The header carries the shown name unquoted, space and all.
		assertEquals("attachment;filename=report one.txt", connection.getHeaderField("Content-Disposition"));
		assertEquals("first file", body(connection));
	}

	@Test
	void packsTwoFilesIntoOneZip() throws IOException {
		HttpURLConnection connection = get("job=zip");
		// Two files in one pack are zipped under the output name plus ".zip".
		assertEquals("attachment;filename=two.zip", connection.getHeaderField("Content-Disposition"));
		try (InputStream in = connection.getInputStream()) {
			assertEquals(Map.of("a.txt", "first file", "b.txt", "second file"), unzip(in.readAllBytes()));
		}
	}

	@Test
	void servesAMessage() throws IOException {
		assertEquals("hello", body(get("job=message")));
	}

	@Test
	void failureAndExpiredSessionGiveAnErrorFile() throws IOException {
		HttpURLConnection failed = get("job=none");
		// The error file is named download_error.txt and zipped; its German text ends the line
		// after " - ".
		assertEquals("attachment;filename=download_error.txt.zip", failed.getHeaderField("Content-Disposition"));
		try (InputStream in = failed.getInputStream()) {
			assertTrue(unzip(in.readAllBytes()).get("download_error.txt").endsWith(" - Die Datei kann nicht heruntergeladen werden."));
		}
		try (InputStream in = get("job=file&expired=1").getInputStream()) {
			// An expired session also yields the error file, with " - Session expired" at the end.
			assertTrue(unzip(in.readAllBytes()).get("download_error.txt").endsWith(" - Session expired"));
		}
	}

	@Test
	void csvLinesBecomeACsvFileWhileTheCellsLicenceIsRefused() throws IOException {
		HttpURLConnection connection = get("csv", "filename=p1&targetFileType=xls&csvline=a;b&csvline=&csvline=1;2");
		// xls is asked for, but the result is the CSV name plus ".csv.zip".
		assertEquals("attachment;filename=metrics-p1.csv.zip", connection.getHeaderField("Content-Disposition"));
		try (InputStream in = connection.getInputStream()) {
			// Lines are joined with "\n", one per line, the empty csvline is skipped and a final
			// newline is kept.
			assertEquals(Map.of("metrics-p1.csv", "a;b\n1;2\n"), unzip(in.readAllBytes()));
		}
	}
}
