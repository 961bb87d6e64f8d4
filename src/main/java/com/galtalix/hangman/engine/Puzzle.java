/*
 * Plain holder for one puzzle: its id, word or phrase, and category.
 */
package com.galtalix.hangman.engine;

public class Puzzle {

	public int id;
	public String name;
	public int category;
	
}
