package com.calrario.tmapi;

/**
 * Status given to segments approved while an XLIFF file is unpacked.
 */
public enum ApproveSegmentStatusXTMEnum {
}
