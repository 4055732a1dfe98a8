/*
 * Runs the word hunt screen. It loads the word list into length buckets, shows the board and
 * status fragments, and handles sign-in through apiClient, a k built in onCreate with this
 * activity registered as both listener types. Scores arrive through submitScore, which keeps the
 * highest value in scoreTracker.pendingScore, passes at most one achievement id to c.g.a, and
 * passes the pending score on only while signed in. Otherwise the score stays pending until
 * a(Bundle) finds scoreTracker not idle. The flags signInRequested, isResolving and shouldResolve
 * are shared by startSignIn, signIn, the failure callback a(result) and onActivityResult, which
 * handles request code 9001.
 */
package com.talnevan.net.android.wordhunt;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.widget.Toast;

import com.google.android.gms.games.Player;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

public class MainActivity extends android.support.v4.app.FragmentActivity implements com.google.android.gms.common.api.m,
     com.google.android.gms.common.api.n, MainCallbacks, GameServices {
	
	
	/**
	 * loadWordList skips words of length 20 or more, since buckets exist only for lengths 0 to 19.
	 */
	static int maxWordLength = 20;
	
	/**
	 * Static, so every instance of the activity shares these buckets. Once loadWordList has run,
	 * index i holds an ArrayList<String> of the words with exactly i characters.
	 */
	static Object[] wordBuckets = new Object[maxWordLength];
	
    //################## Connection Management #############################
    /** The ApiClient used to interact with Google Play Games Services. */
    private com.google.android.gms.common.api.k apiClient;

    /**
     * Whether or not the user has requested to sign in.
     */
    private boolean signInRequested = false;

    /** Whether or not we're in the process of resolving a ConnectionResult */
    private boolean isResolving = false;

    /**
     * Whether or not a connection failure should still be resolved
     * automatically. Only the first failure is resolved this way.
     */
    private boolean shouldResolve = true;
    
    /** The following are the basic views and its properties that are used by the game ***/
	BoardFragment greetingFragment, secondaryFragment;
	
	StatusFragment statusFragment;
	
	/**
	 * Needs both a non-null apiClient and a true d(), so before onCreate builds the client this
	 * returns false.
	 */
	private boolean isSignedIn() {
        return (apiClient != null && apiClient.d());
    } 
	
	/** Callback from APIClient.ConnectionCallbacks. Called when the client is
     * temporarily in a disconnected state; reconnects.
     *
     * @param cause The reason for the disconnection.
     */
	
	@Override
    public void a(int cause) {
        Log.d( logTag, "onConnectionSuspended(): attempting to connect");
        apiClient.b();
    }

    /** Callback from APIClient.ConnectionCallbacks. Called when the client is
     * connected. Greets the player and uploads a pending score.
     *
     * @param connectionHint Bundle of data provided to clients by Google Play
     *            services. May be null if no content is available.
     */
	
	@Override
    public void a(Bundle connectionHint) {
        Log.d( logTag, "onConnected(): connected to Google APIs");
       
        // Both fragments hide their sign-in controls here; the failure callback and signOut show
        // them again.
        greetingFragment.setSignInVisible(false);
		statusFragment.setSignInVisible(false);
		
        Player p = com.google.android.gms.games.c.o.a( apiClient );
        
        String displayName;
        
        // A null player still gets a greeting, with ??? in place of the name.
        if ( p == null ) {
            Log.w( logTag, "mGamesClient.getCurrentPlayer() is NULL!" );
            displayName = "???";
        } 
        else {
            displayName = p.c();
        }

        greetingFragment.setGreeting( "Hello, " +  displayName );
        
        // A score that could not be passed on earlier is sent now, and the toast tells the player
        // it will be uploaded.
        if ( !scoreTracker.isIdle() ) {
        	submitPendingScore();
        	String message = getString( R.string.your_progress_will_be_uploaded );
            Toast.makeText( this, message,
                    Toast.LENGTH_LONG ).show();
        }
        
    }
    
    /**
     * Passes scoreTracker.pendingScore on only when isSignedIn holds. Otherwise the value is kept
     * for a(Bundle) to retry after a later connection. Both paths end with
     * scoreTracker.onStart(this).
     */
    void submitPendingScore() {
    	if ( !isSignedIn() ) {
    		scoreTracker.onStart( this );
    		return;
    	}
    	
		 com.google.android.gms.games.c.j.a( apiClient,
	            getString( R.string.leaderboard_word_scavenger_hunt   ), scoreTracker.pendingScore  );
		
		 // -1 marks that nothing is pending, so updateScore replaces it with any later score of 0
		 // or more.
		 scoreTracker.pendingScore = -1;
		 scoreTracker.onStart( this );
    }

	@Override
	public void a( com.google.android.gms.common.a result) {
		 
        Log.d( logTag, "onConnectionFailed(): attempting to resolve");
        // While a resolution is in progress, a further failure returns before touching the
        // greeting or the buttons.
        if (isResolving) {
            Log.d( logTag, "onConnectionFailed(): already resolving");
            return;
        }

        // if the sign-in button was clicked or if auto sign-in is enabled,
        // launch the sign-in flow
        if ( signInRequested || shouldResolve ) {
        	// Both flags are cleared before the attempt. After that, later failures are resolved
        	// only when startSignIn or signIn sets signInRequested again.
        	shouldResolve = false;
            signInRequested = false;
            isResolving = true;
            // 9001 is the request code that onActivityResult matches. A false result means no
            // resolution started, so isResolving is cleared to let the next failure try again.
            if ( !com.google.a.a.a.a.a( this, apiClient, result,
                    9001, getString( R.string.signin_other_error ) ) ) {
                isResolving = false;
            }
        } 
        
        // The signed-out greeting and sign-in buttons are shown even when a resolution has just
        // started.
        greetingFragment.setGreeting( getString( R.string.signed_out_greeting ) );
        greetingFragment.setSignInVisible( true );
        statusFragment.setSignInVisible(true);
    }
	
	final boolean debugEnabled = true;
	
	final String logTag = "TanC";
	
	/**
	 * While true, updateScore leaves pendingScore unchanged.
	 */
	boolean scoreLocked = false;
	
	/**
	 * Built during field initialisation, before onCreate runs, with this activity passed to its
	 * constructor.
	 */
	BoardState scoreTracker = new BoardState( this );
	
	@Override
	public void submitScore(int score) {
		// The order matters: updateScore raises pendingScore first, so submitPendingScore sends
		// the new best and not the old value. Example when signed in: pending 40 and score 55 give
		// pending 55 and the white ribbon id; then 55 is passed on and pending becomes -1.
		updateScore( score );
		
		awardScoreAchievement( score );
		
		submitPendingScore();
	}
	
	void showFragment( Fragment fragment ) {
		// replace swaps whatever fragment is in fragment_container for the given one.
		getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment ).commit();
	}
	
	/**
	 * Example: 85 fails the 90 test and matches 80, so only the gold id is passed to c.g.a, while
	 * 45 matches no branch. When not signed in, nothing is passed and nothing is kept for later.
	 */
	void awardScoreAchievement( int score ) {
		// Only the highest tier that applies is awarded. Scores from 0 to 49 earn nothing, and
		// only negative scores earn coal.
		if ( score >= 90 ) {
			if ( isSignedIn() ) {
    			com.google.android.gms.games.c.g.a( apiClient, getString( R.string.achievement_diamond )  );
    		}
		}
		else if ( score >= 80 ) {
    		if ( isSignedIn() ) {
    			com.google.android.gms.games.c.g.a( apiClient, getString( R.string.achievement_gold )  );
    		}
    	}
		else if ( score >= 70 ) {
    		if ( isSignedIn() ) {
    			com.google.android.gms.games.c.g.a( apiClient, getString( R.string.achievement_silver )  );
    		}
    	}
		else if ( score >= 60 ) {
    		if ( isSignedIn() ) {
    			com.google.android.gms.games.c.g.a( apiClient, getString( R.string.achievement_bronze )  );
    		}
    	}
		else if ( score >= 50 ) {
    		if ( isSignedIn() ) {
    			com.google.android.gms.games.c.g.a( apiClient, getString( R.string.achievement_white_ribbon )  );
    		}
    	}
		else if ( score < 0 ) {
			if ( isSignedIn() ) {
    			com.google.android.gms.games.c.g.a( apiClient, getString( R.string.achievement_coal ) );
    		}
    	}
		
	}
	
	
	@Override
	public void signOut() {
		 // Clearing signInRequested stops the next connection failure from being resolved on an
		 // old request.
		 signInRequested = false;

         // sign out.
         com.google.android.gms.games.c.c(apiClient);
         
         // c() runs only when d() is true, as in onStop, while c.c(apiClient) above runs
         // regardless.
         if ( apiClient.d() ) {
        	 apiClient.c();
         }
         
         // show sign-in button
         greetingFragment.setGreeting( getString( R.string.signed_out_greeting ) );
		 greetingFragment.setSignInVisible( true );
		 statusFragment.setSignInVisible(true);
         
	}
	
	
	
	/**
	 * Keeps the largest score seen. With pending 42, a score of 30 leaves 42 and a score of 60
	 * makes it 60.
	 */
	void updateScore( int score ) {
		if ( !scoreLocked ) {
			if ( scoreTracker.pendingScore < score ) {
	    		scoreTracker.pendingScore = score;
	    	}
		}
	}
	
	/**
	 * Fills wordBuckets from the raw words resource, read as UTF-8 with one word per line. Each
	 * line is filed under its own length: cat goes to index 3 and an empty line to index 0.
	 */
	void loadWordList() {
		
		// Every bucket gets a new empty list first, so a second call starts over instead of adding
		// duplicates.
		for( int index=0; index < maxWordLength ; index++ ) {
			wordBuckets[index] = new ArrayList<String>();
		}
		
		// try-with-resources closes the reader and the stream even when reading throws.
		try ( InputStream is = this.getResources().openRawResource( R.raw.words  );
	        	BufferedReader reader = new BufferedReader(new InputStreamReader( is, "UTF-8")) ) {
	        	for(;;) {
	        	    String line = reader.readLine();
	        	    if(line == null) 
	        	    {
	        	    	break;
	        	    }
	        	    // The length check keeps the index inside the 20-slot array, and longer lines
	        	    // are dropped.
	        	    if ( line.length() < maxWordLength ) {
	        	    	((ArrayList<String>) wordBuckets[ line.length() ] ).add(line);
	        	    }
	        	}
	        }
	        catch ( Exception e) {
	        	// On any exception, the lines read so far stay in their buckets, a toast shows the
	        	// message, and the activity carries on.
	        	Toast.makeText( this, "cannot open file error" + e.getMessage() , Toast.LENGTH_LONG).show();
	        }
		
		
	}
	
	@Override
	public void showMainFragment() {
		showFragment(greetingFragment);
	}

	@Override
	public void startSignIn() {
		// Unlike signIn, this runs no setup check; the flag lets the failure callback start a
		// resolution.
		signInRequested = true;
        apiClient.b();
	}
	
	/**
     * Handles the result of the sign-in resolution started from the
     * connection failure callback.
     */
    @Override
    protected void onActivityResult( int requestCode, int responseCode,
            Intent intent) {
    	
    	super.onActivityResult(requestCode, responseCode, intent);
    	
        // Only 9001, the code used in the failure callback, is handled here. The 5001 results from
        // showAchievements and showLeaderboard go only to super.
        if ( requestCode == 9001 ) {
            signInRequested = false;
            isResolving = false;

            if ( responseCode == RESULT_OK ) {
                // After a successful resolution, b() is called again, the same call onStart makes.
                apiClient.b();
            } 
            else {
            	// Any other response code is handed to the helper together with the error string.
            	com.google.a.a.a.a.a( this, requestCode, responseCode,
	                       R.string.signin_other_error );
            }
        }
    }
    
    
  //######################### Life cycle methods ####################################
  	
  	/** Called when the activity is starting. */
  	@Override
      public void onCreate(Bundle savedInstanceState) {
          super.onCreate(savedInstanceState);

          // The words load before the layout is set, so the buckets are filled before any fragment
          // is added.
          loadWordList();
          
      	  setContentView(R.layout.activity_main);
          
          getActionBar().setBackgroundDrawable( new ColorDrawable( 0xFFD54937 ));
          
          // This activity is passed as both m and n, the interfaces it implements for the a
          // callbacks above, and the chain ends with b() to give the client.
          apiClient = new com.google.android.gms.common.api.l(this)
                  .a((com.google.android.gms.common.api.m) this)
                  .a((com.google.android.gms.common.api.n) this)
                  .a( com.google.android.gms.plus.d.c )
	              .a( com.google.android.gms.plus.d.d )
	              .a( com.google.android.gms.games.c.c )
	              .a( com.google.android.gms.games.c.b )
	              .b();
          
          // Both fields refer to one BoardFragment, so the two setListener calls below act on the
          // same object.
          greetingFragment = secondaryFragment = new BoardFragment();
          statusFragment = new StatusFragment();
          
          greetingFragment.setListener(this);
          secondaryFragment.setListener(this);
          statusFragment.setListener(this);
          
          // add initial fragment (welcome fragment)
          getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, greetingFragment).commit();
          
          scoreTracker.onStop( this );
          
          // Each creation of the activity counts as one launch for the rate prompt.
          AppRater.showIfDue(this);
      }

      @Override
      protected void onStart() {
          super.onStart();
          Log.d(logTag, "onStart(): connecting");
          // Paired with onStop, which calls c() only when d() is true.
          apiClient.b();
      }

      @Override
      protected void onStop() {
          super.onStop();
          Log.d(logTag, "onStop(): disconnecting");
          if ( apiClient.d() ) {
        	  apiClient.c();
          }
      }
  	//###################### GAME SERVICE METHODS ..............................
  	
  	@Override
	public void showAchievements() {
		// When not signed in, a dialog with the message is shown instead and no activity is
		// started.
		if ( !isSignedIn() ) {
			String message = getString( R.string.achievements_not_available );
            com.google.a.a.a.a.b( this, message ).show();
            return;
		}

		// onActivityResult does not match 5001, so nothing further is done with the result.
		startActivityForResult(com.google.android.gms.games.c.g.a( apiClient ), 5001 );
	}

	@Override
	public void showLeaderboard() {
		if ( !isSignedIn() ) {
			String message = getString( R.string.leaderboards_not_available );
            com.google.a.a.a.a.b( this, message ).show();
            return;
		}

		startActivityForResult(com.google.android.gms.games.c.j.a(apiClient), 5001 );
	}
	

	@Override
	public void signIn() {
		
		// A false result only logs a warning; the sign-in attempt goes ahead anyway.
		if ( !com.google.a.a.a.a.a( this, R.string.app_id,
				 R.string.leaderboard_word_scavenger_hunt ) ) 
		{
                Log.w(logTag, "*** Warning: setup problems detected. Sign in may not work!");
        }
       
        signInRequested = true;
        apiClient.b();
		
	}

    
}
