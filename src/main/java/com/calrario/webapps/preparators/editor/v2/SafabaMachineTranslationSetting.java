package com.calrario.webapps.preparators.editor.v2;

/**
 * Settings for Safaba machine translation.
 */
public class SafabaMachineTranslationSetting {
}
