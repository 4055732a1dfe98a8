/*
 * Handles a dialog's Close button by doing nothing, so the dialog is simply dismissed.
 */
package com.talnevan.net.android.wordhunt;

import android.content.DialogInterface;

class CloseListener implements DialogInterface.OnClickListener {
	final BoardFragment board;
	CloseListener(BoardFragment board) {
		this.board = board;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
