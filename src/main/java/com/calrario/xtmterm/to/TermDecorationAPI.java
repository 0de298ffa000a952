package com.calrario.xtmterm.to;

/**
 * XLIFF content whose source segments get decorated with the customer's terms.
 */
public class TermDecorationAPI {
	/**
	 * The whole XLIFF document travels as one string. Nothing here checks that it is well formed.
	 */
	private String xliffContent;
	private String customer;

	public String getXliffContent() {
		return xliffContent;
	}

	public void setXliffContent(String xliffContent) {
		this.xliffContent = xliffContent;
	}

	public String getCustomer() {
		return customer;
	}

	public void setCustomer(String customer) {
		this.customer = customer;
	}
}
