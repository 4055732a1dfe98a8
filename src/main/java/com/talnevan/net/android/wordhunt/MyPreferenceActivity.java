/*
 * Shows the preference screen from R.xml.preferences and copies the prefSound flag into
 * GameSettings.soundEnabled at creation. Clicking a key found in the defaults map opens a
 * NumberPickerDialog seeded with the stored int or that default, with preferenceListener passed
 * along.
 */
package com.talnevan.net.android.wordhunt;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;
import android.preference.PreferenceScreen;

import java.util.Map;

public class MyPreferenceActivity extends PreferenceActivity {
	 
	 SharedPreferences prefs;
	 PreferenceListener preferenceListener = new PreferenceChangeHandler( this );
	 
	 private Map preferenceDefaults;
	 
	 private void initDefaults() {
		 preferenceDefaults = new PreferenceDefaults(this);
	 }
	 
	 private boolean hasDefault(String key) {
		 return preferenceDefaults.containsKey(key);
	 }
	 
	 @Override
	 public void onCreate(Bundle savedInstanceState) {
	  super.onCreate(savedInstanceState);
	  prefs = PreferenceManager.getDefaultSharedPreferences( getApplicationContext() );
	  addPreferencesFromResource(R.xml.preferences);
	  // This must run before any click, because hasDefault reads preferenceDefaults.
	  initDefaults();
      
	  // A missing prefSound key counts as true.
	  if ( prefs.getBoolean( "prefSound", true ) ) {
    		GameSettings.soundEnabled = true;
      } else
      {
    	  GameSettings.soundEnabled = false;
      }
	  
	 }

	  @Override
	  public boolean onPreferenceTreeClick( PreferenceScreen preferenceScreen,
	     Preference preference) {
		   
		   super.onPreferenceTreeClick(preferenceScreen, preference);
		   
		   final String key = preference.getKey();
		       
		   // preferences with a default value are edited with a number picker
		   if ( hasDefault(key)) {
		       // The values in the map must be Integer objects, or this cast throws.
		       int defaultValue = (Integer) preferenceDefaults.get(key);
		       
		       new NumberPickerDialog(this, preferenceListener, preference,
		           prefs.getInt(key, defaultValue)).show();
		   }
	      
	    // Returns false after the dialog is shown as well as when no dialog is opened.
	    return false;
	  }

	}
