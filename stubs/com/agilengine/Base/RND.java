/*
 * Stand-in for the agilengine engine's random helper.
 */
package com.agilengine.Base;

import java.util.Random;

public class RND {
	private static final Random random = new Random();

	public static int getRandomBetweenIncluded(int min, int max) {
		return min + random.nextInt(max - min + 1);
	}
}
