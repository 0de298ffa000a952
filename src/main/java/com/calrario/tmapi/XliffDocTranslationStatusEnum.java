package com.calrario.tmapi;

/**
 * Translation status of an XLIFF document.
 */
public enum XliffDocTranslationStatusEnum {
}
