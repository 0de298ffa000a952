/*
 * Static helpers that read a servlet request: the server part of its URL, a readable parameter
 * list, a parameter map that is never null, and a DTO fetched from the request authorizer
 * webservice. readObject keys that lookup by the request_id parameter and resolves the webservice
 * link through the registry helpers on every call.
 */
package com.calrario.webappcommon.utilities;

import com.calrario.webappcommon.exceptions.NoAuthorizationException;
import com.calrario.webservices.mediators.reqauthorizer.IReqAuthorizerWebserviceMethods;
import com.calrario.webservices.mediators.reqauthorizer.ReqAuthorizerWebserviceMethods;
import com.calrario.xtmcommon.registry.BaseXTMRegistryHelpers;

import java.lang.reflect.Type;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

public class RequestUtils {

    /**
     * Retrieves server address from HTTP request URL using web
     * application context.
     *
     * @param request HTTP request.
     * @return Server address or null if not present.
     */
    public static String getServerAddressSilently(HttpServletRequest request) {
        String serverAddress = null;
        try {
            String fullRequest = request.getRequestURL().toString();
            String context = request.getRequestURI();
            serverAddress = fullRequest.substring(0, fullRequest.lastIndexOf(context));
        } catch (Throwable e) {
            serverAddress = null;
        }
        return serverAddress;
    }

    /**
     * Builds name:value pairs joined by ", " in enumeration order. getParameter yields only the
     * first value of a multi-valued parameter, and no parameters gives an empty builder.
     */
    public static StringBuilder extractParameters(HttpServletRequest request) {

        StringBuilder parameters = new StringBuilder();

        Enumeration e = request.getParameterNames();

        while (e.hasMoreElements()) {
            String paramName = (String) e.nextElement();
            String paramValue = request.getParameter(paramName);
            parameters.append(paramName + ":" + paramValue);

            if (e.hasMoreElements()) {
                parameters.append(", ");
            }
        }

        return parameters;

    }

    public static <X, Y> Map<X, Y> getCopyOfParameterMap(HttpServletRequest request) {
        Map<X, Y> paramsMap = null;

        if (request != null) {
            Map<X, Y> localParamsMap = getParameterMap(request);
            paramsMap = new HashMap<X, Y>();
            // The new HashMap holds the same keys and value objects, so adding or removing entries
            // leaves the request's own map untouched. A null request yields an empty map.
            paramsMap.putAll(localParamsMap);
        }

        if (paramsMap == null) {
            paramsMap = new HashMap<X, Y>();
        }

        return paramsMap;
    }

    public static <X, Y> Map<X, Y> getParameterMap(HttpServletRequest request) {
        Map<X, Y> paramsMap = null;

        if (request != null) {
            // The raw cast lets callers choose the type arguments; a wrong choice fails only when
            // an element is used.
            paramsMap = (Map) request.getParameterMap();
        }

        if (paramsMap == null) {
            paramsMap = new HashMap<X, Y>();
        }

        return paramsMap;
    }

    /**
     * Dereferences DTO from request using Request Authorization.
     *
     * @param request HTTP request
     * @param clazz   class of DTO object
     * @param <X>     DTO class
     * @return DTO object
     * @throws NoAuthorizationException in case of any error
     */
    public static <X> X readObject(HttpServletRequest request, Class<X> clazz)
            throws NoAuthorizationException {
        X dto = null;

        try {

            String reqAuthorizerUrl = BaseXTMRegistryHelpers.getLinksContextHelper()
                    .getRequestAuthorizerWebserviceLink();
            IReqAuthorizerWebserviceMethods ra = new ReqAuthorizerWebserviceMethods(request.getSession(), reqAuthorizerUrl);

            String requestId = request.getParameter("request_id");

            Object object = ra.getRequestAttributesObject(requestId, (Type) clazz);
            if (object == null) {
                throw new NoAuthorizationException("Request cannot be authorized");
            }

            dto = clazz.cast(object);

        } catch (Exception e) {
            // Any failure, including the null-result exception thrown above, lands here and is
            // rethrown wrapped in a new NoAuthorizationException.
            throw new NoAuthorizationException(e);
        }

        return dto;

    }

}
