/*
 * Runnable demonstration that fills a login transfer object, hands it to a PMPreparator aimed at
 * the external-login action, runs it against the request-authorizer service URL and prints the
 * resulting URL parameters.
 */
package com.calrario.webapps.preparators.pm;

public class PMPreparatorExample {
    public static final String XTM_LINK = "http://pm-server.example:8080/";

    public static void main(String[] args) {
        // request-authorizer params
        String company = "sample-company";
        String username = "user";
        String password = "pass";

        // The authorizer endpoint and the GUI base URL both start from XTM_LINK, so changing that
        // constant moves both.
        String reqAuthorizerUrl = XTM_LINK + "request-authorizer/services/Request-authorizer";

        // prepare login transfer objects
        PMLoginTO dto = new PMLoginTO();
        dto.setUsername(username);
        dto.setPassword(password);
        dto.setClient(company);
        dto.setCurrentLocaleCode("en_GB");

        String url = preparePMUrl(reqAuthorizerUrl, dto);

        System.out.println(url);
    }

    private static String preparePMUrl(String reqAuthorizerUrl, PMLoginTO dto) {
        PMPreparator pmPreparator = new PMPreparator(XTM_LINK + "project-manager-gui/", "external-login.action", dto);

        // The preparator is processed against the authorizer endpoint before its URL parameters
        // are read.
        pmPreparator.process(reqAuthorizerUrl);
        String url = pmPreparator.getUrlParameters();
        return url;
    }
}
