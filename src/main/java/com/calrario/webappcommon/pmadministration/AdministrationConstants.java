/*
 * Parameter names for administration requests; CLIENT, MESSAGE_TITLE and MESSAGE_CONTENT are the
 * keys that the PM connector reads from additionalParameters.
 */
package com.calrario.webappcommon.pmadministration;

public class AdministrationConstants {

    public static final String ACTION = "action";
    public static final String CLIENT = "client";
    public static final String MESSAGE_TITLE = "message-title";
    public static final String MESSAGE_CONTENT = "message-content";

    public static final String CLUSTER_ID = "clusterId";
    public static final String TOMCAT_ID = "tomcatId";

}
