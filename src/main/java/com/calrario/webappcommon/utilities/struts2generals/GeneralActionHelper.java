package com.calrario.webappcommon.utilities.struts2generals;

import com.calrario.common.locale.LocaleIANACodes;
import com.calrario.common.locale.LocaleIANACodes.LANGUAGE_CODE;
import com.calrario.common.locale.LocaleUtils;
import com.calrario.l10n.Messages;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.commons.lang.StringEscapeUtils;

/**
 * Convenience helper for various web components like servlets, Struts 2 actions, etc.
 * 
 */
public class GeneralActionHelper {
    
    private HttpServletRequest request;
    private HttpSession httpSession = null;
    private Messages calraRioLocale = null;
    private StringBuffer outputString;
    private String findForward;
    
    
    /** 
     * Instantiates an instance of the GeneralActionHelper with the request HTTP servlet
     * request.
     * @param  request the HTTP servlet request.
     */
    public GeneralActionHelper(HttpServletRequest request){
        // The request is kept so saveToRequest can reach it; the session is fetched at once, so
        // building a helper always creates a session if none exists.
        this.request = request;
        // set a session
        setHttpSession(request.getSession());
        // retrieve an instance of Messages
        calraRioLocale = (Messages) httpSession.getAttribute("locale");
    }

    public HttpServletRequest getRequest() {
        return request;
    }

    public void setRequest(HttpServletRequest request) {
        this.request = request;
    }
    
    /** 
     * Adds an object in the request through the name.
     * @param  name the name of the object.
     * @param  object the object.
     */
    protected void saveToRequest(String name, Object object){
        this.getRequest().setAttribute(name, object);
    }

        
    /** 
     * Adds an object in the session through the name.
     * @param  name the name of the object.
     * @param  object the object.
     */
    protected void saveToSession(String name, Object object){
        this.getHttpSession().setAttribute(name, object);
    }
    
   
    /** 
     * Gets the HTTP session.
     */
    public HttpSession getHttpSession() {
        return httpSession;
    }
    
    /** 
     * Sets an HTTP session.
     */
    public void setHttpSession(HttpSession httpSession) {
        this.httpSession = httpSession;
    }
    
            
    /** 
     * Gets the HTML-escaped message from the locale.
     * @param classIdentifier the message group.     
     * @param attributeIdentifier the message key within the group.         
     */
    protected String getMessage(String classIdentifier, String attributeIdentifier){
        // Throws a NullPointerException when no Messages object was stored under "locale" in the
        // session and none was set later through setCalraRioLocale.
        String modifiedMessage = calraRioLocale.get(classIdentifier, attributeIdentifier);
        if(modifiedMessage != null){
            // The HTML escaping runs first, so the backslash added next is not itself escaped.
            modifiedMessage = StringEscapeUtils.escapeHtml(modifiedMessage);        
            // In the replacement string "\\\\'" is a literal backslash followed by the quote, so
            // each apostrophe comes out with a backslash; for example "it's" becomes "it\'s".
            modifiedMessage = modifiedMessage.replaceAll("'", "\\\\'");
        }
        
        return modifiedMessage;
    } 
     
    /**     
     * Gets the HTML-escaped message from the locale, filled with the given replacements.
     * @param classIdentifier the message group.
     * @param attributeIdentifier the message key within the group.
     * @param params the replacement values.
     */
    protected String getMessage(String classIdentifier, String attributeIdentifier, String[] params){
        // Same null rule as the two-argument form; the params are filled into the message before
        // it is escaped, so their markup is escaped too.
        String modifiedMessage = calraRioLocale.get(classIdentifier, attributeIdentifier, params);
        if(modifiedMessage != null){
            modifiedMessage = StringEscapeUtils.escapeHtml(modifiedMessage); 
            modifiedMessage = modifiedMessage.replaceAll("'", "\\\\'");
        }
        
        return modifiedMessage;
    } 
    
    /** 
     * Gets the output string.
     */
    protected StringBuffer getOutputString() {
        // Created lazily and kept for the life of this helper, so repeated calls append to the
        // same buffer.
        if(outputString == null){
            outputString = new StringBuffer();
        }
        return this.outputString;
    }
    
    public Messages getCalraRioLocale() {
        return calraRioLocale;
    }
    
    /** 
     * Gets the language code.
     */
    protected LANGUAGE_CODE getCalraRioLanguageCode(){
        LANGUAGE_CODE code = null;
        // Falls back to the default language only when no Messages object is present; a present
        // Messages object with an unknown code is passed on unchanged.
        String localeCode = calraRioLocale == null ? LocaleIANACodes.DEFAULT_LANGUAGE :
                calraRioLocale.getLocale();
        code = LocaleUtils.getLanguageEnum(localeCode);
        return code;
    }
    
    public String getFindForward() {
        return findForward;
    }

    public void setFindForward(String findForward) {
        this.findForward = findForward;
    }

    /** 
     * Sets the Messages locale.
     * @param calraRioLocale the Messages locale.
     */
    public void setCalraRioLocale(Messages calraRioLocale) {
        this.calraRioLocale = calraRioLocale;
    }
    
    
}
