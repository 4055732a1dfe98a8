/*
 * Activity that lists GameSettings.highScores in a table under a header row, built once in
 * onCreate.
 */
package com.talnevan.net.android.wordhunt;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

public class Scores extends Activity {

	TableLayout table;
	Context activityContext = null;

	/**
	 * Rebuilds the table from scratch: a header row, then one row for each entry in
	 * GameSettings.highScores, in list order.
	 */
	void populateTable() {
		table.removeAllViews();

		TableRow rv = new TableRow(getApplicationContext());
		TextView tv = new TextView(getApplicationContext());
		tv.setTextSize(30);
		tv.setText("Top 10 scores");
		tv.setPadding(20, 20, 20, 20);
		tv.setTextColor(Color.BLUE);
		rv.addView(tv);
		table.addView(rv);

		// The number of rows follows the list size, not the ten in the header; an empty list
		// leaves only the header.
		for (int index = 0; index < GameSettings.highScores.size(); index++) {
			addScoreRow(GameSettings.highScores.get(index));
		}
	}

	/**
	 * Each score becomes its own single-cell row, added below the rows already in the table.
	 */
	void addScoreRow(int score) {
		TableRow rv = new TableRow(getApplicationContext());
		TextView tv = new TextView(getApplicationContext());
		tv.setTextColor(Color.BLACK);
		tv.setTextSize(20);
		tv.setText(String.valueOf(score));
		tv.setPadding(20, 20, 20, 20);
		rv.addView(tv);
		table.addView(rv);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before findViewById, or table would be null and populateTable
		// would fail.
		setContentView(R.layout.scores);
		activityContext = this;
		table = (TableLayout) findViewById(R.id.tablevw);
		populateTable();
	}

}
