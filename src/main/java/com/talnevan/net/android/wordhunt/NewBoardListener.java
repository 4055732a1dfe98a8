/*
 * Handles the New Board dialog button by emptying the old letter list and then calling resetBoard.
 */
package com.talnevan.net.android.wordhunt;

import android.content.DialogInterface;

class NewBoardListener implements DialogInterface.OnClickListener {
	final BoardFragment board;
	NewBoardListener(BoardFragment board) {
		this.board = board;
	}


	@Override
	public void onClick(DialogInterface dialog, int which) {
		board.letterTiles.clear();
		board.resetBoard();
	}
}
