/*
 * Holds a list of profile objects as a plain bean; toString prints the list through its own
 * toString, or "null" when no list was set.
 */
package com.calrario.webappcommon.machinetranslation.to;

import java.util.List;

public class KantanMTProfilesBody {
	private List<KantanMTProfile> profiles;
	public List<KantanMTProfile> getProfiles() {
		return profiles;
	}
	public void setProfiles(List<KantanMTProfile> profiles) {
		this.profiles = profiles;
	}
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("KantanMTProfilesBody [profiles=");
		builder.append(profiles);
		builder.append("]");
		return builder.toString();
	}
	
}
