/*
 * Builds comparators that order service customers by name, using the collator-based compare
 * inherited from CollatorComparators. A null name sorts first.
 */
package com.calrario.webapps.preparators.customers;

import com.calrario.common.text.CollatorComparators;

import java.util.Comparator;

public abstract class XTMServiceCustomerComparators extends CollatorComparators {

    /**
     * With oneClient false, each name gets its client appended in parentheses before comparing.
     * Equal names then order by client: Acme (A) sorts before Acme (B). Concatenation turns a null
     * name into text, so the null rule below only matters when oneClient is true.
     */
    public static Comparator<XTMServiceCustomer> getCustomerNameSorter(final boolean oneClient) {
        return new Comparator<XTMServiceCustomer>() {
            @Override
            public int compare(XTMServiceCustomer c1, XTMServiceCustomer c2) {
                int result = 0;
                String customer1 = c1.getCustomer();
                String customer2 = c2.getCustomer();
                if (!oneClient) {
                    customer1 = customer1 + " (" + c1.getClient() + ")";
                    customer2 = customer2 + " (" + c2.getClient() + ")";
                }
                result = compareXTMServiceCustomerFields(customer1, customer2);

                return result;
            }
        };
    }

    /**
     * A null first field returns -1 and a null second field returns 1. Only two non-null values
     * reach the collator.
     */
    private static int compareXTMServiceCustomerFields(String c1Field, String c2Field) {
        int result = 0;
        if (c1Field == null) {
            result = -1;
        } else if (c2Field == null) {
            result = 1;
        } else {
            result = compare(c1Field, c2Field);
        }
        return result;
    }

}
