/*
 * Extends the editor login data with a list of service customers and a login-wide language
 * combination spec. obtainFinalLanguageCombinationSpec picks the spec that applies to a given
 * customer. It tries the customer's own spec first, then the login-wide one, and finally builds a
 * new spec that allows all source and target languages.
 */
package com.calrario.webapps.preparators.customers;

import com.calrario.webapps.preparators.editor.LoginDTO;
import com.calrario.xtmcommon.tmapi.LanguageCombinationSpec;

import java.util.List;

public class CustomerableLoginDTO extends LoginDTO {

    private static final long serialVersionUID = -228441340586751294L;

    private List<XTMServiceCustomer> serviceCustomers;
    private LanguageCombinationSpec languageCombinationSpec;

    /**
     * For a null customer and no login-wide spec, the result is a new spec with both all-source
     * and all-target flags set. That fallback is not stored in the field, so each such call builds
     * a fresh object.
     */
    public LanguageCombinationSpec obtainFinalLanguageCombinationSpec(XTMServiceCustomer serviceCustomer) {

        LanguageCombinationSpec languageCombinationSpec = null;
        // A customer present but without its own spec still falls through to the login-wide spec,
        // the same as a null customer.
        if (serviceCustomer != null && serviceCustomer.getLanguageCombinationSpec() != null) {
            languageCombinationSpec = serviceCustomer.getLanguageCombinationSpec();
        } else {
            languageCombinationSpec = this.languageCombinationSpec;
        }

        // fall back to allowing all source and target languages
        if (languageCombinationSpec == null) {
            languageCombinationSpec = new LanguageCombinationSpec();
            languageCombinationSpec.setAllSourceLanguage(true);
            languageCombinationSpec.setAllTargetLanguage(true);
        }
        return languageCombinationSpec;
    }

    public List<XTMServiceCustomer> getServiceCustomers() {
        return serviceCustomers;
    }

    public void setServiceCustomers(List<XTMServiceCustomer> serviceCustomers) {
        this.serviceCustomers = serviceCustomers;
    }

    public LanguageCombinationSpec getLanguageCombinationSpec() {
        return languageCombinationSpec;
    }

    public void setLanguageCombinationSpec(LanguageCombinationSpec languageCombinationSpec) {
        this.languageCombinationSpec = languageCombinationSpec;
    }

    /**
     * Nests the parent's toString output inside the brackets, so inherited login fields appear
     * after this class's two fields.
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("CustomerableLoginDTO [serviceCustomers=");
        builder.append(serviceCustomers);
        builder.append(", languageCombinationSpec=");
        builder.append(languageCombinationSpec);
        builder.append(", toString()=");
        builder.append(super.toString());
        builder.append("]");
        return builder.toString();
    }

}
