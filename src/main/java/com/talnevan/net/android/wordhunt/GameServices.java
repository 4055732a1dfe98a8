/*
 * Sign-in, score submission, leaderboard and achievements callbacks that BoardFragment calls.
 */
package com.talnevan.net.android.wordhunt;

public interface GameServices {
	void showAchievements();

	void showLeaderboard();

	void signIn();

	void signOut();

	void submitScore(int score);
}
