/*
 * Holds one finding: a type string and an ordered parameter list that starts empty and grows only
 * through `addParam`.
 */
package com.calrario.webservices.mediators.qa.parsers;

import java.util.ArrayList;
import java.util.List;

public class SuggestionDTO {
	private String type;
	private List<String> params;

	public SuggestionDTO(String type) {
		this.type = type;
		params = new ArrayList<String>();
	}

	public void addParam(String param) {
		params.add(param);
	}

	public String getType() {
		return type;
	}

	public List<String> getParams() {
		return params;
	}

}
