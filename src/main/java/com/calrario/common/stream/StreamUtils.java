/*
 * Wraps close and flush for streams, StAX readers and StAX writers, catching only their checked
 * exceptions; runtime exceptions still reach the caller.
 */
package com.calrario.common.stream;

import java.io.Closeable;
import java.io.Flushable;
import java.io.IOException;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;
import javax.xml.stream.XMLStreamWriter;

import com.calrario.common.XTMLogger;

/**
 * Flushes and closes streams quietly, for finally blocks: null is skipped and a failure is only logged.
 */
public final class StreamUtils {

	private static XTMLogger logger = new XTMLogger(StreamUtils.class);

	private StreamUtils() {
	}

	public static void closeCloseable(Closeable closeable) {
		try {
			if (closeable != null) {
				closeable.close();
			}
		} catch (IOException e) {
			// Logs only the exception's text, without its stack trace.
			logger.warn("Unable to close stream: " + e);
		}
	}

	/**
	 * XMLStreamReader is not Closeable, hence its own overload; closing it leaves the stream it
	 * reads from open.
	 */
	public static void closeCloseable(XMLStreamReader reader) {
		try {
			if (reader != null) {
				reader.close();
			}
		} catch (XMLStreamException e) {
			logger.warn("Unable to close XML reader: " + e);
		}
	}

	/**
	 * Closing an XMLStreamWriter leaves its underlying output open, so that output must be closed
	 * separately.
	 */
	public static void closeCloseable(XMLStreamWriter writer) {
		try {
			if (writer != null) {
				writer.close();
			}
		} catch (XMLStreamException e) {
			logger.warn("Unable to close XML writer: " + e);
		}
	}

	public static void flush(Flushable flushable) {
		try {
			if (flushable != null) {
				flushable.flush();
			}
		} catch (IOException e) {
			logger.warn("Unable to flush stream: " + e);
		}
	}

	/**
	 * Call this before closing the underlying output, or buffered XML may be lost.
	 */
	public static void flush(XMLStreamWriter writer) {
		try {
			if (writer != null) {
				writer.flush();
			}
		} catch (XMLStreamException e) {
			logger.warn("Unable to flush XML writer: " + e);
		}
	}
}
