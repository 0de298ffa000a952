package com.calrario.webapps.preparators.pm.connector.tos;

/**
 * A system message shown to every user of a project manager.
 */
public class GlobalMessageTO {

    private final String title;

    private final String content;

    public GlobalMessageTO(String title, String content) {
        this.title = title;
        this.content = content;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

}
