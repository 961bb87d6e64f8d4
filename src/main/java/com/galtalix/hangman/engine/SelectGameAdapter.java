/*
 * Supplies one list row per name in Constants.CATEGORIES, in the given font, with the position
 * serving as both item and id. The stored category is read once in the constructor, so a later
 * change shows only in a new adapter.
 */
package com.galtalix.hangman.engine;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galtalix.hangman.Constants;
import com.galtalix.hangman.R;
import com.agilengine.Base.Font;
import com.agilengine.Base.GameSettings;

public class SelectGameAdapter extends BaseAdapter {
	private LayoutInflater mInflater;
	
	private Font font;
	private int currentCategory;
	
	public SelectGameAdapter(GameSettings settings, Context context, Font font) {
		mInflater = LayoutInflater.from(context);
		this.font = font;
		currentCategory = settings.getInt(Constants.CATEGORY, 0);
	}
	
	public int getCount() {
		return Constants.CATEGORIES.length;
	}

	public Object getItem(int position) {
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		// Every call inflates a new row, so colour and tag are always set here for both cases.
		View v = mInflater.inflate(R.layout.select_game_item, parent, false);
		
		TextView tv = (TextView) v.findViewById(R.id.select_name);
		tv.setTypeface(font.typeface);
		tv.setText(Constants.CATEGORIES[position]);
		
		// the current category is highlighted and carries no tag
		if (position == currentCategory) { 
			tv.setTextColor(0xFFACD638);
			v.setTag(null);
		}
		else {
			tv.setTextColor(Color.WHITE);
			// The tag is the row position boxed as an Integer, which is the category index.
			v.setTag(position);
		}

		return v;
	}
	
}
