package com.calrario.webapps.preparators.editor;

/**
 * Three sort orders, each value naming its keys in sequence.
 */
public enum MatchesSortOrder {
	
	QUALIFIER_SCORE_DATE,
	
	
	SCORE_DATE_QUALIFIER,
	  /**
     * QUALIFIER, SCORE, XLIFFDOCSTATUS, DATE.
     */
    QUALIFIER_SCORE_XLIFFDOCSTATUS_DATE
}
