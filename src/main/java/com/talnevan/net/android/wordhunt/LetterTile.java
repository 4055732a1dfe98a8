/*
 * Pairs a tile with its letter and draws that letter onto the tile in white, 40 pixels high.
 */
package com.talnevan.net.android.wordhunt;

class LetterTile {
	final BoardFragment board;
	CircleButton tile;
	String letter;

	LetterTile(BoardFragment board, CircleButton t, String l) {
		this.board = board;
		this.tile = t;
		this.letter = l;
		tile.setImageBitmap(board.renderLetter(letter, 40f, R.color.white));
	}
}
