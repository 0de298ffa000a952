/*
 * Checks how XTMServiceCustomerHelper labels and sorts customers for display and how it finds a
 * customer by id or by owner string.
 */
package com.calrario.webapps.preparators.customers;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class XTMServiceCustomerHelperTest {

	@Test
	void customersAreSortedByShownNameAndFoundByIdOrOwner() {
		List<XTMServiceCustomer> customers = new ArrayList<>(List.of(new XTMServiceCustomer("1", "Zeta", "c1"),
				new XTMServiceCustomer("2", "beta", "c2"), new XTMServiceCustomer("3", "Acme", "c1")));
		CustomerableLoginDTO login = new CustomerableLoginDTO();
		login.setServiceCustomers(customers);

		// The sort ignores case, so "beta" lands between "Acme" and "Zeta". Because two clients
		// occur, each label gets the client in parentheses.
		assertEquals(List.of("Acme (c1)", "beta (c2)", "Zeta (c1)"), new ArrayList<>(XTMServiceCustomerHelper.obtainCustomers(login).values()));
		assertEquals("beta", XTMServiceCustomerHelper.obtainServiceCustomer(customers, "2").getCustomer());
		// An unknown id returns null rather than throwing.
		assertNull(XTMServiceCustomerHelper.obtainServiceCustomer(customers, "4"));
		// The owner string is client, underscore, customer id. "c1_3" matches customer 3 of c1,
		// and "c2_3" fails because customer 3 belongs to c1.
		assertEquals("3", XTMServiceCustomerHelper.obtainCustomerIdByOwner(customers, "c1_3"));
		assertNull(XTMServiceCustomerHelper.obtainCustomerIdByOwner(customers, "c2_3"));
	}

	@Test
	void oneClientShowsCustomerNamesAlone() {
		CustomerableLoginDTO login = new CustomerableLoginDTO();
		login.setServiceCustomers(new ArrayList<>(List.of(new XTMServiceCustomer("1", "b", "c1"), new XTMServiceCustomer("2", "a", "c1"))));

		// With only one client the labels are the bare names, still sorted.
		assertEquals(List.of("a", "b"), new ArrayList<>(XTMServiceCustomerHelper.obtainCustomers(login).values()));
	}
}
