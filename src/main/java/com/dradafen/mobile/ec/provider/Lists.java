/*
 * Supplies a typed, empty ArrayList through a static generic factory, so the element type is
 * inferred at the call site.
 */
package com.dradafen.mobile.ec.provider;

import java.util.ArrayList;

/**
 * Static utility methods for creating {@link ArrayList} instances.
 */
public class Lists {

	/**
	 * Creates a <i>mutable</i>, empty {@code ArrayList} instance.
	 */
	@SuppressWarnings("unchecked")
	public static <E> ArrayList<E> newArrayList() {
		return new ArrayList<E>();
	}

}
