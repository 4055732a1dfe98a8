package com.talnevan.net.android.wordhunt;

import android.support.v4.app.Fragment;

/**
 * Keeps the sign-in state that MainActivity hands it; nothing shows it, so it has no view.
 */
public class StatusFragment extends Fragment {
	/**
	 * Stored only; nothing in this class calls it.
	 */
	MainCallbacks listener;
	boolean signInVisible = true;

	public void setListener(MainCallbacks listener) {
		this.listener = listener;
	}

	public void setSignInVisible(boolean visible) {
		signInVisible = visible;
	}
}
