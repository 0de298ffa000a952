package com.calrario.webappcommon.utilities.struts2generals;

import com.google.common.collect.Maps;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.calrario.common.servlet.ServletResponseUtility;
import com.calrario.common.text.TextUtils;
import com.calrario.webappcommon.utilities.download.RequestedFileTO;
import com.calrario.webappcommon.utilities.dto.ResponseObject;
import com.calrario.webappcommon.utilities.dto.ResponseObject.ResponseStatus;
import com.calrario.webappcommon.utilities.response.ServletBaseResponse;
import com.calrario.webappcommon.utilities.response.ServletBaseResponse.ServletStatus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import net.sf.json.JSONObject;
import net.sf.json.JsonConfig;
import net.sf.json.util.PropertyFilter;

/**
 * Utility servlet that user must extend and override a particular method controlling the behavior of processing 
 * of HTTP GET and POST requests from the client.
 * 
 */
public abstract class GeneralJSONServlet extends GeneralServlet {

    private static final long serialVersionUID = -5186854644902282335L;

    /**
     * A single shared instance built with default settings; Gson instances can be used from many
     * threads at once.
     */
    protected static final Gson GSON;
    static {
        GsonBuilder builder = new GsonBuilder();
        GSON = builder.create();
    }

    
    
    /**
     * 
     * The method disables caching, sets the JSON content type, prepares
     * the servlet base response and calls the executeJSON method.
     * @param request The HTTP request.
     * @param response The HTTP response.
     */

    @Override
    public void realExecute(HttpServletRequest request, HttpServletResponse response)  {            
        // initialize header
        ServletResponseUtility.setNoCache(response);
        response.setContentType("application/json; charset=UTF-8");
        // process
        prepareServletBaseResponse(request);
        // prepareServletBaseResponse must run first, because the saveResponse helpers and
        // findResponse expect the object to already be on the request.
        executeJSON(request, response);

    }
    
    /** 
     *  This processing method must be executed to keep a list of requested files, otherwise the files will be not saved in
     *  a session category and can be subversively accessed by a user.
     * @param request the HTTP request.
     * @param fileId the file ID.
     * @param fileType the file type.
     * @return the saved RequestedFileTO object.
     */
    protected RequestedFileTO saveRequestedFileProcessing(HttpServletRequest request, String fileId, RequestedFileTO.FileType fileType){
        RequestedFileTO requestedFileTO = new RequestedFileTO(fileId, fileType);
        
        // The map is shared by all requests in the session, and saving the same fileId twice
        // replaces the earlier entry.
        Map<String,RequestedFileTO> requestedFilesMap = (Map<String,RequestedFileTO>) request.getSession().getAttribute("REQUESTED_FILES");
        
        if(requestedFilesMap == null){
            // A plain HashMap, so two requests in one session adding files at the same time are
            // not synchronized.
            requestedFilesMap = Maps.newHashMap();
            request.getSession().setAttribute("REQUESTED_FILES", requestedFilesMap);
        }
        
        requestedFilesMap.put(fileId, requestedFileTO);
        
        return requestedFileTO;
    }
    
    /** 
     *  Retrieves the RequestedFileTO object from the session by the file ID. 
     * @param request the HTTP request.
     * @param fileId the file ID.
     * @return the RequestedFileTO object, or null if not found.
     */
    protected RequestedFileTO getRequestedFile(HttpServletRequest request, String fileId){
        RequestedFileTO requestedFileTO = null;
        Map<String,RequestedFileTO> requestedFilesMap = (Map<String,RequestedFileTO>) request.getSession().getAttribute("REQUESTED_FILES");
        
        if(requestedFilesMap != null){
            // Returns null both when nothing has been saved in this session and when this fileId
            // was never saved.
            requestedFileTO = requestedFilesMap.get(fileId);
        }
        
        return requestedFileTO;
    }
    
    /**
     * This method is actual execute implementation that must be performed by subclass servlets. 
     * @param request The HTTP request.
     * @param response The HTTP response.
     */
    public abstract void executeJSON(HttpServletRequest request, HttpServletResponse response);
    
    /** 
     * Transforms the object into a JSON string.
     * @param object the source object.
     */
    protected void prepareJSONOutput(HttpServletRequest request, Object object){
        if(object != null){            
            String jsonObject = toJSON(object);
            getOutputString(request).append(jsonObject);
        }
        else{
          log("Object is null, cannot convert to JSON!");
        } 
    }
    
    
    /** 
     * Wraps an object with the response status and transforms it into a JSON string. 
     * @param object  the original object.
     * @param responseStatus   the status of the successful/unsucessful transaction.
     */
    protected void prepareWrappedJSONOutput(HttpServletRequest request, Object object, ResponseStatus responseStatus){
            ResponseObject responseObject = new ResponseObject(responseStatus, object);
            String jsonObject = toJSON(responseObject);
            getOutputString(request).append(jsonObject);
    
    }
    
    
    /**
     * Writes a JSON response with the session expired status.
     * @param request the HTTP request
     */
    protected void prepareJSONSessionExpiredOutput(HttpServletRequest request){
        ServletBaseResponse servletBaseResponse = new ServletBaseResponse();
        servletBaseResponse.setServletStatus(ServletStatus.SESSION_EXPIRED);        
        String jsonObject = toJSON(servletBaseResponse);
        getOutputString(request).append(jsonObject);
    }
    
    /**
     * Writes a JSON response with the error status and description.
     * @param request the HTTP request
     * @param description The error description.
     */
    protected void prepareJSONErrorOutput(HttpServletRequest request, String description){
        ServletBaseResponse servletBaseResponse = new ServletBaseResponse();
        servletBaseResponse.setServletStatus(ServletStatus.ERROR);
        servletBaseResponse.setDescription(description);
        String jsonObject = toJSON(servletBaseResponse);
        getOutputString(request).append(jsonObject);
    }
    
    
    /**
     * Wraps an object into a successful servlet base response with the description
     * and transforms it into a JSON string. 
     * @param object  the original object.
     * @param description   the description for the successful transaction.
     */
    protected void prepareJSONOutput(HttpServletRequest request, Object object, String description){
        if(object != null){
            ServletBaseResponse servletBaseResponse = new ServletBaseResponse();
            servletBaseResponse.setServletStatus(ServletStatus.SUCCESS);
            servletBaseResponse.setDescription(description);
            servletBaseResponse.setAddition(object);
            
            String jsonObject = toJSON(servletBaseResponse);
            getOutputString(request).append(jsonObject);
        }
        else{
           log("Object is null, cannot convert to JSON!");
        }        
    }
    
    /**
     * Converts Java object to Json string, skipping null properties.
     * @param object the source object.
     * @return The converted JSON.
     */
    protected String toJSON(Object object){        
        String jsonObject = "";
        
        JsonConfig jsonConfig = new JsonConfig();
        // Properties whose value is null are left out of the JSON entirely rather than written as
        // null.
        jsonConfig.setJsonPropertyFilter(new PropertyFilter(){
            @Override
            public boolean apply(Object source, String name, Object value) {
              boolean result = false;
              if(value == null){
                result = true;
              }
              return result;
            }
        });
              
        // JSONObject.fromObject expects a bean or map; arrays and plain values such as strings are
        // not accepted here.
        jsonObject = JSONObject.fromObject(object, jsonConfig).toString();
        return jsonObject;
    }
    
    
    /** 
     * Prepares the servlet base response to transfer the general information and information about the exception.
     * @param request the HTTP request.
     */
    protected void prepareServletBaseResponse(HttpServletRequest request){
        
        ServletBaseResponse servletBaseResponse = new ServletBaseResponse();
        // The reqId is copied back so the client can match each response to the request it sent;
        // it stays null when the parameter is absent.
        String reqId = request.getParameter("reqId");
        servletBaseResponse.setReqId(reqId);
        request.setAttribute("servletBaseResponse", servletBaseResponse);
    }
    
    /** 
     * Saves the requestId.
     * @param request the HTTP request.
     * @param requestId the request ID.
     */
    protected void saveResponseRequestId(HttpServletRequest request, String requestId){
        // Returns null, and so fails, if called before realExecute has prepared the response.
        ServletBaseResponse servletBaseResponse = findResponse(request);
        servletBaseResponse.setReqId(requestId);
    }
    
    /**
     * Adds the description.
     * @param request the HTTP request
     * @param description the description
     */
    protected void saveResponseDescription(HttpServletRequest request, String description){
        ServletBaseResponse servletBaseResponse = findResponse(request);
        servletBaseResponse.setDescription(description);
    }
    
    /**
     * Adds the ServletStatus status.
     * @param request the HTTP request.
     * @param status the ServletStatus status.
     */
    protected void saveResponseStatus(HttpServletRequest request, ServletStatus status){
        ServletBaseResponse servletBaseResponse = findResponse(request);
        servletBaseResponse.setServletStatus(status);
    }
    
    /** 
     * Adds the additional response object.
     * @param request the HTTP request.
     * @param object the object that is used as addition to the base response. The typical usage is to
     * add an exception for processing upon the error. 
     */
    protected void saveResponseAdditionalResponseObject(HttpServletRequest request, Object object){
        ServletBaseResponse servletBaseResponse = findResponse(request);
        servletBaseResponse.setAddition(object);
    }
    
    /** 
     * Adds the ServletStatus status and the base addition object into the response.
     * @param request the HTTP request.
     * @param status the ServletStatus.
     * @param object the addition object.
     */
    protected void saveResponse(HttpServletRequest request, ServletStatus status, Object object){
        ServletBaseResponse servletBaseResponse = findResponse(request);
        servletBaseResponse.setServletStatus(status);
        servletBaseResponse.setAddition(object);
    }
    
    /** 
     * Adds the ServletStatus and description.
     * @param request the HTTP request
     * @param status The ServletStatus status
     * @param description the description
     */
    protected void saveResponse(HttpServletRequest request, ServletStatus status, String description){
        ServletBaseResponse servletBaseResponse = findResponse(request);
        servletBaseResponse.setServletStatus(status);
        servletBaseResponse.setDescription(description);
    }
    
    /**  
     * Add the ServletStatus status, description and the base addition object into the response.
     * @param request the HTTP request.
     * @param status The ServletStatus.
     * @param description the description.
     * @param object the addition object.
     */
    protected void saveResponse(HttpServletRequest request, ServletStatus status, String description, Object object){
        ServletBaseResponse servletBaseResponse = findResponse(request);
        servletBaseResponse.setServletStatus(status);
        servletBaseResponse.setDescription(description);
        servletBaseResponse.setAddition(object);
    }
    
    /** 
     * 
     * Filters the parameters by the prefix and replaces it with preprocessed key.
     * @param parameters the original parameters.
     * @param prefix the case sensitive prefix that limits the original parameters to.
     * ones starting with this prefix.
     * @return the new map with the limited content.
     */
    public static Map<String,String> filterParameters(Map<String,String[]> parameters, String prefix) {        
        Map<String,String> updateParams = new HashMap<String,String>();
        
        for (String key : parameters.keySet()) {
            // A null prefix keeps every parameter under its full name.
            if ((prefix == null) || key.startsWith(prefix)) {
                // Only the first value of a multi-valued parameter is kept, and invalid XML
                // characters are removed from it.
                String value = parameters.get(key)[0];
                value = TextUtils.stripInvalidXMLCharacters(value, "");
                // Example: with the prefix "f_", the key "f_name" is stored as "name".
                key = (prefix == null) ? key : key.substring(prefix.length());
                updateParams.put(key, value);
            }
        }
        return updateParams;
    }
    
    /** 
     * Filters the parameters by the prefix and removes the matching ones from the original map.
     * @param parameters the original parameters.
     * @param prefix the case sensitive prefix that limits the original parameters to.
     * ones starting with this prefix.
     * @return the new map with the limited content.
     */
    public static Map<String, String[]> filterParameters2(Map<String, String[]> parameters, String prefix) {
        Map<String, String[]> updateParams = new HashMap<>();
        List<String> removeKeys = new ArrayList<>();
        for (String key : parameters.keySet()) {
            // Unlike filterParameters, a null prefix is not allowed here and causes a
            // NullPointerException.
            if (key.startsWith(prefix)) {
                removeKeys.add(key);
                String[] values = parameters.get(key);
                key = key.substring(prefix.length());
                updateParams.put(key, values);
            }
        }
        // Matching keys are removed in a second pass, because removing them while iterating over
        // keySet would throw a ConcurrentModificationException.
        for (String key : removeKeys) {
            parameters.remove(key);
        }
        return updateParams;
    }
    
    /**
     * Gets the servlet base response from the request.
     * @param request the HTTP request.
     * @return The reference to the base servlet response.
     */
    protected ServletBaseResponse findResponse(HttpServletRequest request){
        return (ServletBaseResponse)request.getAttribute("servletBaseResponse");
    }

}
