package com.calrario.webappcommon.utilities.struts2generals;

import com.calrario.common.XTMLogger;
import com.calrario.common.exception.ExceptionUtil;
import com.calrario.common.servlet.ServletResponseUtility;
import com.calrario.l10n.Messages;
import com.calrario.webappcommon.passwordedservlets.ShutdownManager;
import com.calrario.webappcommon.utilities.response.ServletResponseUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

/**
 * Utility servlet for the image processing. The implementations of this class
 * contain only business logic specific for image processing.
 * 
 */
public abstract class GeneralImageServlet extends HttpServlet{
    /**
     * One static logger is shared by every subclass, so entries are told apart by the class name
     * stored on the request.
     */
    private static XTMLogger logger = new XTMLogger(GeneralImageServlet.class);
    public static final String SERVLET_OUTPUT_MESSAGES = "servlet_output_messages";
    /* Holds a pointer to the locale of the user */
    public static final String LOCALE = "locale";
    
    /**
     * Processes GET requests
     * @param request The HTTP request.
     * @param response The HTTP response.
     */
    @Override
    public void doGet(HttpServletRequest request, HttpServletResponse response)
            throws IOException, ServletException {
        process(request, response);
    }

    /**
     * Processes POST requests
     * @param request The HTTP request.
     * @param response The HTTP response.
     */
    @Override
    public void doPost(HttpServletRequest request, HttpServletResponse response)
            throws IOException, ServletException {
        process(request, response);
    }
    
    
    /**
     * General processing of the request.
     * This method contains try/catch clauses for unhandled exceptions.
     * This method performs additional tasks:
     * The method finds out if the session is expired or the server is shutting down and if so, 
     * it prepares an error output.
     * @param request The HTTP request.
     * @param response The HTTP response.
     */
    private void process(HttpServletRequest request, HttpServletResponse response) throws IOException {
        try{
            // All content is collected in the per-request buffer and written to the real stream
            // only once at the end, so a failure part way through still yields one complete body.
            OutputStream out = null;
        
            out = response.getOutputStream();

            String realClassName = getRealClassName();
            
            // Stored before realExecute runs so that the logError, logInfo and logDebug helpers
            // can prefix entries with the subclass name.
            request.setAttribute("real_class_name", realClassName);
            
            try{
                // The image content type is set even for the error bodies written below, which are
                // not image data.
                response.setContentType("image/jpeg");
                ServletResponseUtility.setNoCache(response);
                // The shutdown check comes first, so during shutdown the session is never checked
                // and the same "Session expired." body is returned.
                if(!ShutdownManager.isShutdownMode()){
                    if(!isSessionExpired(request)){
                        this.realExecute(request, response);
                    } else {
                        // A single zero byte comes before the error text, which lets a client tell
                        // an error body apart from image data.
                        getOutput(request).write(0);
                        getOutput(request).write(ServletResponseUtils.prepareErrorResponse("Session expired.").toString().getBytes("UTF-8"));
                    }
                } else {
                    // return FALSE, shutdown!
                    getOutput(request).write(0);
                    getOutput(request).write(ServletResponseUtils.prepareErrorResponse("Session expired.").toString().getBytes("UTF-8"));
                }

            } catch (Exception e){
                logger.error("Error", e);
                // No zero byte is written here, and anything realExecute had already put in the
                // buffer stays in front of this error text.
                getOutput(request).write(ServletResponseUtils.prepareErrorResponse("Error occured.").toString().getBytes("UTF-8"));
            }

            out.write(getOutput(request).toByteArray());
        } catch(IOException e){
            logger.error(ExceptionUtil.getStackTrace(e));
            // The IOException is wrapped and rethrown after logging, so the container still sees
            // the failure.
            throw new IOException(e);
        }
    }
    
    public abstract String getRealClassName();
    
    /**
     * Verifies if the session is expired.
     * @param request the HTTP request.
     * @return TRUE if the session is expired; FALSE otherwise.
     */
    public abstract boolean isSessionExpired(HttpServletRequest request);
       
    /**
     * This method is actual execute implementation that must be performed by subclass servlets. 
     * @param request  The HTTP request.
     * @param response The HTTP response.
     */
    public abstract void realExecute(HttpServletRequest request, HttpServletResponse response);
    
    /**
     * Retrieves the existing session object. If the session doesn't exist
     * a new session is created and new session id is generated.
     * @param request The HTTP request.
     * @return The session object.
     */
    protected HttpSession getSession(HttpServletRequest request){
        return request.getSession();
    }
    
    /**
     * Gets the byte output stream. If the output stream is not found in the request it generates
     * a new one.
     * @return The output stream.
     */
    protected ByteArrayOutputStream getOutput(HttpServletRequest request) {
        // One buffer is kept per request under SERVLET_OUTPUT_MESSAGES, so every call during a
        // request appends to the same stream.
        ByteArrayOutputStream output = (ByteArrayOutputStream) request.getAttribute(GeneralImageServlet.SERVLET_OUTPUT_MESSAGES);
        
        if (output == null) {
            output = new ByteArrayOutputStream();
            request.setAttribute(SERVLET_OUTPUT_MESSAGES, output);
        }

        return output;
    }
    
    /**
     * Gets the locale for the request.
     * @param request The HTTP request.
     * @return  The reference to the locale.
     */
    protected Messages getLocale(HttpServletRequest request) {
        // getSession() creates a session if none exists, so this returns null instead of failing
        // when no locale was stored.
        return (Messages) request.getSession().getAttribute(LOCALE);
    }
    
    /**
     * Sets the locale
     * @param request The HTTP request
     * @param messages The reference to the locale attached to the request.
     */
    protected void setLocale(HttpServletRequest request, Messages messages){
        request.getSession().setAttribute(LOCALE, messages);
    }    
    
    /**
     * Logs the error. 
     * @param request The HTTP request.
     * @param e the exception
     */
    public void logError(HttpServletRequest request, Exception e) {
        // Returns null when called before process has set the attribute, and the log entry is then
        // prefixed with "null".
        String realClassName = (String)request.getAttribute("real_class_name");
        logger.error(realClassName, e);
    }
    
    /**
     * Logs the informational message
     * @param request The HTTP request.
     * @param e the exception
     */
    public void logInfo(HttpServletRequest request, Exception e) {
        String realClassName = (String)request.getAttribute("real_class_name");
        logger.info(realClassName + ": " + e.getMessage());
    }
    
    /**
     * Logs the debug message
     * @param request The HTTP request        
     * @param e the exception
     */
    public void logDebug(HttpServletRequest request, Exception e) {
        String realClassName = (String)request.getAttribute("real_class_name");
        logger.debug(realClassName + ": " + e.getMessage());
    }

    
    /**
     * Logs the error.
     * @param request  the HTTP request
     * @param message The error message.
     */
    public void logError(HttpServletRequest request, String message) {
        String realClassName = (String)request.getAttribute("real_class_name");
        logger.error(realClassName + ": " + message);
    }
       
    /**
     * Logs the informational message.
     * @param request  the HTTP request
     * @param message The informational message.
     */
    public void logInfo(HttpServletRequest request, String message) {
        String realClassName = (String)request.getAttribute("real_class_name");
        logger.info(realClassName + ": " + message);
    }
    
    
    /**
     * Logs the debug message.
     * @param request  the HTTP request
     * @param message The debug message.
     */
    public void logDebug(HttpServletRequest request, String message) {
        String realClassName = (String)request.getAttribute("real_class_name");
        logger.debug(realClassName + ": " + message);
    }
}
