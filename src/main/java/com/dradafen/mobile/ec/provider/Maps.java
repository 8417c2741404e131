/*
 * Supplies a typed, empty HashMap through a static generic factory, so the key and value types are
 * inferred at the call site.
 */
package com.dradafen.mobile.ec.provider;

import java.util.HashMap;

/**
 * Static utility methods for creating {@link HashMap} instances.
 */
public class Maps {

	/**
	 * Creates a <i>mutable</i>, empty {@code HashMap} instance.
	 */
	public static <K, V> HashMap<K, V> newHashMap() {
		return new HashMap<K, V>();
	}

}
