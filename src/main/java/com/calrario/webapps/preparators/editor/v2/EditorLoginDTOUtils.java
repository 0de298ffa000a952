package com.calrario.webapps.preparators.editor.v2;

import com.calrario.common.text.TextUtils;

public class EditorLoginDTOUtils {
	
	/**
	 * Joins client and customer as "client_customer", or returns whichever one is not empty.
	 */
	public static String getOwner(String client, String customer) {
		String owner = "";
		if (!TextUtils.isEmpty(client)) {
			owner = client;
			if (!TextUtils.isEmpty(customer)) {
				owner += "_" + customer;
			}
		} else if (!TextUtils.isEmpty(customer)) {
			owner = customer;
		}
		return owner;
	}

}
