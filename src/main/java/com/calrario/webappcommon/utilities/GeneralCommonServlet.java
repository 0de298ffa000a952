package com.calrario.webappcommon.utilities;

import com.calrario.common.text.ArrayUtils;
import com.calrario.l10n.Messages;
import com.calrario.webappcommon.utilities.parameters.ParameterDTO;
import com.calrario.webappcommon.utilities.parameters.ParametersUtils;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

/**
 * The general common servlet with message and parameter helpers, e.g. the base
 * of <i>GeneralDownloadServlet</i>.
 * 
 */
public abstract class GeneralCommonServlet extends HttpServlet {
    
    private static final long serialVersionUID = 8302987985489688222L;
    
    /**
     * LOCALE constant
     */
    public static final String LOCALE = "locale";
    
    /**
     * Main message constant.
     */
    public static final String MAIN_MESSAGE = "main.message";
    
    /**
     * Success message constant.
     */
    public static final String SERVLET_SUCCESS_MESSAGES = "servlet_success_messages";
    
    /**
     * Error message constant.
     */
    public static final String SERVLET_ERROR_MESSAGES = "servlet_error_messages";
    
    /**
     * Output message constant.
     */
    public static final String SERVLET_OUTPUT_MESSAGES = "servlet_output_messages";
        
    /**
     * It returns the results.
     * 
     * @return the results.
     */
    protected StringBuffer getOutputString(final HttpServletRequest request ) {
        // The buffer is created once per request and stored as an attribute, so later calls in the
        // same request append to the same buffer.
        StringBuffer output = (StringBuffer)request.getAttribute( SERVLET_OUTPUT_MESSAGES );
        if(output == null ) {
            output = new StringBuffer();
            request.setAttribute( SERVLET_OUTPUT_MESSAGES, output );
        }
        return output;
    }
    
    /**
     * It returns the session.
     * 
     * @param request
     *            the request parameteter.
     * @return the session object.
     */
    protected HttpSession getSession(final HttpServletRequest request) {
        // getSession() creates a session if none exists.
        return request.getSession();
    }
    
    /**
     * Method returns the Messages object from the session.
     * 
     * @param request
     *            the request parameteter.
     */
    protected Messages getCalraRioLocale(final HttpServletRequest request) {
        // Reading the locale creates a session if none exists; the result is null when no locale
        // has been stored.
        return (Messages) request.getSession().getAttribute(LOCALE);
    }
    
    protected void setCalraRioLocale(final HttpServletRequest request, final Messages calraRioLocale) {
        request.getSession().setAttribute(LOCALE, calraRioLocale);
    }
    
    /**
     * It returns the error messages for the servlet.
     * 
     * @param request
     *            the request parameter.
     * @return the list.
     */
    protected List<String> getServletErrorMessages(final HttpServletRequest request ) {
        // The list is created on first use and kept as a request attribute, so every caller within
        // one request shares it.
        List<String> messages = (List<String>)request.getAttribute( SERVLET_ERROR_MESSAGES );
        if(messages == null ) {
            messages = new ArrayList<String>();
            request.setAttribute( SERVLET_ERROR_MESSAGES, messages );
        }
        return messages;
    }
    
    /**
     * It returns the success messages for the servlet.
     * 
     * @param request
     *            the request parameter.
     * @return the list.
     */
    protected List<String> getServletSuccessMessages(final HttpServletRequest request){
        List<String> messages = (List<String>)request.getAttribute( SERVLET_SUCCESS_MESSAGES );
        if(messages == null ) {
            messages = new ArrayList<String>();
            request.setAttribute( SERVLET_SUCCESS_MESSAGES, messages );
        }
        return messages;
    }
    
    /**
     * It saves the error message to the servlet.
     * 
     * @param request
     *            the request.
     * @param group
     *            the type group.
     * @param localeElement
     *            the id of the group.
     * @return the message
     */
    protected String saveErrorMessage(final HttpServletRequest request, final String group, final String localeElement ) {
        // Passing null replacements relies on Messages.get accepting null when a locale is set.
        return saveErrorMessage(request, group, localeElement, null);
    }
    
    /**
     * It saves the error message to the servlet.
     * 
     * @param request
     *            the request.
     * @param group
     *            the type group.
     * @param localeElement
     *            the id of the group.
     * @param replacements
     *            the replacements for the message.
     * @return the message
     */
    protected String saveErrorMessage(final HttpServletRequest request, final String group, final String localeElement, final String[] replacements ) {
        // The message is both stored and returned so callers can also log or display it directly.
        final String message = getMessage( request, group, localeElement, replacements );
        getServletErrorMessages( request ).add( message );
        return message;
    }
    
    /**
     * It saves the success message to the servlet.
     * 
     * @param request
     *            the request.
     * @param group
     *            the type group.
     * @param localeElement
     *            the id of the group.
     * @return the message
     */
    protected String saveSuccessMessage(final HttpServletRequest request, final String group, final String localeElement) {
        return saveSuccessMessage(request, group, localeElement, null);
    }
    
    /**
     * It saves the success message to the servlet.
     * 
     * @param request
     *            the request.
     * @param group
     *            the type group.
     * @param localeElement
     *            the id of the group.
     * @param replacements
     *            the replacements for the message.
     * @return the message.
     */
    protected String saveSuccessMessage (final HttpServletRequest request, final String group, final String localeElement, final String[] replacements ) {
        final String message = getMessage( request, group, localeElement, replacements );
        getServletSuccessMessages(request).add( message );
        return message;
    }
    
    /**
     * Get message from bundles.
     * 
     * @param request
     *            the request.
     * @param group
     *            the type group.
     * @param localeElement
     *            the id of the group.
     * @return the message.
     */
    protected String getMessage(final HttpServletRequest request, final String group, final String localeElement) {
        final Messages locale = getCalraRioLocale(request);
        // Without a locale in the session, the key itself is used as the message text.
        return (locale == null) ? localeElement : locale.get(group, localeElement);
    }
    
    /**
     * Get message from bundles with parameter replacement.
     * 
     * @param request
     *            the request.
     * @param group
     *            the type group.
     * @param localeElement
     *            the id of the group.
     * @param replacements
     *            the replacements for the message.
     * @return the message.
     */
    protected String getMessage(final HttpServletRequest request, final String group, final String localeElement, final String[] replacements) {
        final Messages locale = getCalraRioLocale(request);
        return (locale == null) ? localeElement : locale.get(group, localeElement, replacements);
    }
    
    /**
     * It provides reading the parameters into the map.
     * 
     * @param request
     *            the request object.
     * @param restrictedParams
     *            the array of the parameters to skip.
     * @param object
     *            the object that defines params.
     * @return the map.
     */
    public Map<String, ParameterDTO> readValues(final HttpServletRequest request, final String[] restrictedParams, final Object object) {
        // Builds one entry per request parameter, skipping names listed in restrictedParams.
        final Map<String, ParameterDTO> parameters = new HashMap<String, ParameterDTO>();
        @SuppressWarnings("unchecked")
        Enumeration<String> e = request.getParameterNames();
        while (e.hasMoreElements()) {
            final String paramName = e.nextElement();

            // A null restriction array means no parameter is skipped.
            if (restrictedParams == null
                    || (restrictedParams != null && !ArrayUtils.findInStringTable(restrictedParams, paramName))) {

                // The DTO carries the first value, all values, and, when an object is given, that
                // object's current value for the same name.
                final ParameterDTO param = new ParameterDTO(paramName, request.getParameter(paramName),
                        request.getParameterValues(paramName), (object != null) ? ParametersUtils
                                .getParameterValue(object, paramName) : null);

                parameters.put(paramName, param);

            }
        }
        return parameters;
    }

}
