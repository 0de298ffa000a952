/*
 * Extends the find-and-replace descriptor with brace escaping of the search phrase and a record of
 * highlighted spans per unit. A caller first sets the current unit with addUnitSpans, then each
 * addNewSpan files a span under that unit in a lazily created UnitsSpans. Comparing the current
 * unit with the significant unit number tells whether that unit is the one being processed.
 */
package com.calrario.webappcommon.utilities.dto;

import com.calrario.common.text.TextUtils;
import com.calrario.common.text.phrasesearch.PhraseSearcher;
import com.calrario.tm2.document.IDocumentManager;

import java.util.HashSet;
import java.util.Set;
import java.util.regex.Pattern;

public class BasicFindAndReplaceExTO extends BasicFindAndReplaceTO {

	private PhraseSearcher phraseSearcher;
	/**
	 * Unit that later addNewSpan calls attach to; zero until addUnitSpans is called.
	 */
	private int currentUnitNumber;
	private int significantUnitNumber;
	private UnitsSpans unitsSpans;

	private static final Set<Character> BRACES = new HashSet<>();
	private static final Pattern SP_PATTERN = Pattern.compile("\\\\\\{sp\\\\\\}");
	
	static{
		BRACES.add('{');
		BRACES.add('}');
	}
	
	@Override
	public PhraseSearcher obtainPhraseSearcher() {
		// Built once and cached, so later changes to the phrase or search flags do not reach the
		// cached searcher.
		if(phraseSearcher==null) {
			// Braces in the phrase are escaped first; SP_PATTERN then matches the literal text
			// \{sp\} and turns it back into {sp}.
			String escaped = TextUtils.escapeCharacters(getPhrase(), BRACES);
			// restore sp's
			escaped = SP_PATTERN.matcher(escaped).replaceAll("{sp}");
			phraseSearcher = new PhraseSearcher(escaped, this.isCaseSensitive(), this.isWholeWords(), this.isWholeSegments(), false, "(<0>)*");
		}
		return phraseSearcher;
	}

	/**
	 * Records the unit that following addNewSpan calls use; no span is created here.
	 */
	public void addUnitSpans(int unitNumber) {
		this.currentUnitNumber = unitNumber;
	}

	public UnitsSpans obtainUnitsSpans() {
		if(unitsSpans==null) {
			unitsSpans = new UnitsSpans();
		}
		return unitsSpans;
	}
	
	public boolean hasAnyUnitSpan() {
		obtainUnitsSpans();
		return unitsSpans.getUnitsSpans().size()>0;
	}

	public void addNewSpan(String spanName, String spanClassName, int phraseParts) {
		obtainUnitsSpans();
		unitsSpans.addNewSpan(this.currentUnitNumber, spanName, spanClassName, phraseParts);
	}

	@Override
	public String obtainSource() {
		String source = null;
		// Same mapping as the base class: SOURCE, TARGET and SEGMENT_ID pass through, any other
		// constant becomes TARGET.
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
	
	/**
	 * Both numbers default to zero, so this is true before either addUnitSpans or
	 * setSignificantUnitNumber has run.
	 */
	public boolean isSignificantUnitNumberCurrentlyProcessed() {
		return this.currentUnitNumber == this.significantUnitNumber;
	}
	
	public void setUnitsSpans(UnitsSpans unitsSpans) {
		this.unitsSpans = unitsSpans;
	}

	public void setSignificantUnitNumber(int significantUnitNumber) {
		this.significantUnitNumber = significantUnitNumber;
	}

	public int getCurrentUnitNumber() {
		return currentUnitNumber;
	}	
}
