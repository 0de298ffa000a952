package com.calrario.externalsyscommons;

/**
 * Thrown when none of the requested export protocols has a configured path.
 */
public class UnsupportedProtocolException extends Exception {

    /**
     * Kept fixed so serialized instances stay readable by this class.
     */
    private static final long serialVersionUID = 6012930128344521807L;

    public UnsupportedProtocolException(String msg) {
        super(msg);
    }

}
