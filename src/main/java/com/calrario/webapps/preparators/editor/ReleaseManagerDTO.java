package com.calrario.webapps.preparators.editor;

import java.util.Set;

/**
 * Carries one XLIFF path, a set of paths, or both; nothing here requires either one or checks that
 * they agree.
 */
public class ReleaseManagerDTO {
    
    private String xliffPath;//for single file
    
    private Set<String> xliffPaths;//for set of files
    
    public String getXliffPath() {
        return xliffPath;
    }
    
    
    public void setXliffPath(String xliffPath) {
        this.xliffPath = xliffPath;
    }


    public Set<String> getXliffPaths() {
        return xliffPaths;
    }


    public void setXliffPaths(Set<String> xliffPaths) {
        this.xliffPaths = xliffPaths;
    }
    


}
