/*
 * Immutable group of three flags fixed at construction. The getters only read them back, so a
 * different setting needs a new instance.
 */
package com.calrario.tm.db;

/**
 * Which looser memory matches a document allows: reversed language pairs and language variants.
 */
public class MemoryMatchingOptions {

	private final boolean allowReverseMatching;
	private final boolean allowVariantMatchingForSource;
	private final boolean allowVariantMatchingForTarget;

	/**
	 * All three arguments are booleans, so order matters: reverse, then source variants, then
	 * target variants. Swapping two still compiles.
	 */
	public MemoryMatchingOptions(boolean allowReverseMatching, boolean allowVariantMatchingForSource,
			boolean allowVariantMatchingForTarget) {
		this.allowReverseMatching = allowReverseMatching;
		this.allowVariantMatchingForSource = allowVariantMatchingForSource;
		this.allowVariantMatchingForTarget = allowVariantMatchingForTarget;
	}

	public boolean isAllowReverseMatching() {
		return allowReverseMatching;
	}

	public boolean isAllowVariantMatchingForSource() {
		return allowVariantMatchingForSource;
	}

	public boolean isAllowVariantMatchingForTarget() {
		return allowVariantMatchingForTarget;
	}
}
