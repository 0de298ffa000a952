/*
 * Contract for turning Tu records, the searched word and the decorate options into one string.
 */
package com.calrario.webapps.utils.decorators;

import com.calrario.tm.db.tu.Tu;
import com.calrario.webapps.utils.common.decorators.ConcordanceSearchDecorateOptionsTO;

import java.util.List;

public interface IConcordanceDecorator {
	
	String decorate(List<Tu> records, String word, ConcordanceSearchDecorateOptionsTO options);
	

}
