package com.calrario.xtmcommon.configuration.to;

import java.util.List;

/**
 * Rows of a table in the form the DataTables page script reads, sent as JSON.
 */
public class DataTableTO {

	/**
	 * Field names follow the DataTables server-side format; renaming them breaks the JSON the page
	 * reads.
	 */
	private int iTotalRecords;
	private int iTotalDisplayRecords;
	private List<List<String>> aaData;

	public void setiTotalRecords(int iTotalRecords) {
		this.iTotalRecords = iTotalRecords;
	}

	public void setiTotalDisplayRecords(int iTotalDisplayRecords) {
		this.iTotalDisplayRecords = iTotalDisplayRecords;
	}

	public void setAaData(List<List<String>> aaData) {
		this.aaData = aaData;
	}
}
