package com.calrario.webapps.preparators.editor.v2;

/**
 * Settings for Tauyou machine translation.
 */
public class TauyouMachineTranslationSetting {
}
