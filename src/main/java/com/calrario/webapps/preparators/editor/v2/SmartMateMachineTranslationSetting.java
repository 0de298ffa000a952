package com.calrario.webapps.preparators.editor.v2;

/**
 * Settings for SmartMate machine translation.
 */
public class SmartMateMachineTranslationSetting {
}
