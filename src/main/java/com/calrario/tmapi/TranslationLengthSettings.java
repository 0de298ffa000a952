package com.calrario.tmapi;

/**
 * Translation length settings of a project.
 */
public class TranslationLengthSettings {
}
