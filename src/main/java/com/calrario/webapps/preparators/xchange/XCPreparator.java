package com.calrario.webapps.preparators.xchange;

import com.calrario.common.text.WebKeyManager;

public class XCPreparator {
    private static final String PARAM_NAME = "key";
    private String baseUrl;
    
    public XCPreparator(String baseUrl) {
        setBaseUrl(baseUrl);
    }

    public void setBaseUrl(String baseUrl) {
        if (baseUrl.contains("?")) {
            char lastChar = baseUrl.charAt(baseUrl.length() - 1);
            if (lastChar != '?' && lastChar != '&') {
                // A URL that already has a query gets the key parameter appended with "&", unless
                // it already ends in "?" or "&", in which case only the parameter name and "="
                // are appended.
                baseUrl = baseUrl + "&" + PARAM_NAME + "=";
            }
            else {
                baseUrl = baseUrl + PARAM_NAME + "=";
            }
        }
        else {
            baseUrl = baseUrl + "?" + PARAM_NAME + "=";
        }
        this.baseUrl = baseUrl;
    }
    
    /**
     * The encrypted form of the login object becomes the value of the key parameter.
     */
    public String generateEncodedLink(Object loginDTO) {
        String link = baseUrl + WebKeyManager.encryptDataForWeb(loginDTO);
        return link;
    }
}
