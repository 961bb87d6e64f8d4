/*
 * Shows a table of won, lost and total word counts per category and lets the player reset them. On
 * creation a timer starts UpdateTask, which reads three per-category maps from GameDB off the main
 * thread and then installs a new StatsAdapter. The adapter reads those maps while it builds rows,
 * so it is created only after they are filled. The reset button asks for confirmation, then
 * DeleteTask sets all words back to unplayed and starts a fresh UpdateTask, so the table shows the
 * cleared counts.
 */
package com.galtalix.hangman;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.galtalix.hangman.db.CategoryInfo;
import com.galtalix.hangman.db.GameDB;
import com.agilengine.Base.AndroidActivity;
import com.agilengine.Base.Font;

import java.util.Timer;
import java.util.TimerTask;

public class StatScreen extends AndroidActivity implements
		View.OnClickListener {

	private ListView list;
	private StatsAdapter adapter;
	private Font font;
	private LayoutInflater mInflater;

	/**
	 * Filled by UpdateTask and keyed by the table's category number. A category with no matching
	 * words has no entry.
	 */
	private SparseArray<CategoryInfo> listWin;
	private SparseArray<CategoryInfo> listLose;
	private SparseArray<CategoryInfo> listTotal;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.stats);

		font = new Font(this, "fonts/bamboo.ttf");
		mInflater = LayoutInflater.from(this);

		findViewById(R.id.button_close).setOnClickListener(this);
		findViewById(R.id.button_reset).setOnClickListener(this);

		list = (ListView) findViewById(R.id.statsList);
		// Loading starts about 100 ms after creation. Until UpdateTask finishes, the list has no
		// adapter and shows nothing. The timer's thread ends once it has started the load.
		final Timer timer = new Timer();
		timer.schedule(new TimerTask() {

			@Override
			public void run() {
				new UpdateTask().execute();
				timer.cancel();
			}
		}, 100);
	}

	@Override
	public void onClick(View v) {
		Player.playClick();

		switch (v.getId()) {
		case R.id.button_close:
			finish();
			// Called right after finish to set the closing slide animation for this screen.
			overridePendingTransition(R.anim.my_slide_left_in,
					R.anim.my_slide_right_out);
			break;
		case R.id.button_reset:
			showConfirmationDialog();
			break;
		}
	}

	private void showConfirmationDialog() {
		AlertDialog.Builder bld = new AlertDialog.Builder(this);
		bld.setCancelable(true);

		bld.setTitle("Reset All Stats ?");

		bld.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				Player.playClick();
				// The database update runs off the main thread, and DeleteTask then reloads the
				// stats itself.
				new DeleteTask().execute();
				dialog.cancel();
			}
		});

		bld.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				Player.playClick();
				dialog.cancel();
			}
		});
		bld.setIcon(R.drawable.icon);
		AlertDialog alert = bld.create();
		alert.show();

	}

	private class DeleteTask extends AsyncTask<Void, Void, Void> {

		@Override
		protected Void doInBackground(Void... params) {
			GameDB.getInstance().resetAllWords();
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			// Runs on the main thread once the reset is done, so the reload sees status 1
			// everywhere and the win and lose maps come back empty.
			new UpdateTask().execute();
		}

	}

	private class UpdateTask extends AsyncTask<Void, Void, Void> {

		@Override
		protected Void doInBackground(Void... params) {
			// status 3 = won, 2 = lost, 0 = all words
			listWin = GameDB.getInstance().getStat(3);
			listLose = GameDB.getInstance().getStat(2);
			listTotal = GameDB.getInstance().getStat(0);
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			// The adapter is created here, after doInBackground has set all three maps, because
			// StatsAdapter reads them directly.
			adapter = new StatsAdapter();
			list.setAdapter(adapter);
		}

	}

	/**
	 * Builds rows without reusing convertView: each call inflates a new view and reads the three
	 * maps.
	 */
	private class StatsAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			// One header row, one row per category and one footer row.
			return Constants.CATEGORIES.length + 2;
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Row 0 is the header and row 31 the footer. Any other row shows category position-1,
			// so row 5 shows CATEGORIES[4].
			return position == 0 ? createTitle(parent)
					: position == 31 ? createFooter(parent) : createItem(parent,
							position - 1);
		}

		private View createTitle(ViewGroup parent) {
			View title = mInflater.inflate(R.layout.stats_title, parent, false);
			TextView name = (TextView) title.findViewById(R.id.title_name);
			TextView total = (TextView) title.findViewById(R.id.title_total);
			name.setTypeface(font.typeface);
			total.setTypeface(font.typeface);
			return title;
		}

		private View createItem(ViewGroup parent, int position) {
			View item = mInflater
					.inflate(R.layout.stats_item, parent, false);
			TextView name = (TextView) item.findViewById(R.id.item_name);
			TextView win = (TextView) item.findViewById(R.id.item_win);
			TextView lose = (TextView) item.findViewById(R.id.item_lost);
			TextView total = (TextView) item.findViewById(R.id.item_total);
			name.setText(Constants.CATEGORIES[position]);
			name.setTypeface(font.typeface);

			// Each map holds only categories that have matching rows, so a missing entry means
			// zero. For example, a category with no won words has no entry in listWin and shows 0.
			CategoryInfo w = listWin.get(position);
			CategoryInfo l = listLose.get(position);
			CategoryInfo t = listTotal.get(position);
			if (w != null)
				win.setText("" + w.win);
			else win.setText("0");
			
			if (l != null)
				lose.setText("" + l.lose);
			else lose.setText("0");
			
			if (t != null)
				total.setText("" + t.total);
			else total.setText("0");

			// Colors alternate by category index: indexes 0, 2 and 4 are green, and odd ones are
			// white.
			if (position % 2 == 0){
				name.setTextColor(Color.GREEN);
				win.setTextColor(Color.GREEN);
				lose.setTextColor(Color.GREEN);
				total.setTextColor(Color.GREEN);
			}
			else {
				name.setTextColor(Color.WHITE);
				win.setTextColor(Color.WHITE);
				lose.setTextColor(Color.WHITE);
				total.setTextColor(Color.WHITE);
			}
			return item;
		}

		private View createFooter(ViewGroup parent) {
			View footer = mInflater.inflate(R.layout.stats_footer, parent,
					false);
			TextView name = (TextView) footer.findViewById(R.id.footer_name);
			TextView win = (TextView) footer.findViewById(R.id.footer_win);
			TextView lose = (TextView) footer.findViewById(R.id.footer_lost);
			TextView total = (TextView) footer.findViewById(R.id.footer_total);
			name.setTypeface(font.typeface);

			// The totals sum every entry of each map. For example, wins of 2 and 3 in two
			// categories give 5.
			int w = 0;
			int l = 0;
			int t = 0;
			for(int i = 0; i < listWin.size(); i++){
				w += listWin.valueAt(i).win;
			}
			
			for(int i = 0; i < listLose.size(); i++){
				l += listLose.valueAt(i).lose;
			}
			
			for(int i = 0; i < listTotal.size(); i++){
				t += listTotal.valueAt(i).total;
			}
			
			win.setText(""+w);
			lose.setText(""+l);
			total.setText(""+t);
			
			return footer;
		}

	}

}
