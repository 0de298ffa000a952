package com.calrario.webappcommon.machinetranslation.to;

/**
 * One Kantan MT engine profile as the profile list gives it: its name and language pair.
 */
public class KantanMTProfile {
	private String name;
	private String source;
	private String target;

	public String getName() {
		return name;
	}
	@Override
	public String toString() {
		// Shows all three fields, for logging the profile list.
		return "KantanMTProfile [name=" + name + ", source=" + source + ", target=" + target + "]";
	}
}
