package com.calrario.webapps.preparators.editor;

import java.io.Serializable;

/**
 * Serializable bean that pairs each preview kind with a show flag and a URL: PDF, PDF side by
 * side, HTML, HTML side by side and target generation. Three custom preview URLs have no flag. The
 * flags start with fixed defaults, so an object that no setter has touched still carries them.
 * Every URL starts null.
 */
public class PreviewDTO implements Serializable{
    
    /**
     * Defaults to false, while both side-by-side flags and showGenerateTarget default to true; a
     * caller has to set this one explicitly to turn it on.
     */
    private boolean showPDFIcon = false;
    private String pdfPreviewURL;
    private boolean showPDFSideBySideIcon=true;
    private String pdfSideBySideURL;
    /**
     * Defaults to false, like showPDFIcon, while the HTML side-by-side flag below defaults to
     * true.
     */
    private boolean showHTMLIcon = false;
    private String htmlPreviewURL;
    private boolean showHTMLSideBySideIcon=true;
    private String htmlSideBySideURL;
    /**
     * Defaults to true even though generateTargetURL has no default and stays null until it is
     * set.
     */
    private boolean showGenerateTarget=true;
    private String generateTargetURL;
    /**
     * None of the three custom URLs has a matching show flag; each stays null until its own setter
     * is called.
     */
    private String customPreviewURL;
    private String customHtmlPreviewURL;
    private String customPdfPreviewURL;
    
    
    public boolean isShowPDFIcon() {
        return showPDFIcon;
    }
    
    
    public void setShowPDFIcon(boolean showPDFIcon) {
        this.showPDFIcon = showPDFIcon;
    }
    
    
    public String getPdfPreviewURL() {
        return pdfPreviewURL;
    }
    
    
    public void setPdfPreviewURL(String pdfPreviewURL) {
        this.pdfPreviewURL = pdfPreviewURL;
    }
    
    
    public boolean isShowHTMLIcon() {
        return showHTMLIcon;
    }
    
    
    public void setShowHTMLIcon(boolean showHTMLIcon) {
        this.showHTMLIcon = showHTMLIcon;
    }
    
    
    public String getHtmlPreviewURL() {
        return htmlPreviewURL;
    }
    
    
    public void setHtmlPreviewURL(String htmlPreviewURL) {
        this.htmlPreviewURL = htmlPreviewURL;
    }
    
    
    public boolean isShowHTMLSideBySideIcon() {
        return showHTMLSideBySideIcon;
    }
    
    
    public void setShowHTMLSideBySideIcon(boolean showHTMLSideBySideIcon) {
        this.showHTMLSideBySideIcon = showHTMLSideBySideIcon;
    }
    
    
    public String getHtmlSideBySideURL() {
        return htmlSideBySideURL;
    }
    
    
    public void setHtmlSideBySideURL(String htmlSideBySideURL) {
        this.htmlSideBySideURL = htmlSideBySideURL;
    }
    
    
    public boolean isShowGenerateTarget() {
        return showGenerateTarget;
    }
    
    
    public void setShowGenerateTarget(boolean showGenerateTarget) {
        this.showGenerateTarget = showGenerateTarget;
    }
    
    
    public String getGenerateTargetURL() {
        return generateTargetURL;
    }
    
    
    public void setGenerateTargetURL(String generateTargetURL) {
        this.generateTargetURL = generateTargetURL;
    }
    
    
    /**
     * These PDF side-by-side accessors sit after the generate-target ones, although the fields are
     * declared second.
     */
    public boolean isShowPDFSideBySideIcon() {
        return showPDFSideBySideIcon;
    }
    
    
    public void setShowPDFSideBySideIcon(boolean showPDFSideBySideIcon) {
        this.showPDFSideBySideIcon = showPDFSideBySideIcon;
    }
    
    
    public String getPdfSideBySideURL() {
        return pdfSideBySideURL;
    }
    
    
    public void setPdfSideBySideURL(String pdfSideBySideURL) {
        this.pdfSideBySideURL = pdfSideBySideURL;
    }


    public String getCustomPreviewURL() {
        return customPreviewURL;
    }


    public void setCustomPreviewURL(String customPreviewURL) {
        this.customPreviewURL = customPreviewURL;
    }


    public String getCustomHtmlPreviewURL() {
        return customHtmlPreviewURL;
    }


    public void setCustomHtmlPreviewURL(String customHtmlPreviewURL) {
        this.customHtmlPreviewURL = customHtmlPreviewURL;
    }


    public String getCustomPdfPreviewURL() {
        return customPdfPreviewURL;
    }


    public void setCustomPdfPreviewURL(String customPdfPreviewURL) {
        this.customPdfPreviewURL = customPdfPreviewURL;
    }
    
        

}
