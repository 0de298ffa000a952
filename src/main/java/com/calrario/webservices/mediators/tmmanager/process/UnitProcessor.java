/*
 * Prepares one unit's text for XML parsing, then lets TmManagerStaxParser rewrite it under three
 * fixed tag instructions and returns the result. The text goes through TextUtils.closeTags,
 * attribute quoting and an &nbsp; replacement before it is wrapped in a <text> root. The main
 * method runs this on a sample string.
 */
package com.calrario.webservices.mediators.tmmanager.process;

import com.calrario.common.exception.ExceptionUtil;
import com.calrario.common.text.TextUtils;
import com.calrario.webservices.mediators.tmmanager.TmManagerStaxParser;
import com.calrario.webservices.mediators.tmmanager.objects.TagInstruction;
import com.calrario.webservices.mediators.tmmanager.xmlStaxParsers.NotClosingTagsException;
import com.calrario.webservices.mediators.tmmanager.xmlStaxParsers.TooManyClosingTagsException;

import java.util.HashMap;
import java.util.Map;

import javax.xml.stream.XMLStreamException;

public class UnitProcessor {

  public static String cleanUpTheUnit(String unitText)
      throws XMLStreamException, NotClosingTagsException, TooManyClosingTagsException {

    TagInstruction tagInstruction1 = new TagInstruction("*", TagInstruction.ACTION_REMOVE, true);
    TagInstruction tagInstruction2 =
        new TagInstruction("SPAN CLASS=\"zTags\"", TagInstruction.ACTION_REMOVE, false);
    TagInstruction tagInstruction3 = new TagInstruction(" ", TagInstruction.ACTION_LEAVE, true);

    // The map is keyed by each instruction's tag id, so a repeated id keeps only the last
    // instruction put.
    Map<String, TagInstruction> tagInstructions = new HashMap<String, TagInstruction>();
    tagInstructions.put(tagInstruction1.getTagId(), tagInstruction1);
    tagInstructions.put(tagInstruction2.getTagId(), tagInstruction2);
    tagInstructions.put(tagInstruction3.getTagId(), tagInstruction3);

    unitText = TextUtils.closeTags(unitText);
    // quote unquoted attribute values inside tags
    unitText = unitText.replaceAll("( [a-zA-Z]+)=([a-zA-Z]+)(?=[^<]*>)", "$1=\"$2\"");
    // &nbsp; is not one of the entities XML predefines, so the XML parser would reject it if it
    // were left in.
    unitText = unitText.replaceAll("&nbsp;", " ");

    // The wrapper gives the parser one root element even when the unit mixes plain text with
    // several elements.
    TmManagerStaxParser parser = new TmManagerStaxParser("<text>" + unitText + "</text>");
    unitText = parser.parseUpdatedUnit(tagInstructions);

    return unitText;
  }

  public static void main(String[] args) {
    String textOfUnit =
        "cos &lt;&gt; <span class=\"zTags\" contentEditable=\"false\">&lt;g id=\"1\"&gt;cos&lt;/g&gt;</span> <span class=\"spell\">suggestion</span>";
    try {
      UnitProcessor.cleanUpTheUnit(textOfUnit);
    } catch (XMLStreamException e) {
      System.out.println(ExceptionUtil.getStackTrace(e));
    } catch (NotClosingTagsException e) {
      System.out.println(ExceptionUtil.getStackTrace(e));
    } catch (TooManyClosingTagsException e) {
      System.out.println(ExceptionUtil.getStackTrace(e));
    }
  }
}
