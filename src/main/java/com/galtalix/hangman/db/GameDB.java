/*
 * Gives one shared access point to a SQLite table of words, each with a category and a play
 * status. initialize stores the context and opens the database, replacing a newly created file
 * with the copy bundled in assets. Every query after that uses the open db field. getPuzzleToPlay
 * picks the next word, updateState records its result, the count methods and getStat report
 * per-category totals, and resetAllWords clears all results. The instance methods are synchronized
 * on the one GameDB, so calls from the UI and from background tasks run one at a time.
 */
package com.galtalix.hangman.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;
import android.util.SparseArray;

import com.galtalix.hangman.engine.Puzzle;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class GameDB {

	public static final String TAG = GameDB.class.getSimpleName();

	private static final String DATABASE_NAME = "hangman_db";
	private static final int DATABASE_VERSION = 1;
	private static final String WORDS_TABLE = "words";

	private static GameDB instance;

	public Context mContext;
	private SQLiteDatabase db;
	private static final int IO_BUFFER_SIZE = 4 * 1024;

	// instance control section------------------------------------
	public synchronized static GameDB getInstance() {
		if (instance == null) {
			instance = new GameDB();
		}

		return instance;
	}
	
	/**
	 * True once getInstance has run, even if the database has not been opened yet.
	 */
	public static boolean inited(){
		return instance != null;
	}

	// open and close section---------------------------------------
	public synchronized void initialize(Context context){
		this.mContext = context;
		open(context);
	}
	
	/**
	 * Keeps a context that was already stored and opens with it. Only initialize replaces the
	 * context.
	 */
	public synchronized void open(Context context){
		if (mContext == null)
			mContext = context;
		this.open();
	}
	/**
	 * OpenHelper.onCreate runs only when no database exists, and it just sets needUpdate. The
	 * empty file is then closed, overwritten with the bundled copy, and reopened through a new
	 * helper. If the copy fails, the reopened database is empty and left at version 0, so the
	 * next open copies again. A database that can't be opened throws.
	 */
	private synchronized void open() {
		try {
			OpenHelper ohp = new OpenHelper(mContext);
			db = ohp.getWritableDatabase();

			// a freshly created database is replaced by the bundled copy
			if (ohp.needUpdate) {
				db.close();
				copyFromAssets();
				OpenHelper ohp2 = new OpenHelper(mContext);
				db = ohp2.getWritableDatabase();
				if (ohp2.needUpdate)
					db.setVersion(0);
			}

		} catch (SQLiteException ext) {
			ext.printStackTrace();
			throw ext;
		}
	}

	public synchronized void close() {
		// Does nothing when the database was never opened or is already closed.
		if (db != null && db.isOpen()) {
			db.close();

		}
	}
	
	/**
	 * This overwrites the database file with the asset of the same name, 4 KB at a time. It must
	 * run while db is closed. A failed copy deletes the file.
	 */
	public synchronized void copyFromAssets() {
		try {
			Log.e(DATABASE_NAME, "update database");
			File currentDB = mContext.getDatabasePath(DATABASE_NAME);
			// Try-with-resources closes both streams even when a read or write fails, before the
			// catch blocks run.
			try (InputStream in = mContext.getAssets().open(DATABASE_NAME);
					OutputStream out = new FileOutputStream(currentDB)) {
				byte[] buf = new byte[IO_BUFFER_SIZE];
				int len;
				while ((len = in.read(buf)) != -1) {
					out.write(buf, 0, len);
				}
			}
			// Returning here skips the delete below, so the delete runs only after an exception.
			return;

		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		mContext.deleteDatabase(DATABASE_NAME);
	}

	// status 1 = not played, 2 = lost, 3 = won
	public synchronized Puzzle getPuzzleToPlay(int category) {
		// The fields stay unset if no query finds a row, so a category with no words returns a
		// Puzzle whose name is null.
		Puzzle puzzle = new Puzzle();
		try {
			// Picks the lowest word_id that has never been played. Failing that, it takes the
			// lowest lost one, and then the lowest of any status. For example, with words 4 (won),
			// 7 (lost) and 9 (not played), it returns 9.
			Cursor c = db.query(WORDS_TABLE, new String[] { "word_id, name" },
					"category=" + category + " and status=1", null, null, null,
					"word_id asc");
			if (c.moveToFirst()) {
				puzzle.id = c.getInt(0);
				puzzle.name = c.getString(1);
				puzzle.category = category;
			}
			c.close();

		} catch (SQLException e) {
			Log.e(TAG, e.toString());
		}

		if (puzzle.name == null) {
			try {
				Cursor c = db.query(WORDS_TABLE, new String[] {
						"word_id, name" }, "category=" + category + " and status=2",
						null, null, null, "word_id asc");
				if (c.moveToFirst()) {
					puzzle.id = c.getInt(0);
					puzzle.name = c.getString(1);
					puzzle.category = category;
				}
				c.close();

			} catch (SQLException e) {
				Log.e(TAG, e.toString());
			}
		}

		if (puzzle.name == null) {
			try {
				Cursor c = db.query(WORDS_TABLE, new String[] {
						"word_id, name" }, "category=" + category, null, null, null,
						"word_id asc");
				if (c.moveToFirst()) {
					puzzle.id = c.getInt(0);
					puzzle.name = c.getString(1);
					puzzle.category = category;
				}
				c.close();

			} catch (SQLException e) {
				Log.e(TAG, e.toString());
			}
		}
		return puzzle;
	}

	public synchronized int getWordsTotal(int category) {
		int result = 0;
		try {
			Cursor c = db.query(WORDS_TABLE, new String[] { "count(word_id)" },
					"category=" + category, null, null, null, null);
			if (c.moveToFirst()) {
				result = c.getInt(0);
			}
			c.close();

		} catch (SQLException e) {
			Log.e(TAG, e.toString());
		}
		return result;
	}
	
	// state 0 counts all words of each category
	public synchronized SparseArray<CategoryInfo> getStat(int state){
		SparseArray<CategoryInfo> list = new SparseArray<CategoryInfo>();
		try {
			Cursor c;
			if (state != 0)
			c = db.query(WORDS_TABLE, new String[] {
					"category, count(word_id)" }, "status=" + state, null, "category", null,
					null);
			else
				c = db.query(WORDS_TABLE, new String[] {"category, count(word_id)" }, null, null, "category", null,
						null);
			if (c.moveToFirst()) {
				do{
					CategoryInfo info = new CategoryInfo();
					// Only the field matching state is set and the others stay 0. A state other
					// than 0, 2 or 3 yields entries with all fields at 0.
					if (state == 3)
						info.win = c.getInt(1);
					if (state == 2)
						info.lose = c.getInt(1);
					if (state == 0)
						info.total = c.getInt(1);
					// append falls back to an ordinary put if a key arrives out of order.
					list.append(c.getInt(0),info);
				}while(c.moveToNext());
				
			}
			c.close();

		} catch (SQLException e) {
			Log.e(TAG, e.toString());
		}
		return list;
	}

	public synchronized int getWordsPlayed(int category) {
		int result = 0;
		try {
			// Counts lost and won words together: with 3 won, 2 lost and 5 unplayed, it returns 5.
			Cursor c = db.query(WORDS_TABLE, new String[] { "count(word_id)" },
					"category=" + category + " and status<>1", null, null,
					null, null);
			if (c.moveToFirst()) {
				result = c.getInt(0);
			}
			c.close();

		} catch (SQLException e) {
			Log.e(TAG, e.toString());
		}
		return result;
	}

	// a won word keeps its state
	public synchronized void updateState(Puzzle puzzle, int state) {
		try {
			ContentValues cv = new ContentValues();
			cv.put("status", state);
			// The update matches at most the rows with this id, and none when the word is already
			// won.
			db.update(WORDS_TABLE, cv, "word_id=" + puzzle.id + " and status<>3", null);

		} catch (SQLiteException e) {

		} catch (IllegalStateException e) {

		}
	}

	/**
	 * needUpdate records that onCreate ran, which means this helper opened a database that did not
	 * exist or was at version 0.
	 */
	private static class OpenHelper extends SQLiteOpenHelper {

		public boolean needUpdate = false;

		OpenHelper(Context context) {
			super(context, DATABASE_NAME, null, DATABASE_VERSION);
		}

		@Override
		public void onOpen(SQLiteDatabase db) {
			super.onOpen(db);
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			// Dropping the table and calling onCreate sets needUpdate, so open replaces the file
			// with the bundled copy.
			db.execSQL("DROP TABLE IF EXISTS " + WORDS_TABLE);
			onCreate(db);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			needUpdate = true;
		}
	}

	public synchronized void resetAllWords() {
		try {
			ContentValues cv = new ContentValues();
			cv.put("status", 1);
			// Sets every played word back to 1, so getStat(3) and getStat(2) then return empty
			// maps and getWordsPlayed returns 0.
			db.update(WORDS_TABLE, cv, "status<>1", null);

		} catch (SQLiteException e) {

		} catch (IllegalStateException e) {

		}
	}
}
