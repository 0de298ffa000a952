/*
 * Describes a find-and-replace request: the inherited phrase-search options, the replacement text
 * and the name of a SearchType telling where to search. obtainPhraseSearcher builds a searcher
 * from these once and caches it.
 */
package com.calrario.webappcommon.utilities.dto;

import com.calrario.common.text.phrasesearch.PhraseSearcher;
import com.calrario.tm2.document.IDocumentManager;
import com.calrario.tm2.document.dto.PhraseSearchDescriptor;

public class BasicFindAndReplaceTO extends PhraseSearchDescriptor {
	
	private String source;
	private String replaceto;
	private PhraseSearcher phraseSearcher;
	
	public PhraseSearcher obtainPhraseSearcher() {
		if(phraseSearcher==null) {
			phraseSearcher = new PhraseSearcher(getPhrase(), this.isCaseSensitive(), this.isWholeWords(), this.isWholeSegments(), false, "(<0>)*");
		}
		return phraseSearcher;
	}

	public String obtainSource() {
		String source = null;
		// Enum.valueOf throws for null or an unknown name; SOURCE, TARGET and SEGMENT_ID pass
		// through unchanged, and any other SearchType constant becomes TARGET.
		switch(IDocumentManager.SearchType.valueOf(getSource())) {
			case SOURCE:
			case TARGET:
			case SEGMENT_ID:
				source = getSource();
				break;
			default:
				source = IDocumentManager.SearchType.TARGET.toString();
		}
		return source;
	}
	
	public String getReplaceto() {
		return replaceto;
	}
	
	public void setReplaceto(String replaceto) {
		this.replaceto = replaceto;
	}
	
	public String getSource() {
		return source;
	}
	
	public void setSource(String source) {
		this.source = source;
	}

}
