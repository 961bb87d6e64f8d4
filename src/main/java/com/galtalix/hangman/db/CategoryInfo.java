/*
 * Holds per-category lost, won and total word counts, filled in by GameDB.getStat.
 */
package com.galtalix.hangman.db;

public class CategoryInfo {
	public int lose;
	public int win;
	public int total;
}
