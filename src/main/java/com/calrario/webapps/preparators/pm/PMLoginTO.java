/*
 * Mutable holder of username, password, client and current locale code. Each field is set and read
 * through its own accessor pair with no checks, and stays null until set.
 */
package com.calrario.webapps.preparators.pm;

/**
 * Login data the project manager application reads back from the request authorizer.
 */
public class PMLoginTO {

    private String username;
    private String password;
    private String client;
    /**
     * Kept as a plain string; no locale format is enforced here.
     */
    private String currentLocaleCode;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getClient() {
        return client;
    }

    public void setClient(String client) {
        this.client = client;
    }

    public String getCurrentLocaleCode() {
        return currentLocaleCode;
    }

    public void setCurrentLocaleCode(String currentLocaleCode) {
        this.currentLocaleCode = currentLocaleCode;
    }
}
