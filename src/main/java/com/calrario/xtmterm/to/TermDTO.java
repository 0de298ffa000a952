package com.calrario.xtmterm.to;

/**
 * A term found for a marked place in a text, with its database id.
 */
public class TermDTO {

	/**
	 * The id is boxed, so it stays null until set. Callers must check it before unboxing.
	 */
	private Long id;
	private String term;
	private TermAdditionalInfoDTO additionalInfo;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getTerm() {
		return term;
	}

	public void setTerm(String term) {
		this.term = term;
	}

	public TermAdditionalInfoDTO getAdditionalInfo() {
		return additionalInfo;
	}

	public void setAdditionalInfo(TermAdditionalInfoDTO additionalInfo) {
		this.additionalInfo = additionalInfo;
	}
}
