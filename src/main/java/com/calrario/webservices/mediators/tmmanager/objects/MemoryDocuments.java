/*
 * Keeps a list of memory documents and builds indexes as each one is added through
 * add(MemoryDocument, String): the distinct source languages, a locale-sorted set of projects, and
 * three maps from source language, target language code and project name to sets of string pairs
 * that link each key to the other two attributes. The inherited add and addAll store a document
 * but update none of these indexes. The map getters turn each map into one JSON array string per
 * key, skipping keys whose sets are empty. The tgtLangs field is filled only through its setter.
 */
package com.calrario.webservices.mediators.tmmanager.objects;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.calrario.common.collections.Tuple;
import com.calrario.common.collections.TupleComparator;
import com.calrario.common.locale.LanguageCode;
import com.calrario.common.locale.LanguageCodeComparators;
import com.calrario.common.text.JsonUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

public class MemoryDocuments extends ArrayList<MemoryDocument> {
	private static final long serialVersionUID = 1L;
	
	/**
	 * Holds one LanguageCode per distinct code string and starts as an empty list, unlike
	 * tgtLangs, which stays null until it is set.
	 */
	private ArrayList<LanguageCode> srcLangs = new ArrayList<LanguageCode>();
	private List<LanguageCode> tgtLangs;
	private Set<Project> projects;
	
	/**
	 * Each value is a TreeSet ordered by TupleComparator, so pairs that it reports as equal are
	 * stored once.
	 */
	private Map<String,Set<Tuple<String,String>>> srcLangDependencies;
	private Map<String,Set<Tuple<String,String>>> tgtLangDependencies;
	private Map<String,Set<Tuple<String,String>>> projectNameDependencies;
	
	
	public MemoryDocuments(String locale) {
		
		// The TreeSet keeps one project for each value that ProjectsComparator, with this locale's
		// collator, reports as equal, and drops the rest.
		this.projects = new TreeSet<Project>(new ProjectsComparator(locale));
		this.srcLangDependencies = Maps.newHashMap();
		this.tgtLangDependencies = Maps.newHashMap();
		this.projectNameDependencies = Maps.newHashMap();
		
	}
	
	/**
	 * Adds language code src lang
	 * @param srcLang
	 * @param localeSrcLang
	 * @return
	 */
	private boolean addSrcLang(String srcLang, String localeSrcLang) {
			boolean resp = true;
			
			//check if the srcLang is already there then don't add it
			Iterator<LanguageCode> it = this.srcLangs.iterator();
			boolean found = false;
			// Linear scan on the code string; when the code is already present, the first
			// LanguageCode and its description are kept and localeSrcLang is ignored.
			while (it.hasNext()) {
				LanguageCode lang = it.next();
				if (lang.getLanguageCode().equals(srcLang)) {
					found = true;
					break;
				}
			}	
			if (!found)
				this.srcLangs.add(new LanguageCode ( srcLang, localeSrcLang ));
			
		return resp;
	}
	
	/**
	 * Adds a project to the memory
	 * @param projectName
	 * @param value
	 * @return
	 */
	public boolean addProject(String projectName, String value) {
		boolean found = false;
			// A null name or value adds nothing.
			if (projectName!=null && value!=null)	{
				Project project = new Project (projectName,value);
				projects.add(project); //a project whose value is already included is not added
			}

			return found;
	}
	
	/**
	 * Adds the document to the memory
	 * @param doc
	 * @param localeSrcLang
	 * @return
	 */
	public boolean add(MemoryDocument doc, String localeSrcLang) {
		boolean resp = super.add(doc);
		addSrcLang(doc.getSrcLang(), localeSrcLang);
		// The project name serves as both name and value, so projects are sorted and deduplicated
		// by name.
		addProject(doc.getProjectName(),doc.getProjectName());
		
		addDependencies(doc);
		return resp;
	}
	
	/**
	 * Example: a document with project P, source en and targets fr and de adds (P,fr) and (P,de)
	 * under en in srcLangDependencies, (en,fr) and (en,de) under P in projectNameDependencies, and
	 * (P,en) under both fr and de in tgtLangDependencies.
	 */
	public void addDependencies ( MemoryDocument mdoc ) {

		// One comparator instance is shared by every set created in this call.
		TupleComparator comparator = new TupleComparator();
		
		Set<Tuple<String,String>> dependenciesForSrc = null;
		// The source and project sets are created on first sight even if no pair goes into them,
		// as when the target list is present but empty; translateMapToJSONMap later drops such
		// empty sets.
		if ( srcLangDependencies.containsKey(mdoc.getSrcLang()) ) {
			dependenciesForSrc = srcLangDependencies.get(mdoc.getSrcLang());
		}
		else {
			dependenciesForSrc = new TreeSet<Tuple<String,String>> (comparator) ;
			srcLangDependencies.put(mdoc.getSrcLang(), dependenciesForSrc);
		}
		
		Set<Tuple<String,String>> dependenciesForProject = null;
		if ( projectNameDependencies
				.containsKey ( mdoc.getProjectName() ) ) {
			dependenciesForProject = projectNameDependencies
					.get(mdoc.getProjectName());
		} else {
			dependenciesForProject = new TreeSet<Tuple<String, String>>(
					comparator);
			projectNameDependencies
					.put(mdoc.getProjectName(), dependenciesForProject);
		}
		if ( mdoc.getTgtLangs() != null ) {
			for (LanguageCode code : mdoc.getTgtLangs()) {
				Set<Tuple<String,String>> dependenciesForTgtLangs = null;
				
				if ( tgtLangDependencies.containsKey(code.getLanguageCode())) {
					dependenciesForTgtLangs = tgtLangDependencies.get(code.getLanguageCode());
				}
				else {
					dependenciesForTgtLangs = new TreeSet<Tuple<String,String>> (comparator);
					tgtLangDependencies.put(code.getLanguageCode(), dependenciesForTgtLangs);
				}
				
				Tuple<String,String> idTuple = new Tuple(mdoc.getProjectName(), mdoc.getSrcLang());
				dependenciesForTgtLangs.add(idTuple);
			}
		}
		
		
		// The else belongs to this if, not to the loop: a document with a null target list records
		// pairs with a null second element under its source and its project, and leaves the target
		// map unchanged.
		if ( mdoc.getTgtLangs() != null )
			for (LanguageCode tgtLang : mdoc.getTgtLangs()) {
				dependenciesForSrc.add(new Tuple(mdoc.getProjectName(), tgtLang.getLanguageCode()));
				dependenciesForProject.add(new Tuple(mdoc.getSrcLang(), tgtLang.getLanguageCode()));
			} else {
				dependenciesForSrc.add(new Tuple(mdoc.getProjectName(), null));
				dependenciesForProject.add(new Tuple(mdoc.getSrcLang(), null));

			}
		
	}
	
	/**
	 * Copies each set into a list in its sorted order and serializes that list with JsonUtils;
	 * keys whose sets are empty are left out, so the result can have fewer keys than the source
	 * map.
	 */
	private Map<String,String> translateMapToJSONMap (Map<String, Set<Tuple<String,String>> > smap ) {
		Map<String,String> map = Maps.newHashMap();
		
		for (String key : smap.keySet()) {
			List<Tuple<String,String>> projects = Lists.newArrayList ();
			projects.addAll(smap.get(key));
			if (! projects.isEmpty() ) {
			String projectsJSON = JsonUtils.json(projects);
			map.put(key, projectsJSON);
			}
		}
		return map;
	}
	
	
	public ArrayList<LanguageCode> getSrcLangs() {
		return srcLangs;
	}
	public void setSrcLangs(ArrayList<LanguageCode> srcLangs) {
		this.srcLangs = srcLangs;
	}
	public List<LanguageCode> getTgtLangs() {
		return tgtLangs;
	}
	public void setTgtLangs(List<LanguageCode> tgtLangs) {
		this.tgtLangs = tgtLangs;
	}
	public Set<Project> getProjects() {
		return projects;
	}
	public void setProjects(Set<Project> projects) {
		this.projects = projects;
	}
	
	
	
	/**
	 * Keyed by source language; each value is a JSON list of (project, target language) pairs.
	 */
	public Map<String, String> getSrcLangProjectMap() {
		return translateMapToJSONMap(srcLangDependencies);
	}
	
		
	
	/**
	 * Keyed by project name; each value lists (source language, target language) pairs.
	 */
	public Map<String, String> getProjectSrcLangMap() {
		return translateMapToJSONMap(projectNameDependencies);
	}
	
	/**
	 * Unlike getProjectSrcLangMap, serializes the whole map as one string, empty sets included.
	 */
	public String getProjectSrcLangMapJSON () {
		return JsonUtils.json(projectNameDependencies);
	}
	
	/**
	 * Keyed by target language code; each value lists (project, source language) pairs.
	 */
	public Map<String, String> getTgtLangProjectMap() {
		return translateMapToJSONMap(tgtLangDependencies);
	}
	
	/**
	 * Method to sort the languages accoridng to their
	 * descriptions.
	 */
	public void sortSrcLangs() {
		// The null check is needed because setSrcLangs accepts any list, including null; the sort
		// works in place, so lists already returned by getSrcLangs show the new order.
		if (this.srcLangs != null)
			  Collections.sort(this.srcLangs, LanguageCodeComparators.getDescriptionComparator());
	}
}
