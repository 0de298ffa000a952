/*
 * Exercises ConfigurationSaver in a temporary directory that JUnit creates for each test.
 * prepared() sets up a saver for one user and one browser, calls prepareConfiguration, and returns
 * it. The tests then write settings or shortcuts and build a second saver over the same directory
 * to read them back. A system property, set once for the class and cleared after all tests, points
 * every saver at a default shortcuts file taken from a test resource. The tests expect an unknown
 * property to be refused, a malformed file to be rejected and then moved aside as a backup, and a
 * removed shortcut to come back on the next full preparation.
 */
package com.calrario.webapps.preparators.editor.configuration;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.calrario.webapps.preparators.editor.configuration.shortcuts.ShortcutItem;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ConfigurationSaverTest {

	/**
	 * JUnit fills this with a new empty directory for each test, so files written by one test
	 * never reach another.
	 */
	@TempDir
	Path dir;

	@BeforeAll
	static void defaultShortcuts() throws Exception {
		// The classpath resource is converted to a file-system path string, and it is set before
		// any test runs so that every saver built here sees the same default shortcuts.
		System.setProperty("common/default-shortcuts-file",
				Paths.get(ConfigurationSaverTest.class.getResource("/editor/default-shortcuts.xml").toURI()).toString());
	}

	@AfterAll
	static void clear() {
		System.clearProperty("common/default-shortcuts-file");
	}

	/**
	 * Each call builds a new saver over the same directory, so calling it after a write reads back
	 * what was written; the hasNoError check stops the test early if preparation itself failed.
	 */
	private ConfigurationSaver prepared() {
		ConfigurationSaver saver = new ConfigurationSaver();
		saver.setCompanyDirectory(dir.toString());
		saver.setCompanyName("acme");
		saver.setUserName("anna");
		saver.setCurrentBrowserId("ff");
		saver.prepareConfiguration();
		assertTrue(saver.hasNoError());
		return saver;
	}

	@Test
	void configurationIsWrittenAndReadBackWithAChangedProperty() {
		ConfigurationSaver saver = prepared();
		assertEquals("20", saver.getSegmentsPerPage());
		assertTrue(saver.writePropertyValue("fontsize", "14"));
		// The test expects false for a key that is not a known property.
		assertFalse(saver.writePropertyValue("no-such-property", "1"));
		saver.writeFile();

		ConfigurationSaver read = prepared();
		assertEquals("14", read.getFontSize());
		assertEquals("Tahoma", read.getFontName());
	}

	@Test
	void malformedConfigurationIsRefusedAndThenReplacedWithABackupKept() throws Exception {
		ConfigurationSaver saver = prepared();
		Files.write(Paths.get(saver.getConfigurationFilePath()), "<user><preferences colour=\"red\"/></user>".getBytes("UTF-8"));
		assertThrows(ConfigurationParserException.class, () -> new ConfigurationStaxParser().readConfigurationFile(saver));

		// Preparing again over the malformed file is expected to leave exactly one file whose name
		// starts with the user name followed by _configuration_backup_.
		prepared();
		assertEquals(1, dir.toFile().list((d, name) -> name.startsWith("anna_configuration_backup_")).length);
	}

	@Test
	void shortcutsAreWrittenReadBackAndMissingDefaultsRestored() {
		ConfigurationSaver saver = prepared();
		List<ShortcutItem> shortcuts = saver.getShortcutsConfig().getShortcutsForCurrentBrowser();
		assertEquals(4, shortcuts.size());
		shortcuts.get(0).setShift(true);
		// Removing the fourth of four entries leaves three, and setting shift on the first shows
		// that edits are saved as well as removals.
		shortcuts.remove(3);
		saver.writeShortcutsFile(false);

		// Only the shortcuts file is read here, without prepareConfiguration, so the list stays at
		// three; the full prepared() call at the end is expected to bring it back to four.
		ConfigurationSaver read = new ConfigurationSaver();
		read.setCompanyDirectory(dir.toString());
		read.setUserName("anna");
		read.readShortcutsFile();
		List<ShortcutItem> readShortcuts = read.getAllShortcuts().get("ff");
		assertEquals(3, readShortcuts.size());
		assertTrue(readShortcuts.get(0).getShift());

		assertEquals(4, prepared().getShortcutsConfig().getShortcutsForCurrentBrowser().size());
	}
}
