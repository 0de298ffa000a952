package com.calrario.xtmcommon.customers;

/**
 * Maps customer ids to customer names for the editor.
 */
public class CustomerIdToNameMapping {
}
