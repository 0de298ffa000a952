/*
 * Action and servlet path names used to build start URLs for the web applications.
 * TM_MANAGER_START_ACTION and WORKFLOW_START_ACTION share the value start.action.
 */
package com.calrario.webapps.preparators;

public interface DefaultActions {
    
    public static final String TERMINILOGY_GUI_START_ACTION = "start-standard-terminology.action";
    
    
    public static final String TM_MANAGER_START_ACTION = "start.action";
    
    public static final String EDITOR_START_ACTION = "startStandardEditor.do";
    
    public static final String EDITOR_START_V2_ACTION = "startStandardEditorV2.do";
    
    public static final String WORKFLOW_START_ACTION = "start.action";
    
    public static final String PM_PROJECT_EDITOR_ACTION="apistartProjectEditor.action";
    
    public static final String PM_TRANSLATION_PROPS_ACTION="apistartTranslationProps.action";
    
    public static final String RELASE_DOCUMENT_MANAGERSERVLET_URL="releaseDocumentManager";
    
    public static final String PM_TEMPLATE_EDITOR_ACTION="apistartTemplateEditor.action";
}
