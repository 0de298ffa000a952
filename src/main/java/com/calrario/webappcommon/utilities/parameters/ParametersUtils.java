/*
 * Copies ParameterDTO values onto bean properties through Commons BeanUtils, reads a bean property
 * back as text, and renders parameters as XML or debug strings. writeParameters walks the map and
 * sets each new value; if anything throws, it calls writeOldParameters to write the old values
 * back over the same parameters. The boolean result tells whether the full pass finished. XML for
 * a whole parameter map is built by ParametersWriter, while the tag-and-value toXmlString
 * overloads build one element by string concatenation, and readParamsFromURL parses a query-style
 * string into a map.
 */
package com.calrario.webappcommon.utilities.parameters;

import com.calrario.common.XTMLogger;
import com.calrario.common.datetime.DateTimeUtils;
import com.calrario.common.exception.ExceptionUtil;
import com.calrario.common.text.ArrayUtils;
import com.calrario.common.text.TextUtils;

import java.lang.reflect.InvocationTargetException;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.beanutils.PropertyUtils;

/***************************************************************************************
 * ParametersUtils
 *
 ***************************************************************************************/
public class ParametersUtils {

    /**************************************************************************************************************
     * VARIABLES and DECLARATIONS
     ***************************************************************************************************************/
    // Logger
    private static XTMLogger logger = new XTMLogger(ParametersUtils.class);

    /**************************************************************************************************************
     * METHODS to write and read object parameters
     ***************************************************************************************************************/
    public static boolean writeParameters(Object obj, Map<String, ParameterDTO> parameters) {
        // Uses setProperty, so names may use the BeanUtils nested or indexed syntax.
        return writeParameters(obj, parameters, false);
    }

    /**
     * Uses setSimpleProperty, which accepts only plain property names.
     */
    public static boolean writeSimpleParameters(Object obj, Map<String, ParameterDTO> parameters) {
        return writeParameters(obj, parameters, true);
    }

    /**
     * Returns true only when every new value that passes the null check was written. After a
     * failure part way through, old values are written back by writeOldParameters and false is
     * returned even if that restore succeeds.
     */
    public static boolean writeParameters(Object obj, Map<String, ParameterDTO> parameters, boolean simpleProperty) {
        boolean resp = false;

        try {
            for (ParameterDTO param : parameters.values()) {
                // Parameters for which TextUtils.isNull holds are skipped, and their property
                // keeps its current value.
                if (!TextUtils.isNull(param.getNewValue())) {
                    if (simpleProperty) {
                        PropertyUtils.setSimpleProperty(obj, param.getName(), param.getNewValue());
                    } else {
                        PropertyUtils.setProperty(obj, param.getName(), param.getNewValue());
                    }
                }
            }
            resp = true;
        } catch (IllegalAccessException e) {
            logger.error(ExceptionUtil.getStackTrace(e));
            writeOldParameters(obj, parameters);
        } catch (InvocationTargetException e) {
            logger.error(ExceptionUtil.getStackTrace(e));
            writeOldParameters(obj, parameters);
        } catch (NoSuchMethodException e) {
            logger.error(ExceptionUtil.getStackTrace(e));
            writeOldParameters(obj, parameters);
        } catch (Throwable e) {
            // This catch also takes runtime errors, such as the IllegalArgumentException
            // setSimpleProperty raises for a nested name, so the restore still runs for them.
            logger.error(ExceptionUtil.getStackTrace(e));
            writeOldParameters(obj, parameters);
        }
        return resp;
    }

    /**
     * Writes getOldValue for each parameter whose new value is not empty per TextUtils.isEmpty,
     * always through setProperty whichever setter wrote the new values. It stops at the first
     * reflection failure and returns false; runtime exceptions are not caught here and reach the
     * caller.
     */
    public static boolean writeOldParameters(Object obj, Map<String, ParameterDTO> parameters) {
        boolean resp = false;

        try {
            for (ParameterDTO param : parameters.values()) {
                if (!TextUtils.isEmpty(param.getNewValue())) {
                    PropertyUtils.setProperty(obj, param.getName(), param.getOldValue());
                }
            }
            resp = true;
        } catch (IllegalAccessException e) {
            logger.error(ExceptionUtil.getStackTrace(e));
        } catch (InvocationTargetException e) {
            logger.error(ExceptionUtil.getStackTrace(e));
        } catch (NoSuchMethodException e) {
            logger.error(ExceptionUtil.getStackTrace(e));
        }
        return resp;
    }

    /**
     * Strings come back unchanged, Dates are formatted with the pattern yyyy-MM-dd, and other
     * values use toString. Null is returned for a null property or when a reflection error is
     * logged.
     */
    public static String getParameterValue(Object obj, String parameterName) {
        String value = null;
        try {
            Object propertyObj = PropertyUtils.getProperty(obj, parameterName);
            if (propertyObj instanceof String) {
                value = (String) PropertyUtils.getProperty(obj, parameterName);
            } else if (propertyObj instanceof Date) {
                value = DateTimeUtils.formatDate((Date) propertyObj, "yyyy-MM-dd");
            } else if (propertyObj != null) {
                value = propertyObj.toString();
            } else {
                logger.warn("propertyObj is null (parameterName: " + parameterName + ")");
            }
        } catch (IllegalAccessException e) {
            logger.error(ExceptionUtil.getStackTrace(e));
        } catch (InvocationTargetException e) {
            logger.error(ExceptionUtil.getStackTrace(e));
        } catch (NoSuchMethodException e) {
            logger.error(ExceptionUtil.getStackTrace(e));
        }
        return value;
    }

    /**************************************************************************************************************
     * METHODS to serialize parameters to XML
     ***************************************************************************************************************/
    public static String toXmlString(String objectId, String rootElementName, Map<String, ParameterDTO> parameters,
            boolean serializeMultiValues) {
        ParametersWriter writer = new ParametersWriter(objectId, rootElementName, parameters, serializeMultiValues);
        return writer.toXmlString();
    }

    public static String toXmlString(Long objectId, String rootElementName, Map<String, ParameterDTO> parameters,
            boolean serializeMultiValues) {
        return toXmlString(String.valueOf(objectId), rootElementName, parameters, serializeMultiValues);
    }

    /**
     * The value is appended as its string form, so tag age with value 42 gives <age>42</age>, and
     * a null value gives <age>null</age>.
     */
    public static String toXmlString(final String tagName, final Object value) {
        StringBuilder sb = new StringBuilder();
        sb.append("<").append(tagName).append(">");
        sb.append(value);
        sb.append("</").append(tagName)
                .append(">");
        return sb.toString();
    }

    /**
     * Each element is followed by a newline, so values a and b under tag x give <x>a, newline, b,
     * newline, </x>. A null collection gives an empty element.
     */
    public static String toXmlString(final String tagName, final Collection<?> values) {

        StringBuilder sb = new StringBuilder();
        sb.append("<").append(tagName).append(">");
        if (values != null) {
            for (Object o : values) {
                sb.append(o).append("\n");
            }
        }
        sb.append("</").append(tagName)
                .append(">");
        return sb.toString();
    }

    /**
     * Produces Name{k1:v1, k2:v2} in the map's iteration order, with array values expanded by
     * objectToString; an empty map gives Name{}.
     */
    public static String toString(String classname, final Map<String, Object> parameters) {

        StringBuilder sb = new StringBuilder(classname);
        sb.append("{");
        for (String key : parameters.keySet()) {
            sb.append(key).append(":").append(objectToString(parameters.get(key))).append(", ");
        }
        // Remove the trailing separator, if any was written
        if (!parameters.isEmpty()) {
            sb.replace(sb.length() - 2, sb.length(), "");
        }
        sb.append("}");

        return sb.toString();
    }

    /**
     * Arrays print as [x, y] using each element's string form. Any other value is appended
     * directly, so null prints as null.
     */
    private static String objectToString(Object object) {
        StringBuilder sb = new StringBuilder();
        Object[] array = null;
        if (object != null && object.getClass().isArray()) {
            array = (Object[]) object;
            sb.append("[");
            for (Object obj : array) {
                sb.append(obj).append(", ");
            }
            // Remove the trailing separator, if any was written
            if (array.length > 0) {
                sb.replace(sb.length() - 2, sb.length(), "");
            }
            sb.append("]");
        } else {
            sb.append(object);
        }
        return sb.toString();
    }

    /**
     * Splits on & and then on =, and keeps only pairs that give exactly two pieces. So a=1&b=2
     * yields a→1 and b→2, while a=1=2 (three pieces) and a= are ignored; for a=, String.split
     * drops the trailing empty piece and leaves one. Values are not URL-decoded, and a repeated
     * name keeps its last value.
     */
    public static Map<String, String> readParamsFromURL(String urlParams) {
        Map<String, String> params = new HashMap<String, String>();

        if (!TextUtils.isEmpty(urlParams)) {
            String[] paramPairs = urlParams.split("&");
            if (!ArrayUtils.isEmpty(paramPairs)) {
                for (String paramPair : paramPairs) {
                    if (!TextUtils.isEmpty(paramPair)) {
                        String[] paramNameValue = paramPair.split("=");
                        if (paramNameValue != null && paramNameValue.length == 2) {
                            params.put(paramNameValue[0], paramNameValue[1]);
                        }
                    }
                }
            }
        }

        return params;
    }

}
