/*
 * Holds one process-wide static int that starts at 0 and lasts only as long as the process.
 */
package com.dradafen.mobile.ec.counter;

public class GlobalCounter {
	/**
	 * Public and mutable, so any class can read or overwrite it, and the value is lost when the
	 * process ends.
	 */
	public static int count = 0;
}
