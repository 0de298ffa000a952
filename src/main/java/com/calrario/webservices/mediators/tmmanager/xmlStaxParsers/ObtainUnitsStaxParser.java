/*
 * Reads a page of memory units from a StAX reader into a MemoryUnits collection. The <memoryUnits>
 * root supplies paging attributes. Each <memoryUnit> must hold id, tuId, source, target and state
 * in that order, and a state field walks this sequence, advancing on end tags. Inline elements
 * inside source and target are passed to the current MemoryUnit as tags with their attributes. A
 * unit joins the collection at its </memoryUnit>. parse takes the tag-instruction map that every
 * MemoryUnit is built with, and getMemoryUnits is read afterwards.
 */
package com.calrario.webservices.mediators.tmmanager.xmlStaxParsers;

import com.calrario.common.XTMLogger;
import com.calrario.common.exception.ExceptionUtil;
import com.calrario.webservices.mediators.tmmanager.objects.MemoryUnit;
import com.calrario.webservices.mediators.tmmanager.objects.MemoryUnits;

import java.util.Map;

import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

public class ObtainUnitsStaxParser {

  private static XTMLogger logger = new XTMLogger(ObtainUnitsStaxParser.class);

  private XMLStreamReader xmlReader = null;

  /**
   * Set on each parse call and handed to every MemoryUnit created during that call.
   */
  private Map<String, String> tagInstructions;

  private MemoryUnits memoryUnits = null;

  /**
   * For each unit the state runs memory unit, id, tuId, source, target, state and back to memory
   * unit. The root state is left once, when <memoryUnits> opens.
   */
  private int state;

  private final static int STATE_MEMORY_UNITS = 0;

  private final static int STATE_MEMORY_UNIT = 1;

  private final static int STATE_ID = 2;

  private final static int STATE_TU_ID = 3;

  private final static int STATE_SOURCE = 4;

  private final static int STATE_TARGET = 5;

  private final static int STATE_STATE = 6;

  private final static String MEMORY_UNITS = "memoryUnits";

  private final static String MEMORY_UNIT = "memoryUnit";

  private final static String ID = "id";

  private final static String TU_ID = "tuId";

  private final static String SOURCE = "source";

  private final static String TARGET = "target";

  private final static String STATE = "state";

  private static final String ATTR_UNITS_COUNT = "unitsCount";

  private static final String ATTR_FIRST_UNIT = "firstUnit";

  private static final String ATTR_UNITS_PER_PAGE = "unitsPerPage";

  /**
   * The unit under construction. It is created at <memoryUnit>, filled by text and tag events, and
   * added to memoryUnits at </memoryUnit>.
   */
  private MemoryUnit memoryUnit;

  public ObtainUnitsStaxParser(XMLStreamReader xmlReader) {
    this.xmlReader = xmlReader;
    state = STATE_MEMORY_UNITS;
    memoryUnits = new MemoryUnits();
  }

  public void parse(Map<String, String> tagInstructions) throws XMLStreamException {
    this.tagInstructions = tagInstructions;
    for (int event = xmlReader.next(); event != XMLStreamConstants.END_DOCUMENT; event =
        xmlReader.next()) {
      switch (event) {
        case XMLStreamConstants.START_ELEMENT:
          processStartElement(xmlReader.getLocalName());
          break;
        case XMLStreamConstants.END_ELEMENT:
          processEndElement(xmlReader.getLocalName());
          break;
        case XMLStreamConstants.CHARACTERS:
        case XMLStreamConstants.CDATA:
          processText(xmlReader.getText());
          break;
      }
    }
  }

  private void processStartElement(String tagName) throws XMLStreamException {
    switch (state) {
      case STATE_MEMORY_UNITS:
        if (MEMORY_UNITS.equals(tagName)) {
          readMemoryUnitsAttribute();
          state = STATE_MEMORY_UNIT;
        } else {
          throw new XMLStreamException(
              "File corrupt: invalid state for new elements (STATE_MEMORY_UNITS).");
        }
        break;

      case STATE_MEMORY_UNIT:
        // A new unit replaces the previous reference; the old unit was already added at its end
        // tag.
        if (MEMORY_UNIT.equals(tagName)) {
          memoryUnit = new MemoryUnit(tagInstructions);
          state = STATE_ID;
        } else {
          throw new XMLStreamException("File corrupt: invalid state for new elements.");
        }
        break;

      case STATE_ID:
        if (!ID.equals(tagName)) {
          throw new XMLStreamException("File corrupt: invalid state for new elements.");
        }
        break;

      case STATE_TU_ID:
        if (!TU_ID.equals(tagName)) {
          throw new XMLStreamException("File corrupt: invalid state for new elements.");
        }
        break;

      // The <source> start tag itself is skipped. Any other element here, for example <g id="1">,
      // is recorded as a source tag with its attribute string.
      case STATE_SOURCE:
        if (!SOURCE.equals(tagName)) {
          memoryUnit.addSourceTag(tagName, readAttributes());
        }
        break;

      case STATE_TARGET:
        if (!TARGET.equals(tagName)) {
          memoryUnit.addTargetTag(tagName, readAttributes());
        }
        break;

      case STATE_STATE:
        if (!STATE.equals(tagName)) {
          throw new XMLStreamException("File corrupt: invalid state for new elements.");
        }
        break;

      default:
        throw new XMLStreamException("File corrupt: invalid state for new elements.");
    }
  }

  private void processEndElement(String tagName) throws XMLStreamException {

    switch (state) {
      case STATE_MEMORY_UNITS:
        break;
      // This state is reached again after </state>, so this end tag closes the unit and stores it.
      // </memoryUnits> also arrives here and is ignored by the name check.
      case STATE_MEMORY_UNIT:
        if (MEMORY_UNIT.equals(tagName)) {
          memoryUnits.add(memoryUnit);
        }
        break;
      // Sequence states move forward only on the expected end tag, so an element out of order
      // throws.
      case STATE_ID:
        if (!ID.equals(tagName)) {
          throw new XMLStreamException("File corrupt: invalid state for new elements.");
        }
        state = STATE_TU_ID;
        break;
      case STATE_TU_ID:
        if (!TU_ID.equals(tagName)) {
          throw new XMLStreamException("File corrupt: invalid state for new elements.");
        }
        state = STATE_SOURCE;
        break;
      // </source> moves on to target; any other end tag closes an inline tag opened inside source.
      case STATE_SOURCE:
        if (SOURCE.equals(tagName)) {
          state = STATE_TARGET;
        } else {
          memoryUnit.closeSourceTag(tagName);
        }
        break;
      case STATE_TARGET:
        if (TARGET.equals(tagName)) {
          state = STATE_STATE;
        } else {
          memoryUnit.closeTargetTag(tagName);
        }
        break;
      case STATE_STATE:
        if (!STATE.equals(tagName)) {
          throw new XMLStreamException("File corrupt: invalid state for new elements.");
        }
        state = STATE_MEMORY_UNIT;
        break;
      default:
        throw new XMLStreamException("File corrupt: invalid state for end elements.");
    }
  }

  /**
   * Each text or CDATA event in a field state is forwarded to the matching setter or adder. Text
   * seen in the two outer states is dropped.
   */
  private void processText(String text) {
    switch (state) {
      case STATE_ID:
        memoryUnit.setId(text);
        break;
      case STATE_TU_ID:
        memoryUnit.setTuId(text);
        break;
      case STATE_SOURCE:
        memoryUnit.addSourceText(text);
        break;
      case STATE_TARGET:
        memoryUnit.addTargetText(text);
        break;
      case STATE_STATE:
        memoryUnit.setState(text);
        break;
    }
  }

  /**
   * Values are parsed only to check that they are integers. unitsCount and unitsPerPage keep the
   * original string, while firstUnit is stored one higher; for example, firstUnit="20" becomes
   * "21". A non-numeric or out-of-int-range value is logged and that setter is skipped. Unknown
   * attributes are ignored.
   */
  private void readMemoryUnitsAttribute() {
    int attribCount = xmlReader.getAttributeCount();
    for (int i = 0; i < attribCount; i++) {
      if (ATTR_UNITS_COUNT.equals(xmlReader.getAttributeLocalName(i))) {
        try {
          Integer.parseInt(xmlReader.getAttributeValue(i));
          memoryUnits.setUnitsCount(xmlReader.getAttributeValue(i));
        } catch (NumberFormatException e) {
          logger.error(ExceptionUtil.getStackTrace(e));
        }
      } else if (ATTR_FIRST_UNIT.equals(xmlReader.getAttributeLocalName(i))) {
        try {
          int firstUnit = Integer.parseInt(xmlReader.getAttributeValue(i));
          memoryUnits.setFirstUnit(String.valueOf(firstUnit + 1));
        } catch (NumberFormatException e) {
          logger.error(ExceptionUtil.getStackTrace(e));
        }
      } else if (ATTR_UNITS_PER_PAGE.equals(xmlReader
          .getAttributeLocalName(i))) {
        try {
          Integer.parseInt(xmlReader.getAttributeValue(i));
          memoryUnits.setUnitsPerPage(xmlReader.getAttributeValue(i));
        } catch (NumberFormatException e) {
          logger.error(ExceptionUtil.getStackTrace(e));
        }
      }
    }
  }

  /**
   * Concatenates name="value" pairs with no separator; for example, id="1" and x="a" give
   * id="1"x="a". An element without attributes gives an empty string.
   */
  private String readAttributes() {
    StringBuffer attributes = new StringBuffer();

    int attribCount = xmlReader.getAttributeCount();
    for (int i = 0; i < attribCount; i++) {
      attributes.append(xmlReader.getAttributeLocalName(i)).append("=\"")
          .append(xmlReader.getAttributeValue(i)).append("\"");
    }
    return attributes.toString();
  }

  public MemoryUnits getMemoryUnits() {
    return memoryUnits;
  }
}
