/*
 * Builds a two-item menu through a MainMenu subclass and checks how activateTab maps a request
 * path to a tab. A tab matches by its own link, by its extra links or by an alternative item, and
 * an alternative item also changes the tab's displayed text.
 */
package com.calrario.webappcommon.utilities.menu;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

class MainMenuTest {

	/**
	 * The items exist right after construction, so the MainMenu constructor evidently calls
	 * setMenuItems. The subclass adds its items to the list that getItems returns.
	 */
	static class PmMenu extends MainMenu {
		PmMenu() {
			super(null);
		}

		@Override
		public void setMenuItems() {
			MainMenuItem projects = new MainMenuItem("Projects", "projects.action", List.of("projectEdit.action"));
			projects.addAlternativeItem(new MainMenuAlternativeItem("New project", "projectNew.action"));
			getItems().add(projects);
			getItems().add(new MainMenuItem("users", "Users", "users.action"));
		}
	}

	@Test
	void theMainMenuIsBuiltAndTheTabOfThePageActivated() {
		PmMenu menu = new PmMenu();
		assertEquals(2, menu.getItems().size());
		MainMenuItem projects = menu.getItems().get(0);

		// The path keeps its leading slash. An alternative item's link activates the parent tab
		// and swaps in the alternative's text.
		assertSame(projects, menu.activateTab("/projectNew.action"));
		assertEquals("New project", projects.getDisplayText());
		assertTrue(projects.isActivated());

		// Coming back through the tab's own link restores the original text.
		assertSame(projects, menu.activateTab("/projects.action"));
		assertEquals("Projects", projects.getDisplayText());
		// A link from the extra-links list activates the same tab.
		assertSame(projects, menu.activateTab("/projectEdit.action"));

		// A path that no tab knows returns null and also clears the tab that was active before.
		assertNull(menu.activateTab("/unknown.action"));
		assertFalse(projects.isActivated());
		// Lookup by link compares the bare link, without the leading slash.
		assertSame(menu.getItems().get(1), MainMenu.obtainMenuItemByLink(menu.getItems(), "users.action"));
	}
}
