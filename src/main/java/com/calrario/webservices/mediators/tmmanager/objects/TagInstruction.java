package com.calrario.webservices.mediators.tmmanager.objects;

public class TagInstruction {

	/**
	 * Action codes 1 to 4 are stored in action as plain ints.
	 */
	public static final int ACTION_REMOVE = 1;
	public static final int ACTION_LEAVE = 2;
	public static final int ACTION_CHANGE = 3;
	public static final int ACTION_DONT_CHANGE = 4;

	/*
	 * tagId - It is a unique string representation of a tag
	 */
	private String		tagId;

	/*
	 * Action is the instruction related to the tag.
	 */
	private int			action;

	/*
	 * startNewTag is the new starting tag
	 */
	private String		startNewTag;

	/*
	 * endNewTag is the new ending tag
	 */
	private String		endNewTag;
	
	/*
	 * convertEntities tells whether entities are to be converted
	 */
	private boolean		convertEntities;

	/*
	 * Constructors
	 */
	public TagInstruction(String tagId, int action, boolean entites) {
		this.tagId = tagId;
		this.action = action;
		this.convertEntities = entites;
		this.startNewTag = null;
		this.endNewTag = null;
	}

	/**
	 * The last argument is stored as the end tag, which is read back through getStartEndTag.
	 */
	public TagInstruction(String tagId, int action, boolean entites, String startNewTag, String startEndTag) {
		this.tagId = tagId;
		this.action = action;
		this.convertEntities = entites;
		this.startNewTag = startNewTag;
		this.endNewTag = startEndTag;
	}

	public String getTagId() {
		return tagId;
	}

	public void setTagId(String tagId) {
		this.tagId = tagId;
	}

	public int getAction() {
		return action;
	}

	public void setAction(int action) {
		this.action = action;
	}

	public String getStartNewTag() {
		return startNewTag;
	}

	public void setStartNewTag(String startNewTag) {
		this.startNewTag = startNewTag;
	}

	public String getStartEndTag() {
		return endNewTag;
	}

	public void setStartEndTag(String startEndTag) {
		this.endNewTag = startEndTag;
	}

	public boolean isConvertEntites() {
		return convertEntities;
	}

	public void setConvertEntites(boolean entites) {
		this.convertEntities = entites;
	}

}
