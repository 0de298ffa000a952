package com.calrario.webapps.preparators.pm.connector.tos;

/**
 * A system message shown to every user of a project manager. The receiving data connector rebuilds
 * it through json-lib, which needs the no-argument constructor and the setters.
 */
public class GlobalMessageTO {

    private String title;

    private String content;

    /**
     * json-lib needs this on the receiving side. Removing it stops the message from being rebuilt
     * there.
     */
    public GlobalMessageTO() {}

    public GlobalMessageTO(String title, String content) {
        this.title = title;
        this.content = content;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

}
