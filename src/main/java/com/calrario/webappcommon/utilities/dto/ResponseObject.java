/*
 * Immutable pair of a ResponseStatus and an optional payload. The constructor taking only data
 * implies OK, and the one taking only a status leaves data null.
 */
package com.calrario.webappcommon.utilities.dto;

public class ResponseObject {
    
    public enum ResponseStatus {
        OK,
        FORBIDDEN,
        NOT_FOUND,
        NOT_SAVED,
        EXCEPTION,
        WARNING
    }
    
    private final ResponseStatus status;
    private final Object data;
    
    public ResponseObject(ResponseStatus responseStatus, Object data){
        this.status = responseStatus;
        this.data = data;
    }
    
    public ResponseObject(Object data){
        this.status = ResponseStatus.OK;
        this.data = data;
    }
    
    public ResponseObject(ResponseStatus responseStatus){
        this.status = responseStatus;
        this.data = null;
    }

    public ResponseStatus getStatus() {
        return status;
    }

    public Object getData() {
        return data;
    }

    /**
     * Falls back to the given string only when data is null; for example an object built with
     * FORBIDDEN alone returns "none" for getData("none").
     */
    public Object getData(String defaultData) {
        return (data==null) ? defaultData : data;
    }
    
    @Override
    public String toString() {
        return "ResponseObject [status=" + status + ", data=" + data + "]";
    }    
}
