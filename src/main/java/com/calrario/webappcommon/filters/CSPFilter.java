/*
 * Builds one Content-Security-Policy string when the filter starts and stamps it onto every
 * response before the request goes on down the chain. init fills the shared policies field once,
 * and doFilter only reads it, so init must have run before any request is filtered. The header
 * name and value are chosen per request from the browser that DetectBrowser reports.
 */
package com.calrario.webappcommon.filters;

import com.calrario.common.XTMLogger;
import com.calrario.common.exception.ExceptionUtil;
import com.calrario.common.process.ProcessorException;
import com.calrario.webappcommon.utilities.DetectBrowser;
import com.calrario.xtmcommon.registry.BaseXTMRegistryHelpers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class CSPFilter implements Filter {
    /**
     * Servlet path appended to the application URL to form the report-uri target.
     */
    private static final String CSP_REPORT_SERVLET_SERV = "cspReportServlet.serv";

    private static XTMLogger logger = new XTMLogger(CSPFilter.class);

    /**
     * Should be true when custom webfonts are used.
     */
    public static final boolean APP_USE_WEBFONTS = false;
    /**
     * Should be true when html5 audio or video elements are used.
     */
    public static final boolean APP_USE_AUDIOS_OR_VIDEOS = false;
    private String policies;

    /**
     * This filter initialize correct CSP policies for application and writes it into header info regarding to Browser used.
     */
    @Override
    public void init(FilterConfig fConfig) throws ServletException {
        // Stays empty if the application URL cannot be obtained, so the policy is built without
        // any report-uri.
        String reportUrl = "";
        try {
            String currentAppUrl = BaseXTMRegistryHelpers.getLinksContextHelper().getCurrentApplicationURL();
            reportUrl = "; report-uri " + currentAppUrl + (currentAppUrl.endsWith("/") ? "" : "/") + CSP_REPORT_SERVLET_SERV;
        } catch (ProcessorException e) {
            logger.error(ExceptionUtil.getStackTrace("Unable to obtain application URL " + e.getMessage(), e));
        }
        // Directives are joined through List.toString: "[a, b, c]" loses its brackets and its
        // commas become semicolons, giving "a; b; c". Any comma inside a directive would be turned
        // into a semicolon too.
        List<String> cspPolicies = new ArrayList<String>();
        String scriptsLocationRef = "'self'";
        scriptsLocationRef += " https://www.googleapis.com";
        scriptsLocationRef += " https://api.microsofttranslator.com";
        scriptsLocationRef += " http://api.microsofttranslator.com";
        scriptsLocationRef += " http://www.google-analytics.com";
        scriptsLocationRef += " https://ssl.google-analytics.com";
        scriptsLocationRef += " https://www.dropbox.com";
        // The report-uri is attached to this directive only, so the final string reads "script-src
        // ... 'unsafe-eval'; report-uri ...; img-src ...".
        cspPolicies.add("script-src " + scriptsLocationRef + " 'unsafe-inline' 'unsafe-eval'" + reportUrl);
        // Images are allowed from the same host list as scripts.
        cspPolicies.add("img-src " + scriptsLocationRef);
        cspPolicies.add("style-src 'self' 'unsafe-inline'");
        // format policies
        policies = cspPolicies.toString().replaceAll("(\\[|\\])", "").replaceAll(",", ";").trim();
    }

    /**
     * Regarding to browser writes intial CSP policies for application.
     */
    @Override
    public void doFilter(ServletRequest request, ServletResponse response, FilterChain fchain) throws IOException, ServletException {
        HttpServletResponse httpResponse = (HttpServletResponse) response;
        HttpServletRequest httpRequest = (HttpServletRequest) request;
        DetectBrowser detector = new DetectBrowser(httpRequest);
        // Choose headers according to browser version.
        if (detector.isIe()) {
            // IE gets the standard header with a sandbox directive appended to the shared policy
            // string.
            httpResponse.setHeader("Content-Security-Policy", policies + ";sandbox");
        } else if (detector.isSafari()) {
            // Safari gets the same policy under the WebKit-prefixed header name instead.
            httpResponse.setHeader("X-WebKit-CSP", policies);
        } else {
            httpResponse.setHeader("Content-Security-Policy", policies);
        }
        // The header is set before the chain runs, while the response can still take headers.
        fchain.doFilter(request, response);
    }

    @Override
    public void destroy() {
        // nothing
    }

}
