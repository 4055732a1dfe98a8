/*
 * Holds sign-in and connection state for MainActivity. onStart and onStop do nothing.
 */
package com.talnevan.net.android.wordhunt;

import android.content.Context;

/**
 * Sign-in and connection flags; pendingScore and resultCode start at -1, meaning nothing is pending.
 */
class BoardState {
    boolean resolving;

    boolean explicitSignIn;

    boolean signedIn;

    int errorCode;

    final MainActivity activity ;
    boolean connecting;

    int pendingScore;
    int resultCode;



    BoardState(MainActivity a) {
    	this.activity = a;
		connecting = false;
		resolving = false;
		explicitSignIn = false;
		signedIn = false;
		errorCode = 0;
		pendingScore = -1;
		resultCode = -1;
	}
           
    
      public void onStart(Context context) {           
	 }
    
  
	
   public void  onStop(Context context) {
    }
	
   
   /**
    * True only when no connection, resolution, sign-in or error is active and nothing is pending,
    * with pendingScore and resultCode at any negative value.
    */
   boolean isIdle() {
       return !connecting && !resolving && !explicitSignIn && !signedIn
               && errorCode == 0 && pendingScore < 0
               && resultCode < 0;
   }
}
