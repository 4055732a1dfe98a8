/*
 * Two callbacks that MainActivity implements: show its main fragment and start sign-in.
 */
package com.talnevan.net.android.wordhunt;

public interface MainCallbacks {
	void showMainFragment();
	void startSignIn();
}
