package com.calrario.webappcommon.utilities.menu;

import java.util.ArrayList;
import java.util.List;

/**
 * Basic main menu item with name, text and activated value , which defines if its link appears in the current URL as
 * well as a list of alternative links.
 * <p>
 * A MainMenuItem can include as many alternative links as needed.
 *
 */
public class MainMenuItem {

    // The name of the menu link.
    private String name;
    // The groupId of the menu item.
    private String groupId;
    // The display text of the menu item.
    private String text;
    /**
     * Text shown on the page: either text, or an alternative's text when that alternative matched.
     */
    private String displayText;
    // The display link of the menu item.
    private String link;
    /**
     * Link shown on the page, chosen the same way as displayText.
     */
    private String displayLink;
    // A flag indicating that its link is in the current URL or not.
    private boolean activated;
    // A flag indicating whether this menuItem has to be hidden or not.
    private boolean hidden = false;
    // A flag indicating whether this menuItem will be displayed or not.
    private boolean displayHidden = false;
    // A flag indicating whether this menuItem will keep to its current hide status or not.
    private boolean keepHidden = false;

    /**
     * Set through MainMenu.enableMenuItem and disableMenuItem; activation does not check it.
     */
    private boolean disabled = false;
    // List with the alternative menus for this menuItem. That is, when the requested
    // URL does not match THIS menuItem link, but one of these alternative links.
    private List<MainMenuAlternativeItem> alternativeItems;

    /**
     * groupId defaults to "1". The display text and link start out equal to text and link.
     */
    public MainMenuItem(String name, String text, String link) {
        this.name = name;
        this.groupId = "1";
        this.text = text;
        this.link = link;
        rewriteText();
        rewriteLink();
        alternativeItems = new ArrayList<MainMenuAlternativeItem>();
    }

    public MainMenuItem(String text, String link) {
        this.name = text;
        this.groupId = "1";
        this.text = text;
        this.link = link;
        rewriteText();
        rewriteLink();
        alternativeItems = new ArrayList<MainMenuAlternativeItem>();
    }

    /**
     * Each entry in altLinks becomes an alternative that only activates the item, with no display
     * override. A null list means none.
     */
    public MainMenuItem(String text, String link, List<String> altLinks) {
        this.name = text;
        this.groupId = "1";
        this.text = text;
        this.link = link;
        rewriteText();
        rewriteLink();
        alternativeItems = new ArrayList<MainMenuAlternativeItem>();
        if (altLinks != null) {
            for (String altLink : altLinks) {
                addAlternativeItem(new MainMenuAlternativeItem(altLink));
            }
        }

    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void addAlternativeItem(MainMenuAlternativeItem altItem) {
        alternativeItems.add(altItem);
    }

    public void rewriteText() {
        this.displayText = this.text;
    }

    public void rewriteLink() {
        this.displayLink = this.link;
    }

    /**
     * Resets the display state to the hidden flag; setUpHidden calls this so both stay in step.
     */
    public void rewriteHidden() {
        this.displayHidden = this.hidden;
    }

    /**
     * Null or empty text goes back to the base text instead of blanking the display.
     */
    public void updateDisplayText(String newText) {
        if (newText != null && !"".equals(newText)) {
            this.displayText = newText;
        } else {
            rewriteText();
        }
    }

    public void updateDisplayLink(String newLink) {
        if (newLink != null && !"".equals(newLink)) {
            this.displayLink = newLink;
        } else {
            rewriteLink();
        }
    }

    public void setUpHidden(boolean isHidden) {
        this.hidden = isHidden;
        rewriteHidden();
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getLink() {
        return link;
    }

    /**
     * This does not update displayLink; call rewriteLink afterwards to show the change.
     */
    public void setLink(String link) {
        this.link = link;
    }

    public boolean isActivated() {
        return activated;
    }

    public void setActivated(boolean activated) {
        this.activated = activated;
    }

    public String getDisplayText() {
        return displayText;
    }

    public void setDisplayText(String displayText) {
        this.displayText = displayText;
    }

    public String getDisplayLink() {
        return displayLink;
    }

    public void setDisplayLink(String displayLink) {
        this.displayLink = displayLink;
    }

    public List<MainMenuAlternativeItem> getAlternativeItems() {
        return alternativeItems;
    }

    public void setAlternativeItems(List<MainMenuAlternativeItem> alternativeItems) {
        this.alternativeItems = alternativeItems;
    }

    public boolean isHidden() {
        return hidden;
    }

    public void setDisplayHidden(boolean displayHidden) {
        this.displayHidden = displayHidden;
    }

    public boolean isDisplayHidden() {
        return displayHidden;
    }

    public boolean isDisabled() {
        return disabled;
    }

    public void setDisabled(boolean disabled) {
        this.disabled = disabled;
    }

    public boolean isKeepHidden() {
        return keepHidden;
    }

    public void setKeepHidden(boolean keepHidden) {
        this.keepHidden = keepHidden;
    }

    @Override
    public String toString() {
        return "MainMenuItem [name=" + name + ", groupId=" + groupId + ", text=" + text + ", displayText=" + displayText
                + ", link=" + link + ", displayLink=" + displayLink + ", activated=" + activated + ", hidden=" + hidden
                + ", displayHidden=" + displayHidden + ", keepHidden=" + keepHidden
                + ", disabled=" + disabled + ", alternativeItems=" + alternativeItems + "]";
    }

}
