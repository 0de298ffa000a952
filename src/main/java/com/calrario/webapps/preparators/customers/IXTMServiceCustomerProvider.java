/*
 * Defines a source that supplies the list of service customers.
 */
package com.calrario.webapps.preparators.customers;

import java.util.List;

public interface IXTMServiceCustomerProvider {

    List<XTMServiceCustomer> getXTMServiceCustomers();
}
