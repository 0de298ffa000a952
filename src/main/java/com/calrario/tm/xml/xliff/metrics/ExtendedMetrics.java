package com.calrario.tm.xml.xliff.metrics;

/**
 * Metrics of one item (a file, a group or a summary), named by its item id.
 */
public class ExtendedMetrics extends Metrics {

	/**
	 * Id of the file, group or summary that these counts belong to.
	 */
	private String itemId;

	public String getItemId() {
		return itemId;
	}

	public void setItemId(String itemId) {
		this.itemId = itemId;
	}
}
