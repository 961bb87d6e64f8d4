/*
 * Holds the values shared by the screens and startup code: timings, sound resources, settings keys
 * and the category names.
 */
package com.galtalix.hangman;

public class Constants {
	public static final long MIN_MANAGE_TIME = 600;

	/**
	 * Length of each sprite fade: a layout's sprites when it is shown or hidden, and the letter keys
	 * when a new word starts.
	 */
	public static final int ANIMATION_DURATION = 400;

	/**
	 * Sound resource ids that LogoActivity passes to SoundEngine.initialize together with
	 * SOUND_VOLUME.
	 */
	public static final int[] SFX = { R.raw.applause, R.raw.click, R.raw.lose, R.raw.right_answer, R.raw.settings_switch, R.raw.start_theme,
			R.raw.wrong_answer };
	public static final String APP_NAME = "Hangman";
	
	public static final float SOUND_VOLUME = 10.0f;
	/**
	 * Settings key for the sound toggle. Every reader defaults it to true, so sound is on until
	 * the user turns it off.
	 */
	public static final String SOUND_ON = "sound_on";

	/**
	 * Settings key for the chosen category. The stored int is used directly as an index into
	 * CATEGORIES, with a default of 0.
	 */
	public static final String CATEGORY = "category";
	
	public static final int[] COLORS = {-1, -8416805, -5450184, -14390981};
	
	/**
	 * Stored category numbers index this array, so reordering or removing entries changes or
	 * breaks the meaning of values already saved in settings.
	 */
	public static final String[] CATEGORIES = {"ZOO ANIMALS", "DOG BREEDS", "ANIMATED TV SHOWS", 
		"UNUSUAL COMPETITIONS AND SPORTS", "TOP U.S. CITIES TO OWN A HOME", "GREAT NOVELS", 
		"NAME THE GAME", "CELEBS BEHAVING BADLY", "CLASSIC ROCK/POP SONGS", "SEA CREATURES", 
		"MAGAZINES", "WORDS WE BORROW FROM FRENCH", "COUNTRIES OF THE WORLD", "CAR BRANDS", 
		"FRUITS AND VEGETABLES", "1980s TV SHOWS", "CHRISTMAS CAROLS", "BOTANICA", 
		"WORDS WE BORROW FROM ITALIAN", "CHILDHOOD CANDY FAVORITES", "1990s TV SHOWS", 
		"FAMOUS OUTLAWS", "LAS VEGAS", "PRO SPORTS TEAMS", "COLORS", 
		"BASEBALL GREATS", "TOP ACTION MOVIES", "CAPITAL CITIES", "1950s FILM NOIR", "ENGLAND",};
}
