/*
 * Builds and renders one node of a markup tree that the parsers in this package fill in. A node is
 * either a text node (content only) or an element node (tag name, class, attribute strings and
 * child nodes in `elements`). Attached warnings and suggestions are kept as `SuggestionDTO`s and
 * written out as `count` and `valueN` attributes of the start tag. If `localizeSuggestions` has
 * been called, its localized strings are written instead. The "internal tag" at depth N is found
 * by following the last child N times, so nesting can be tracked with a depth counter alone.
 */
package com.calrario.webservices.mediators.qa.parsers;

import com.calrario.common.text.TextUtils;
import com.calrario.qa.WarningTypes;
import com.calrario.xtmcommon.configuration.helpers.ILocalizationProvider;

import java.util.ArrayList;
import java.util.List;

public class PhraseTag {

	private static final String QA_GROUP = "QA";

	/**
	 * The parsers in this package set only `TYPE_TEXT`, for plain text nodes, and `TYPE_SPAN`, for
	 * element nodes.
	 */
	public static final int TYPE_TEXT = 1;
	public static final int TYPE_SPAN = 2;
	public static final int TYPE_MRK = 3;
	public static final int TYPE_ENTITY = 4;

	/**
	 * `setOtherParams` sets `notEditable` only when a stored attribute string equals one of these
	 * two spellings exactly, including the quotes.
	 */
	public static final String NOT_EDITABLE = "contenteditable=\"false\"";
	public static final String NOT_EDITABLE2 = "contentEditable=\"false\"";

	private String tagName;
	private int tagType;
	private String content;
	private boolean notEditable = false;
	private String className;
	/**
	 * Stays null until `localizeSuggestions` runs. Once set, `getSuggestionsParams` uses it
	 * instead of `suggestionsParams`, so suggestions added later are not rendered until it runs
	 * again.
	 */
	private List<String> localizedSuggestions;

	private List<String> otherParams = new ArrayList<String>();
	private List<PhraseTag> elements = new ArrayList<PhraseTag>();

	private PhraseTag lastTag;
	private List<SuggestionDTO> suggestionsParams = new ArrayList<SuggestionDTO>();

	public PhraseTag() {
	}

	/**
	 * Walks down through each node's last child `level` times. For example, level 2 returns root →
	 * last child → that child's last child. Level 0 or a negative level returns this node. A level
	 * deeper than the tree throws `IndexOutOfBoundsException` on an empty child list.
	 */
	public PhraseTag getInternalTag(int level) {
		PhraseTag parent = this;
		for (int i = 0; i < level; i++) {
			parent = parent.getElements().get(parent.getElements().size() - 1);
		}
		return parent;
	}

	/**
	 * Level 1 appends to this node itself, because `getInternalTag(0)` is this node. Level 2
	 * appends to this node's last child, and so on.
	 */
	public void addInternalTag(int level, PhraseTag tag) {
		PhraseTag parent = getInternalTag(level - 1);
		parent.getElements().add(tag);
		lastTag = tag;
	}

	/**
	 * For example, tag `span`, id `s1`, class `qawarn` and nothing else gives `<span id="s1"
	 * class="qawarn">`. The id is skipped when it is empty or an `id="` attribute is already
	 * stored, so it is never written twice.
	 */
	public String getStartTag(String id) {
		StringBuffer tag = new StringBuffer();
		tag.append("<").append(getTagName()).append(" ");
		if (!TextUtils.isEmpty(id) && !hasParamAlready("id")) {
			tag.append("id=\"" + id + "\"").append(" ");
		}
		tag.append(getParams()).append(">");
		return tag.toString();
	}

	public String getEndTag() {
		StringBuffer tag = new StringBuffer();
		tag.append("</").append(getTagName()).append(">");
		return tag.toString();
	}

	public String getSelfClosingTag() {
		StringBuffer tag = new StringBuffer();
		tag.append("<").append(getTagName()).append("/>");
		return tag.toString();
	}

	public void addElement(PhraseTag tag) {
		elements.add(tag);
	}

	public void addSuggestion(SuggestionDTO suggestion) {
		suggestionsParams.add(suggestion);
	}

	public List<SuggestionDTO> getSuggestionsList() {
		return suggestionsParams;
	}

	public String getSuggestionsParams() {
		if (localizedSuggestions != null)
			return getSuggestionsParams(localizedSuggestions);
		return getSuggestionsParams(getSuggestionsFromDTO());

	}

	/**
	 * Each entry is the bare type, except `TermTranslationNotFound`, which becomes
	 * `type:firstParam`. That case needs at least one param, or `get(0)` throws.
	 */
	private List<String> getSuggestionsFromDTO() {
		List<String> suggestions = new ArrayList<String>();
		for (SuggestionDTO suggestionDTO : suggestionsParams) {

			StringBuilder sb = new StringBuilder();
			sb.append(suggestionDTO.getType());

			if (suggestionDTO.getType().equals(
					WarningTypes.TermTranslationNotFound.toString())) {

				sb.append(":").append(suggestionDTO.getParams().get(0));
			}

			suggestions.add(sb.toString());
		}
		return suggestions;

	}

	/**
	 * An empty list yields an empty string. Otherwise, for example, `["A","B"]` yields ` count="2"
	 * value1="A"  value2="B"`, with its own leading space so `getParams` can append it directly.
	 */
	private String getSuggestionsParams(List<String> suggestionsList) {
		StringBuffer params = new StringBuffer();
		if (suggestionsList.size() > 0) {
			params.append(" ").append("count=\"").append(suggestionsList.size())
					.append("\"");
			for (int i = 0; i < suggestionsList.size(); i++) {
				params.append(" ").append(" value").append(i + 1).append("=\"")
						.append(encodeAttributeValue(suggestionsList.get(i))).append("\"");
			}
		}
		return params.toString();
	}

	/**
	 * `&` is replaced first so the ampersands introduced by the later replacements are not escaped
	 * again. For example, `a<"b` becomes `a&lt;&quot;b`.
	 */
	private static String encodeAttributeValue(String value) {
		if (value == null)
			return null;
		return value.replace("&", "&amp;").replace("\"", "&quot;")
				.replace("'", "&#39;").replace("<", "&lt;").replace(">", "&gt;");
	}

	/**
	 * Joins the stored attribute strings with single spaces. No separator is added while the
	 * buffer is still empty.
	 */
	public String getOtherParams() {
		StringBuffer params = new StringBuffer();
		for (int i = 0; i < otherParams.size(); i++) {
			params.append(params.toString().length() == 0 ? "" : " ").append(
					otherParams.get(i));
		}
		return params.toString();
	}

	/**
	 * Order is class, then other attributes, then suggestion attributes. A space goes between
	 * class and the others only when both are present.
	 */
	public String getParams() {
		StringBuffer params = new StringBuffer();
		if (className != null) {
			params.append("class=\"").append(className).append("\"");
		}
		String other = getOtherParams();
		if (params.length() > 0 && other.length() > 0) {
			params.append(" ");
		}
		params.append(other);
		params.append(getSuggestionsParams());
		return params.toString();
	}

	/**
	 * Matching on the name plus `="` keeps `id` from matching a stored `idx="..."`.
	 */
	public boolean hasParamAlready(String paramname) {
		boolean hasIt = false;
		for (String param : otherParams) {
			if (param.startsWith(paramname + "=\"")) {
				hasIt = true;
				break;
			}
		}
		return hasIt;
	}

	public String getTagName() {
		return tagName;
	}

	public String getLowerCaseTagName() {
		return tagName.toLowerCase();
	}

	public void setTagName(String tagName) {
		this.tagName = tagName;
	}

	public String getContent() {
		return content;
	}

	/**
	 * Every `&` is escaped, then only a `<` with no closing `>` before the next `<` is escaped. So
	 * `a<b` becomes `a&lt;b` while `<b>` stays as markup.
	 */
	public String getContentWithEntites() {
		String newContent = content;
		if (content != null) {
			newContent = content.replaceAll("&", "&amp;").replaceAll(
					"<(?![^<]+>)", "&lt;");
		}
		return newContent;
	}

	public void setContent(String content) {
		this.content = content;
	}

	/**
	 * A null content counts as empty, so the first call does not produce a leading `null`.
	 */
	public void addContent(String content) {
		if (this.content == null)
			this.content = "";
		this.content += content;
	}

	public int getTagType() {
		return tagType;
	}

	public void setTagType(int tagType) {
		this.tagType = tagType;
	}

	public List<PhraseTag> getElements() {
		return elements;
	}

	public void setClassName(String className) {
		this.className = className;
	}

	/**
	 * Keeps the given list itself. `notEditable` can only be switched on here, never back off.
	 */
	public void setOtherParams(List<String> otherParams) {
		this.otherParams = otherParams;
		if (this.otherParams.indexOf(NOT_EDITABLE) > -1
				|| this.otherParams.indexOf(NOT_EDITABLE2) > -1) {
			notEditable = true;
		}
	}

	public boolean isNotEditable() {
		return notEditable;
	}

	public void setNotEditable(boolean notEditable) {
		this.notEditable = notEditable;
	}

	/**
	 * Looks up each suggestion's type as a message key in the QA group. It replaces each `{i}`
	 * placeholder with the localized form of param i, falling back to the raw param. The result is
	 * stored for `getSuggestionsParams`. Unlike `getSuggestionsFromDTO`, no type prefix is added.
	 */
	public void localizeSuggestions(ILocalizationProvider calraRioLocale) {
		List<String> suggestions = new ArrayList<String>();
		for (SuggestionDTO suggestion : suggestionsParams) {
			String localizedSuggestion = calraRioLocale.getMessage(QA_GROUP,
					suggestion.getType());
			List<String> params = suggestion.getParams();
			if (params != null) {
				for (int i = 0; i < params.size(); i++) {
					String placeHolder = "{" + i + "}";
					String param = params.get(i);
					String localizedParam = calraRioLocale.getMessage(QA_GROUP,
							param);
					if (localizedParam != null)
						param = localizedParam;
					// A null param leaves its placeholder in place, to be stripped by the cleanup
					// below if a comma precedes it.
					if (localizedSuggestion != null && localizedSuggestion.contains(placeHolder) && params.get(i)!= null)
						localizedSuggestion = localizedSuggestion.replace(placeHolder, param);
				}
			}
			// Leftover `, {n}` placeholders become a single space. For example, `Term {0} missing,
			// {1}` with params `["foo"]` becomes `Term foo missing `. A missing message falls back
			// to the raw type.
			if (localizedSuggestion != null)
				localizedSuggestion = localizedSuggestion.replaceAll(",\\s*\\{[0-9]+\\}", " ");
			else
				localizedSuggestion = suggestion.getType();
			suggestions.add(localizedSuggestion);
		}
		localizedSuggestions = suggestions;

	}

}
