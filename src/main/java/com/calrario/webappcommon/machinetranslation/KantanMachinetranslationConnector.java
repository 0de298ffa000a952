/*
 * Fetches the profile list from the service described by a KantanMTConfig and maps the JSON reply
 * to KantanMTProfilesResponse. The config supplies the host and token, and also builds the
 * HttpConnector that sends the request.
 */
package com.calrario.webappcommon.machinetranslation;

import com.calrario.common.http.HttpConnector;
import com.calrario.common.http.XtmHttpResponse;
import com.calrario.common.text.JsonUtils;
import com.calrario.tm.api.dto.KantanMTConfig;
import com.calrario.webappcommon.machinetranslation.to.KantanMTProfilesResponse;

import java.io.IOException;

public class KantanMachinetranslationConnector {

    private final static String QUERY_URL = "/query/";
    private KantanMTConfig config;
    private HttpConnector connector;

    public KantanMachinetranslationConnector(KantanMTConfig config) {
        this.config = config;
        connector = new HttpConnector(config);
    }

    public KantanMTProfilesResponse getKantanProfilesAsJson() throws IOException {
        // The URL is host + "/query/" + token + "/profiles"; for example, host "h" and token "t"
        // give "h/query/t/profiles".
        XtmHttpResponse queryResponse = connector.executeGetMethod(config.getHost() + QUERY_URL + config.getToken() + "/profiles");
        String kantanResponseStr = queryResponse.getResponseBodyAsString();
        // The body is parsed as JSON without checking the HTTP status code.
        KantanMTProfilesResponse kantanResponse = JsonUtils.fromJson(kantanResponseStr, KantanMTProfilesResponse.class);
        return kantanResponse;
    }
}
