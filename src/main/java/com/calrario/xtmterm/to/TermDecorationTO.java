package com.calrario.xtmterm.to;

/**
 * Text with each found term marked as {@code <mrk id="termId">term</mrk>}.
 */
public class TermDecorationTO {
	private String decoratedText;

	public String getDecoratedText() {
		return decoratedText;
	}

	public void setDecoratedText(String decoratedText) {
		this.decoratedText = decoratedText;
	}
}
