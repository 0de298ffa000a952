package com.calrario.webappcommon.utilities.menu;

import com.calrario.l10n.Messages;
import com.calrario.webappcommon.utilities.GeneralClass;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

/**
 * Base for a menu held in the HTTP session; subclasses fill the item list in setMenuItems, which
 * runs each time process() builds a fresh list.
 */
public abstract class MainMenu extends GeneralClass {
    public static final String MENU_ITEM = "menuItem";
    public static final String SUB_MENU_ITEM = "subMenuItem";

    private static final String MAIN_MENU_ITEMS_LIST = "main-menu-items-list";
    private static final String SUB_MENU_ITEMS_LIST = "sub-menu-items-list";
    public static final String ACTIVE_MAIN_MENU_ITEM = "activeMainMenuItem";

    // List with the menu items. Each item has a name, text
    // that can be display in the page, activated is true if that item is the
    // one that is present in the page url, and has a list of extra alternative
    // links (one menu can point to different url depending in the scenario)
    private List<MainMenuItem> items;

    /*******************************************************************************************
     * CONSTRUCTORS
     *******************************************************************************************/
    /**
     * The constructor of the class receives the XML locale.
     * 
     * @param calraRioLocale
     *            the XML locale
     */
    public MainMenu(Messages calraRioLocale) {
        setCalraRioLocale(calraRioLocale);
        process();
    }

    /**
     * Initialize the menu items.
     **/
    protected void process() {
        // A new list is made before setMenuItems so that subclasses can add to items without null
        // checks, and rebuilding never keeps items from an earlier run.
        items = new ArrayList<>();
        setMenuItems();
    }

    /**
     * Set the main menu items list.
     */
    public abstract void setMenuItems();

    /*******************************************************************************************
     * METHODS
     *******************************************************************************************/
    public MainMenuItem activateTab(String actionName) {
        MainMenuItem activatedItem = null;

        // Every item is reset first, so after this loop at most the matching items are activated;
        // on no match all end up inactive and null is returned.
        for (MainMenuItem item : items) {
            item.setActivated(false);

            // Hidden items are hidden from display by default and only become visible when they
            // match, unless keepHidden says otherwise.
            if (item.isHidden()) {
                item.setDisplayHidden(true);
            }

            // actionName is a servlet path with a leading slash while links are stored without it,
            // so "/" is added before comparing.
            if (("/" + item.getLink()).equals(actionName)) {
                item.setActivated(true);
                item.setDisplayHidden(item.isKeepHidden());
                // Restores the base text and link in case an earlier alternative match replaced
                // them.
                item.rewriteText();
                item.rewriteLink();
                activatedItem = item;
            } else {

                // Alternative links are only checked when the main link does not match. If several
                // items match, the last one in list order is returned.
                for (MainMenuAlternativeItem altItem : item.getAlternativeItems()) {
                    if (("/" + altItem.getAlternativeLink()).equals(actionName)) {
                        // An alternative with no display text or link falls back to the item's own
                        // text or link.
                        item.updateDisplayText(altItem.getDisplayText());
                        item.updateDisplayLink(altItem.getDisplayLink());
                        item.setDisplayHidden(item.isKeepHidden());
                        item.setActivated(true);
                        activatedItem = item;
                    }
                }
            }

        }
        return activatedItem;
    }

    public void saveMainMenuToSession(HttpSession session) {
        // The menu object itself is stored, so changes made to its items later are seen by every
        // read of this session.
        session.setAttribute(MAIN_MENU_ITEMS_LIST, this);
    }

    public void saveSubMenuToSession(HttpSession session) {
        session.setAttribute(SUB_MENU_ITEMS_LIST, this);
    }

    public static MainMenu readMainMenuFromSession(HttpSession session) {
        return (MainMenu) session.getAttribute(MAIN_MENU_ITEMS_LIST);
    }

    public static MainMenu readSubMenuFromSession(HttpSession session) {
        return (MainMenu) session.getAttribute(SUB_MENU_ITEMS_LIST);
    }

    /**
     * Activates the tab for the current servlet path in both the main menu and the submenu held in
     * the session; either may be missing.
     */
    public static void readAndActivateTab(HttpServletRequest request) {

        MainMenu menu = MainMenu.readMainMenuFromSession(request.getSession());
        MainMenu submenu = MainMenu.readSubMenuFromSession(request.getSession());

        // Active the proper menu item. Check the current page it and find the menu item that
        // has this page in its url to select it. Look in the normal list of menus and the
        // extra list of alternative menus
        String servletPath = request.getServletPath();

        // As we do not have a sophisticated mechanism to know what main menu in the navigation bar
        // is responsible for the action triggered in server side, we rely on this variable to save
        // such information
        HttpSession session = request.getSession();
        // The menu item attribute is always overwritten (with null if nothing matches) so that
        // an old main menu item is not kept
        MainMenuItem item = null;
        if (menu != null && menu.getItems() != null) {
            item = menu.activateTab(servletPath);
            if (item != null) {
                // ACTIVE_MAIN_MENU_ITEM is only replaced on a match, so it keeps the last matched
                // main tab across pages that match nothing, unlike MENU_ITEM.
                session.setAttribute(MainMenu.ACTIVE_MAIN_MENU_ITEM, item);
            }
        }

        session.setAttribute(MainMenu.MENU_ITEM, item);

        MainMenuItem subItem = null;
        if (submenu != null && submenu.getItems() != null) {
            subItem = submenu.activateTab(servletPath);
        }

        // Like MENU_ITEM, this is always overwritten, with null when nothing matches.
        session.setAttribute(MainMenu.SUB_MENU_ITEM, subItem);
    }

    public static void disableMenuItem(HttpServletRequest request, String menuItemName) {
        manageMenuItemActivity(request, menuItemName, false);
    }

    public static void enableMenuItem(HttpServletRequest request, String menuItemName) {
        manageMenuItemActivity(request, menuItemName, true);
    }

    /**
     * The main menu is searched first and the submenu only when nothing is found there; nothing
     * changes when there is no main menu in the session.
     */
    private static void manageMenuItemActivity(HttpServletRequest request, String menuItemLink, boolean activity) {
        MainMenu menu = MainMenu.readMainMenuFromSession(request.getSession());
        MainMenu submenu = MainMenu.readSubMenuFromSession(request.getSession());
        if (menu != null) {
            MainMenuItem menuItemToChange = null;
            // Search for the corresponding menuItem
            menuItemToChange = obtainMenuItemByLink(menu.items, menuItemLink);
            if (menuItemToChange == null && submenu != null) {
                menuItemToChange = obtainMenuItemByLink(submenu.items, menuItemLink);
            }
            // If we have found a corresponding value, set it disabled or enabled (it depends on
            // activity).
            if (menuItemToChange != null) {
                // Only the first item whose link equals menuItemLink exactly is changed; no
                // leading slash is added here.
                menuItemToChange.setDisabled(!activity);
            }
        }
    }

    /**
     * Returns corresponding MainMenuItem if it finds one
     * 
     * @param items
     *            the menu items to search
     * @param menuItemLink
     *            the link of the wanted item
     * @return MainMenuItem found
     */
    public static MainMenuItem obtainMenuItemByLink(List<MainMenuItem> items, String menuItemLink) {
        // Returns the first exact link match, or null. A null items list or an item with a null
        // link throws.
        MainMenuItem menuItemToChange = null;
        for (MainMenuItem menuItem : items) {
            if (menuItem.getLink().equals(menuItemLink)) {
                menuItemToChange = menuItem;
                break;
            }
        }
        return menuItemToChange;
    }

    public static String obtainActiveTabLink(HttpServletRequest request) {
        // Empty string, not null, when no main tab has been activated in this session.
        String activeTabLink = "";
        MainMenuItem activeItem = (MainMenuItem) request.getSession().getAttribute(ACTIVE_MAIN_MENU_ITEM);
        if (activeItem != null) {
            activeTabLink = activeItem.getLink();
        }
        return activeTabLink;
    }

    /*******************************************************************************************
     * GETTERS AND SETTERS
     *******************************************************************************************/
    /**
     * @return the items
     */
    public List<MainMenuItem> getItems() {
        return items;
    }

    /**
     * @param items
     *            the items to set
     */
    public void setItems(List<MainMenuItem> items) {
        this.items = items;
    }

    /**
     * toString() method for this object.
     */
    @Override
    public String toString() {
        return "s:" + items.size();
    }

}
