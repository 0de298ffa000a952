/*
 * Adds company, user name, password and locale fields to the inherited user login data and widens
 * validation so those four must be present on top of the parent's own checks.
 */
package com.calrario.webapps.preparators.editor;

import com.calrario.common.text.TextUtils;

public class LoginDTO extends UserLoginDTO {
    
    private String authCompany;
    private String authUserName;
    private String authPassword;
    private String localeCode;

    /**
     * Every check runs because &= does not short-circuit; the result is true only when none of the
     * four fields here is reported null by TextUtils.isNull and super.validate() also passes.
     */
    @Override
    public boolean validate() {
        boolean resp = true;
        resp &= !TextUtils.isNull(authCompany);
        resp &= !TextUtils.isNull(authUserName);
        resp &= !TextUtils.isNull(authPassword);
        resp &= super.validate();
        resp &= !TextUtils.isNull(localeCode);
        return resp;
    }


    public String getAuthCompany() {
        return authCompany;
    }


    public void setAuthCompany(String authCompany) {
        this.authCompany = authCompany;
    }


    public String getAuthUserName() {
        return authUserName;
    }


    public void setAuthUserName(String authUserName) {
        this.authUserName = authUserName;
    }


    public String getAuthPassword() {
        return authPassword;
    }


    public void setAuthPassword(String authPassword) {
        this.authPassword = authPassword;
    }


    public String getLocaleCode() {
        return localeCode;
    }


    public void setLocaleCode(String localeCode) {
        this.localeCode = localeCode;
    }

        
}
