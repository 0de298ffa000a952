package com.calrario.webservice.xchange.api.project;

import java.util.List;

/**
 * A project offered on the exchange, with the languages it is to be translated into.
 */
public class XCProjectAPI {

	private String name;
	/**
	 * One entry per offered language; each can be switched on or off with
	 * updateProjectLanguageActivity.
	 */
	private List<String> targetLanguages;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public List<String> getTargetLanguages() {
		return targetLanguages;
	}

	public void setTargetLanguages(List<String> targetLanguages) {
		this.targetLanguages = targetLanguages;
	}
}
