/*
 * Orders projects by value: values spelled all, ALL or All come first, null projects come last,
 * and the rest follow the locale's Collator.
 */
package com.calrario.webservices.mediators.tmmanager.objects;

import java.text.Collator;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public class ProjectsComparator implements Comparator<Project> {

	private Collator collator;
	
	private static final List<String> ALL = Arrays.asList ("all", "ALL", "All");
	
	
	public ProjectsComparator ( String localeName ) {
		collator = Collator.getInstance(new Locale( localeName ) );
	}
	
	@Override
	public int compare (Project p1, Project p2) {
		
		
		if ( p1 == null && p2 == null ) return 0;
		if (p1 == null) return 1;
		if (p2 == null) return -1;
		
		// p1 is checked first, so it sorts first whenever its value is one of these spellings.
		if ( ALL.contains(p1.getValue())) return -1;
		if ( ALL.contains(p2.getValue()))  return 1;
		
		String p1Name = p1.getValue();
		String p2Name = p2.getValue();
		
		if ( collator != null) {
			return collator.compare(p1Name, p2Name);
		} else 
			return p1Name.compareTo(p2Name);
		
	}
}
