package com.calrario.webappcommon.utilities.parameters;

/**
 * A request parameter: its first value, all its values, and the value the target object held
 * before (null when there is no object).
 */
public class ParameterDTO {

    private final String name;

    private final String newValue;

    /**
     * getValues returns this array itself, so changes made through it reach this object.
     */
    private final String[] values;

    /**
     * Null when there was no target object to read a previous value from.
     */
    private final String oldValue;

    public ParameterDTO(String name, String newValue, String[] values, String oldValue) {
        this.name = name;
        this.newValue = newValue;
        this.values = values;
        this.oldValue = oldValue;
    }

    public String getName() {
        return name;
    }

    public String getNewValue() {
        return newValue;
    }

    public String[] getValues() {
        return values;
    }

    public String getOldValue() {
        return oldValue;
    }

}
