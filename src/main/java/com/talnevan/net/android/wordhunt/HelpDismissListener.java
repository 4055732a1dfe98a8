/*
 * Closing the help dialog stores HELP as false in the WORDHUNT_GRID preferences, so onCreateView
 * stops opening help automatically. commit writes the value before returning.
 */
package com.talnevan.net.android.wordhunt;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

class HelpDismissListener implements DialogInterface.OnClickListener {
	final BoardFragment board;
	HelpDismissListener(BoardFragment board) {
		this.board = board;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		SharedPreferences settings = board.getActivity().getSharedPreferences("WORDHUNT_GRID",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putBoolean("HELP", false);
		editor.commit();
	}
}
