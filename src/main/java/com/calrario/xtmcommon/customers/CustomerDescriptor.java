package com.calrario.xtmcommon.customers;

/**
 * Describes the customer of a document import.
 */
public class CustomerDescriptor {
}
