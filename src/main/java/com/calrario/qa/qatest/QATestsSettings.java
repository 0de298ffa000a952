package com.calrario.qa.qatest;

/**
 * QA tests settings handed to the editor with its login data.
 */
public class QATestsSettings {
}
