/*
 * Fetches the text content of a URL over HttpURLConnection, optionally with a query string and
 * cookies. The shorter overloads all end in the five-argument obtainSite, which turns a session id
 * into a JSESSIONID cookie. That method builds the Cookie header with prepareCookies and opens the
 * connection through prepareConnection. It then follows a single 301 or 302 redirect and reads the
 * body as UTF-8. Failures to connect or read are logged and give null.
 */
package com.calrario.webappcommon.utilities;

import com.calrario.common.XTMLogger;
import com.calrario.common.text.ArrayUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.commons.httpclient.HttpException;

public class RemoteConnectionUtils {

    private static XTMLogger logger = new XTMLogger(RemoteConnectionUtils.class);

    /**
     *
     * @param url
     * @param parameters
     * @param sessionId
     * @param readTimeOut
     * @return the content of the site, or null when it could not be read
     */
    public static String obtainSite(String url, String parameters, String sessionId, int readTimeOut) {
        Map<String, String> cookies = null;
        // A null session id means no cookies at all and no session check.
        if (sessionId != null) {
            cookies = new HashMap<String, String>();
            cookies.put("JSESSIONID", sessionId);
        }
        return obtainSite(url, parameters, readTimeOut, cookies, sessionId != null);
    }

    /**
     * Reads the content of the given url, following one redirect.
     *
     * @param url
     * @param parameters
     * @param readTimeOut
     * @param cookies
     * @param jSessionIdRequired
     * @return the content of the site, or null when it could not be read
     */
    public static String obtainSite(String url, String parameters, int readTimeOut, Map<String, String> cookies, boolean jSessionIdRequired) {
        String siteContent = null;
        String connectionUrl = url;
        try {
            // A missing session cookie is only logged; the request is still sent.
            if(jSessionIdRequired && (cookies == null || cookies.get("JSESSIONID") == null)) {
                logger.warn("There is no JSESSIONID in cookies" + cookies + ";" + url + ";" + parameters + ";" + readTimeOut);
            }

            if (parameters != null) {
                // The parameters are appended as given, so they have to be a ready query string
                // such as a=1&b=2.
                connectionUrl += "?" + parameters;
            }

            StringBuilder cookieStr = prepareCookies(cookies);
            HttpURLConnection connection = prepareConnection(connectionUrl, cookieStr);
            connection.setReadTimeout(readTimeOut);

            // Reading the status sends the request. A 301 or 302 is followed once by opening the
            // Location target with the same cookies and timeout, and the status of that second
            // response is not checked.
            final int responseCode = connection.getResponseCode();
            if (302 == responseCode || 301 == responseCode) {
                String newLocation = connection.getHeaderField("Location");
                connectionUrl = newLocation;
                connection = prepareConnection(connectionUrl, cookieStr);
                connection.setReadTimeout(readTimeOut);
            }

            // readLine strips line endings, so the returned content is all lines joined with no
            // separators.
            BufferedReader in = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"));
            try {
                String line = in.readLine();
                StringBuilder contentBuilder = new StringBuilder();
                while (line != null) {
                    contentBuilder.append(line);
                    line = in.readLine();
                }
                siteContent = contentBuilder.toString();
            } finally {
                in.close();
            }

        } catch (HttpException e) {
            logger.error("Unable to connect to: " + connectionUrl + " -- " + e.getMessage(), e);
        } catch (IOException e) {
            logger.error("Unable to connect to: " + connectionUrl + " -- " + e.getMessage(), e);
        }
        return siteContent;
    }

    /**
     * Joins the entries as name=value pairs separated by semicolons in map iteration order; for
     * example, JSESSIONID=abc and lang=en give JSESSIONID=abc;lang=en.
     */
    private static StringBuilder prepareCookies(Map<String, String> cookies) {
        StringBuilder cookieStr = new StringBuilder();
        if (!ArrayUtils.isEmpty(cookies)) {

            Iterator<String> it = cookies.keySet().iterator();
            while (it.hasNext()) {
                String cookieName = it.next();
                String cookieValue = cookies.get(cookieName);
                cookieStr.append(cookieName).append("=").append(cookieValue);
                if (it.hasNext()) {
                    cookieStr.append(";");
                }
            }
        }
        return cookieStr;
    }

    private static HttpURLConnection prepareConnection(String connectionUrl, StringBuilder cookieStr) throws IOException, MalformedURLException {
        HttpURLConnection connection = (HttpURLConnection) (new URL(connectionUrl)).openConnection();
        // A zero read timeout means no limit; both callers in obtainSite set the real timeout
        // right after.
        connection.setReadTimeout(0);

        if (cookieStr.length() >= 0) {
            connection.setRequestProperty("Cookie", cookieStr.toString());
        }
        return connection;
    }

    /**
     * Sends no session cookie.
     */
    public static String obtainSite(String url, String parameters, int readTimeOut) {
        return obtainSite(url, parameters, null, readTimeOut);
    }

    /**
     * Sends no query string and no session cookie.
     */
    public static String obtainSite(String url, int readTimeOut) {
        return obtainSite(url, null, null, readTimeOut);
    }
    
}
