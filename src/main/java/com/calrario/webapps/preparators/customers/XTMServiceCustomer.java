/*
 * Serializable bean that ties an id, a customer name and a client to the language combination
 * allowed for that customer. The three-argument constructor fills id, customer and client but
 * leaves the language combination null, so it has to be added through its setter afterwards. The
 * no-argument constructor leaves every field null. No setter checks or copies its value.
 */
package com.calrario.webapps.preparators.customers;

import com.calrario.xtmcommon.tmapi.LanguageCombinationSpec;

import java.io.Serializable;

/**
 * A customer of a client that a user works for, with the language pairs allowed for it.
 */
public class XTMServiceCustomer implements Serializable {

    /**
     * Fixed serialization version. Serialized copies stay readable only while this value and a
     * compatible field layout are kept.
     */
    private static final long serialVersionUID = 1L;

    private String id;
    private String customer;
    private String client;
    private LanguageCombinationSpec languageCombinationSpec;

    public XTMServiceCustomer() {
    }

    public XTMServiceCustomer(String id, String customer, String client) {
        this.id = id;
        this.customer = customer;
        this.client = client;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCustomer() {
        return customer;
    }

    public void setCustomer(String customer) {
        this.customer = customer;
    }

    public String getClient() {
        return client;
    }

    public void setClient(String client) {
        this.client = client;
    }

    public LanguageCombinationSpec getLanguageCombinationSpec() {
        return languageCombinationSpec;
    }

    public void setLanguageCombinationSpec(LanguageCombinationSpec languageCombinationSpec) {
        this.languageCombinationSpec = languageCombinationSpec;
    }
}
