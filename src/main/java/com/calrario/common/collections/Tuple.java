package com.calrario.common.collections;

import java.util.Objects;

/**
 * An unchangeable pair of values; two tuples are equal when both their values are.
 */
public class Tuple<L, R> {

	private final L left;
	private final R right;

	public Tuple(L left, R right) {
		this.left = left;
		this.right = right;
	}

	public L getLeft() {
		return left;
	}

	public R getRight() {
		return right;
	}

	@Override
	public boolean equals(Object obj) {
		// instanceof is false for null, so equals(null) gives false. Type arguments are erased, so
		// only the values decide.
		if (!(obj instanceof Tuple)) {
			return false;
		}
		Tuple<?, ?> other = (Tuple<?, ?>) obj;
		return Objects.equals(left, other.left) && Objects.equals(right, other.right);
	}

	@Override
	public int hashCode() {
		// Built from the same two values as equals, so equal tuples give equal hashes.
		return Objects.hash(left, right);
	}
}
