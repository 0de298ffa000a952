/*
 * Wraps find-and-replace matches in markup text with span elements so each match can be addressed
 * by name and class. decorate runs a fixed pipeline over instance fields, and each step reads what
 * the previous one wrote. First, tags and {n} placeholders are swapped for <0> and saved in order.
 * Next, the TO's PhraseSearcher finds phrases in that text. The text is then escaped, with spans
 * inserted around each match. Last, the saved tags replace the escaped placeholders in their
 * original order. Each span is also registered on the TO, and the getters expose state from the
 * last call.
 */
package com.calrario.webappcommon.utilities.decorators;

import com.calrario.common.text.TextUtils;
import com.calrario.common.text.phrasesearch.PhraseSearcher;
import com.calrario.common.text.phrasesearch.PhraseSearcherDescriptor;
import com.calrario.common.xml.BasicXMLUtils;
import com.calrario.common.xml.XMLUtils;
import com.calrario.webappcommon.utilities.dto.BasicFindAndReplaceExTO;
import com.calrario.webapps.utils.decorators.ITextDecorator;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FindAndReplaceDecorator implements ITextDecorator {

  /**
   * Class values written into the span's class attribute. CURRENT variants mark the first match of
   * a significant unit, and SPLITTED variants mark a phrase that crosses a hidden tag.
   */
  public enum SPAN_CLASS_NAME {
    SIMPLE_WORD("findAndReplaceSimpleWord"), SPLITTED_WORD("findAndReplaceSplittedWord"), SIMPLE_CURRENT_WORD(
        "findAndReplaceSimpleCurrentWord"), SPLITTED_CURRENT_WORD("findAndReplaceSplittedCurrentWord");

    private final String realClassName;

    private SPAN_CLASS_NAME(String realClassName) {
      this.realClassName = realClassName;
    }

    public String getRealClassName() {
      return realClassName;
    }

  }

  /**
   * Stands in for every hidden tag while searching; after markPhraseInText escapes the text it
   * appears as TAG_0_ESCAPED.
   */
  public static final String TAG_0 = "<0>";

  public static final String TAG_0_ESCAPED = "&lt;0&gt;";

  /**
   * Span names take the form "fr_<unit>_<descriptor number>".
   */
  public static final String SPAN_NAME_PREFIX = "fr";

  public static final String MARK_END = "</span>";

  public static final String SIMPLE_CLASS_NAME = "findAndReplaceSimpleWord";

  public static final String SPLITTED_CLASS_NAME = "findAndReplaceSplittedWord";

  private BasicFindAndReplaceExTO findAndReplaceTO;

  /**
   * Pipeline state for one decorate call, overwritten on each call.
   */
  private String text;

  private List<String> tags;

  /**
   * Matches any angle-bracket tag or a {digits} placeholder; for example, "a<b>c{12}" yields the
   * tags "<b>" and "{12}".
   */
  private static Pattern tagsPattern = Pattern.compile("<[^>]*>|\\{([0-9]+)\\}");

  private String textWith0Tags;

  private List<PhraseSearcherDescriptor> descriptors;

  private String textWithMarkedPhrases;

  private String finalText;

  //--------------------------------------------------------------------------
  public FindAndReplaceDecorator(BasicFindAndReplaceExTO findAndReplaceTO) {
    // The TO may be null; decorate then returns the text untouched and unescaped.
    this.findAndReplaceTO = findAndReplaceTO;
  }

  //--------------------------------------------------------------------------
  /**
   * Marks the found phrases in the text.
   * 
   * @param text to be decorated
   * @return modified text
   */
  @Override
  public String decorate(String text) {
    this.text = text;
    if (findAndReplaceTO != null) {
      hideTags();
      standarizeWhitespaces();
      searchWordDescriptors();
      markPhraseInText();
      showTags();
    } else {
      finalText = text;
    }
    return finalText;
  }

  //--------------------------------------------------------------------------
  /**
   * Private Methods
   */

  //--------------------------------------------------------------------------
  private void standarizeWhitespaces() {
    textWith0Tags = TextUtils.removeA0Spaces(textWith0Tags);
  }

  //--------------------------------------------------------------------------
  private void hideTags() {
    tags = new ArrayList<String>();
    StringBuffer textWithHiddenTags = new StringBuffer();
    Matcher matcher = tagsPattern.matcher(text);
    while (matcher.find()) {
      matcher.appendReplacement(textWithHiddenTags, TAG_0);
      tags.add(matcher.group());
    }
    matcher.appendTail(textWithHiddenTags);
    textWith0Tags = textWithHiddenTags.toString();
    // Entity processing runs after tags are hidden, so the search sees the text with a <0> in
    // place of every tag.
    textWith0Tags = BasicXMLUtils.processCharacterEntities(textWith0Tags, false);
  }

  //--------------------------------------------------------------------------
  private void searchWordDescriptors() {
    PhraseSearcher phraseSearcher = findAndReplaceTO.obtainPhraseSearcher();
    // markPhraseInText slices the text between these descriptors, so they must be sorted by start
    // index and must not overlap; otherwise substring throws.
    descriptors = phraseSearcher.findPhraseInText(textWith0Tags);
  }

  //--------------------------------------------------------------------------
  private void markPhraseInText() {
    StringBuffer newText = new StringBuffer();
    int currentPosition = 0;
    for (PhraseSearcherDescriptor descriptor : descriptors) {
      String markedPhrase = manageNewMarkedPhrase(descriptor);
      // Takes the text from the previous match's end to this match's start. For example, "x<0>foo"
      // with a match at 4..7 gives "x<0>", which is escaped to "x&lt;0&gt;".
      String append = textWith0Tags.substring(currentPosition, descriptor.getStartIndex());
      // Escaping turns each hidden <0> into &lt;0&gt;, which showTags then relies on to find it.
      append = XMLUtils.processCharacterEntities(append, true);
      newText.append(append).append(markedPhrase);
      currentPosition = descriptor.getEndIndex();
    }
    String append = textWith0Tags.substring(currentPosition);
    append = XMLUtils.processCharacterEntities(append, true);
    newText.append(append);
    textWithMarkedPhrases = newText.toString();
  }

  //--------------------------------------------------------------------------
  private String manageNewMarkedPhrase(PhraseSearcherDescriptor descriptor) {
    // Leading and trailing empty parts are both kept. For example,
    // "<0>ab<0>" gives ["", "ab", ""].
    String[] phraseParts = descriptor.getFoundPhrase().split(TAG_0, -1);
    String className = null;
    // For example, unit 3 and descriptor 2 give "fr_3_2", used as both the name and the id of
    // every part.
    String spanName = SPAN_NAME_PREFIX + "_" + findAndReplaceTO.getCurrentUnitNumber() + "_" + descriptor.getNumber();
    if (findAndReplaceTO.isSignificantUnitNumberCurrentlyProcessed() && descriptor.getNumber() == 1) {
      // A single part means the phrase contains no hidden tag.
      className = phraseParts.length == 1 ? SPAN_CLASS_NAME.SIMPLE_CURRENT_WORD.getRealClassName() : SPAN_CLASS_NAME.SPLITTED_CURRENT_WORD.getRealClassName();
    }
    else {
      className = phraseParts.length == 1 ? SPAN_CLASS_NAME.SIMPLE_WORD.getRealClassName() : SPAN_CLASS_NAME.SPLITTED_WORD.getRealClassName();
    }
    // The count passed here equals the number of span elements prepareNewMarkedPhrase emits under
    // this name.
    findAndReplaceTO.addNewSpan(spanName, className, getNotEmptyPhraseCount(phraseParts));
    return prepareNewMarkedPhrase(phraseParts, className, spanName);
  }

  //--------------------------------------------------------------------------
  private String prepareNewMarkedPhrase(String[] phraseParts, String className, String spanName) {
    // For example, the parts ["", "ab", "cd"] give 2 and produce "&lt;0&gt;<span …
    // part="1">ab</span>&lt;0&gt;<span … part="2">cd</span>".
    int notEmptyPhraseParts = getNotEmptyPhraseCount(phraseParts);
    int notEmptyPhraseCurrentPart = 1;
    StringBuffer newPhrase = new StringBuffer();
    for (int i = 0; i < phraseParts.length; i++) {
      String phrasePart = phraseParts[i];
      phrasePart = XMLUtils.processCharacterEntities(phrasePart, true);
      if (!"".equals(phrasePart)) {
        // Part numbers are 1-based and count only non-empty parts.
        String startTag = obtainSpanStart(className, spanName, notEmptyPhraseParts, notEmptyPhraseCurrentPart++);
        // The <0> consumed by split is put back before each part after the first.
        newPhrase.append(i == 0 ? "" : TAG_0_ESCAPED).append(startTag).append(phrasePart).append(MARK_END);
      }
      else {
        newPhrase.append(i == 0 ? "" : TAG_0_ESCAPED);
      }
    }
    return newPhrase.toString();
  }

  //--------------------------------------------------------------------------
  private int getNotEmptyPhraseCount(String[] phraseParts) {
    int notEmptyPhraseParts = 0;
    for (int i = 0; i < phraseParts.length; i++) {
      if (!"".equals(phraseParts[i])) {
        notEmptyPhraseParts++;
      }
    }
    return notEmptyPhraseParts;
  }

  //--------------------------------------------------------------------------
  private String obtainSpanStart(String className, String spanName, int parts, int partNumber) {
    StringBuffer spanSB = new StringBuffer();
    // Produces, for example, <span class="findAndReplaceSimpleWord" parts="1" part="1"
    // name="fr_3_2" id="fr_3_2">.
    spanSB.append("<span class=\"").append(className).append("\"").append(" parts=\"").append(parts).append("\"").append(" part=\"").append(
        partNumber).append("\"").append(" name=\"").append(spanName).append("\"").append(" id=\"").append(spanName).append("\"").append(">");
    return spanSB.toString();
  }

  //--------------------------------------------------------------------------
  private void showTags() {
    // The inserted spans contain no &lt;0&gt;, so only the escaped placeholders are replaced here.
    finalText = textWithMarkedPhrases;
    for (String tag : tags) {
      // Each tag replaces the first remaining placeholder, so tags come back in their original
      // order. This works only if the text itself held no literal &lt;0&gt;.
      finalText = finalText.replaceFirst(TAG_0_ESCAPED, Matcher.quoteReplacement(tag));
    }
  }

  //--------------------------------------------------------------------------
  /**
   * Public Methods
   */

  public String getTextWith0Tags() {
    // Returns null until decorate has run with a non-null TO.
    return textWith0Tags;
  }

  public List<PhraseSearcherDescriptor> getDescriptors() {
    // Returns the matches from the last decorate call, or null if no search has run yet.
    return descriptors;
  }

}
