/*
 * Two constants that give a Tu's display text, SOURCE from getSrcText and TARGET from getTuText.
 * Both reduce the text with TextUtils.createTextElementOnlyForm and then apply
 * processCharacterEntities with false twice in a row. ConcordanceTableCreator uses one constant
 * for the searched side and the other for the opposite column.
 */
package com.calrario.webapps.utils.common.decorators;

import com.calrario.common.text.TextUtils;
import com.calrario.common.xml.XMLUtils;
import com.calrario.tm.db.tu.Tu;

public enum ConcordanceTextProcessor {
  SOURCE {
    @Override public String process(Tu rec) {
      String source = TextUtils.createTextElementOnlyForm(rec.getSrcText());
      source = XMLUtils.processCharacterEntities(source, false);
      source = XMLUtils.processCharacterEntities(source, false);
      return source;
    }
  },
  TARGET {
    @Override public String process(Tu rec) {
      String target = TextUtils.createTextElementOnlyForm(rec.getTuText());
      target = XMLUtils.processCharacterEntities(target, false);
      target = XMLUtils.processCharacterEntities(target, false);
      return target;
    }
  };

  public abstract String process(Tu rec);
}
