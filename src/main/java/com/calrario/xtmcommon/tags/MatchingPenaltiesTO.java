package com.calrario.xtmcommon.tags;

/**
 * Matching penalties of a project; holds the penalties for tags inside terms.
 */
public class MatchingPenaltiesTO {
	/**
	 * Only term penalties are held; null until set.
	 */
	private MatchingPenaltiesTagsTO termMatchingPenaltiesTagsTO;

	public MatchingPenaltiesTagsTO getTermMatchingPenaltiesTagsTO() {
		return termMatchingPenaltiesTagsTO;
	}

	public void setTermMatchingPenaltiesTagsTO(MatchingPenaltiesTagsTO termMatchingPenaltiesTagsTO) {
		this.termMatchingPenaltiesTagsTO = termMatchingPenaltiesTagsTO;
	}
}
