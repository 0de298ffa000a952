package com.calrario.webappcommon.utilities.menu;

/**
 * An alternative main menu item has an alternative link which can be used to activate a menu item.
 * For example you may have a menu with name: "Getting started", with link: "StartTicket" and alternative link: "main";
 * in this case, the menu item will be set as activated if either of the corresponding URLs is requested.
 * <p>
 * A MainMenuItem can include as many alternative links as needed.
 */
public class MainMenuAlternativeItem {

    // The alternative link for the menu item when a different url
    // activates this menu item.
    private String alternativeLink;
    // The display text of the menu item.
    private String displayText;
    // The display link of the menu item.
    private String displayLink;

    /**
     * Only activates the item; the item's own text and link stay in use.
     */
    public MainMenuAlternativeItem(String alternativeLink) {
        this.alternativeLink = alternativeLink;
    }

    public MainMenuAlternativeItem(String displayText, String alternativeLink) {
        this.displayText = displayText;
        this.alternativeLink = alternativeLink;
    }

    public MainMenuAlternativeItem(String displayText, String displayLink, String alternativeLink) {
        this.displayText = displayText;
        this.displayLink = displayLink;
        this.alternativeLink = alternativeLink;
    }

    public String getAlternativeLink() {
        return alternativeLink;
    }

    public void setAlternativeLink(String alternativeLink) {
        this.alternativeLink = alternativeLink;
    }

    public String getDisplayLink() {
        return displayLink;
    }

    public void setDisplayLink(String displayLink) {
        this.displayLink = displayLink;
    }

    public String getDisplayText() {
        return displayText;
    }

    public void setDisplayText(String displayText) {
        this.displayText = displayText;
    }
}
