/*
 * Stand-in for the maker's server library. The app makes no instance, so getInstance returns null.
 */
package com.galtalix.libserver;

public class AFServerLib {
	private static AFServerLib instance;

	public static AFServerLib getInstance() {
		return instance;
	}

	public void close() {
		instance = null;
	}
}
