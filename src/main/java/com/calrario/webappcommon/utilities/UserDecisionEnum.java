/*
 * Three answers a user can give: cancel, no or yes.
 */
package com.calrario.webappcommon.utilities;

public enum UserDecisionEnum {
    CANCEL,
    NO,
    YES;
}
