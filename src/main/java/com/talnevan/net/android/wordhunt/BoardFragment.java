/*
 * Runs one word-hunt board: it picks three or four words, scatters their letters over 20 round
 * tiles, and turns taps into a typed word that is checked against the words not yet found.
 * onCreateView loads the stored high scores and the colour and sound settings, wires the tiles,
 * then calls resetBoard, which needs the tiles and GameSettings.color already set. onClick passes
 * each tap through the selection lists, adds 10 to penalty for a letter that fits no word, and
 * calls onBoardCompleted once wordsLeft reaches 0. That method scores the board, updates the
 * shared GameSettings.highScores list and its stored copy, and reports through the GameServices
 * listener, which must be set by then.
 */
package com.talnevan.net.android.wordhunt;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.Random;

public class BoardFragment extends Fragment implements View.OnClickListener {
	/**
	 * The 20 board tiles. tileAt maps index 0 to tile1 through index 19 to tile20, and the loops
	 * below reach tiles by that index.
	 */
	CircleButton tile1;
	CircleButton tile2;
	CircleButton tile3;
	CircleButton tile4;
	CircleButton tile5;
	CircleButton tile6;
	CircleButton tile7;
	CircleButton tile8;
	CircleButton tile9;
	CircleButton tile10;
	CircleButton tile11;
	CircleButton tile12;
	CircleButton tile13;
	CircleButton tile14;
	CircleButton tile15;
	CircleButton tile16;
	CircleButton tile17;
	CircleButton tile18;
	CircleButton tile19;
	CircleButton tile20;

	/**
	 * The tile added most recently to the word being typed. Only this tile can be tapped again to
	 * take its letter back.
	 */
	CircleButton selectedTile;
	TextView wordsView;
	Context context;
	/**
	 * Must be set through setListener before sign-in, sign-out, the leaderboard or achievements
	 * menu items, or a finished board, because those paths call it without a null check.
	 */
	GameServices listener = null;
	/**
	 * The words to find. Each is set to the empty string once found, and word4 stays empty on a
	 * three-word board.
	 */
	String word1;
	String word2;
	String word3;
	String word4;
	boolean word1Found;
	boolean word2Found;
	boolean word3Found;
	boolean word4Found;
	/**
	 * The letter placed on each used tile. onClick searches this list to find the letter of a
	 * tapped tile.
	 */
	ArrayList<LetterTile> letterTiles;
	boolean signInVisible = true;
	String greeting = "Hello, anonymous user (not signed in)";

	/**
	 * Words still to find, 3 or 4 after resetBoard. When onClick brings it to 0, the board is
	 * over.
	 */
	int wordsLeft = 4;
	/**
	 * Letters of the selected tiles, in tap order.
	 */
	String typedWord = "";
	/**
	 * Selection flag for each tile index. onClick reads and writes only indices 0 to 19, and a
	 * true entry stops that tile from being tapped again.
	 */
	ArrayList<Boolean> tileSelected;
	int mistakeCount = 0;
	/**
	 * Board start time in whole seconds since the epoch, compared with the finish time in
	 * onBoardCompleted.
	 */
	long startTime = 0;
	/**
	 * Points taken off the final score, 10 for each letter that fits no remaining word.
	 */
	int penalty = 0;
	/**
	 * Loaded from the HELP preference. While it is true, the help dialog opens each time the view
	 * is created.
	 */
	boolean showHelp = true;
	/**
	 * Example: for min 4 and max 8, nextInt(5) gives 0 to 4, and adding 4 gives 4 to 8.
	 */
	public static int randomInt(int min, int max) {
		Random rand = new Random();

		// nextInt is normally exclusive of the top value,
		// so add 1 to make it inclusive
		return rand.nextInt((max - min) + 1) + min;
	}


	/**
	 * Reads the raw help resource as UTF-8 text and shows it in a dialog. Its Close button goes
	 * through HelpDismissListener, which stops help from opening automatically again.
	 */
	public void showHelpDialog() {
		String helpText;
		// Closing the stream also releases the reader that wraps it.
		try ( InputStream inputStream = getResources().openRawResource(R.raw.help) ) {
		
	        final char[] buffer = new char[0x3000];
	        StringBuilder out = new StringBuilder();
	        Reader in = new InputStreamReader(inputStream, "UTF-8");
	        int read;
	        // read returns -1 only at the end of the stream, so the loop continues through short
	        // reads and appends only the chars actually read.
	        do {
	          read = in.read(buffer, 0, buffer.length);
	          if (read>0) {
	            out.append(buffer, 0, read);
	          }
	        } while (read>=0);
	       
	        helpText = out.toString();
		} catch (Exception e) {
			Toast.makeText(context, "cannot open file error"+e.getMessage(), Toast.LENGTH_LONG).show();
			return;
		}
        
		context = this.getActivity();
		AlertDialog.Builder builder = new AlertDialog.Builder(context)
				.setMessage(helpText)
				.setCancelable(true)
				.setIcon(R.drawable.wordhunt48x48)
				.setNegativeButton(
						"Close",
						new HelpDismissListener(this));
		builder.show();

	}


	/**
	 * Scores a finished board and keeps at most ten scores in GameSettings.highScores, sorted
	 * highest first. It saves them when they change and shows a result dialog that offers a new
	 * board.
	 */
	public void onBoardCompleted() {
		long endTime = System.currentTimeMillis();
		// endTime is in milliseconds and startTime is in seconds, so endTime is divided by 1000
		// first.
		int elapsedTime = (int) (endTime / 1000 - startTime);
		// Example: finishing in 40 seconds with two misses (penalty 20) gives 100 - 40 - 20 = 40.
		// A slow or error-heavy board can score below zero.
		int score = 100 - elapsedTime - penalty;

		listener.submitScore(score); // report the final score

		boolean newHighScore = false;
		// The score counts as a new high score only if it beats the current best. When the list is
		// empty, the first score is not flagged.
		if (GameSettings.highScores.size()>0 && GameSettings.highScores.get(0) < score) {
			newHighScore = true;
		}
		boolean highScoresModified = false;
		// When ten or more scores are kept, a new score gets in only by beating the one at index
		// 9, the lowest entry of a full descending list.
		if (GameSettings.highScores.size() >= 10) {
			if (GameSettings.highScores.get(9) < score) {
				// remove the lowest element before setting the new element
				// this keeps size of the list to 10
				GameSettings.highScores.remove(9);
				GameSettings.highScores.add(9, score);
				Collections.sort(GameSettings.highScores);
				Collections.reverse(GameSettings.highScores);
				highScoresModified = true;
			}
		} else {
			// With fewer than ten scores, every score is added, whatever its value.
			highScoresModified = true;
			GameSettings.highScores.add(score);
			Collections.sort(GameSettings.highScores);
			Collections.reverse(GameSettings.highScores);
		}
		if (highScoresModified == true) {
			// Each score is written followed by a newline, so scores 95 and 80 become the text 95,
			// newline, 80, newline. onCreateView parses this format back.
			StringBuffer backup_string = new StringBuffer(512);
			for (int i = 0; i < GameSettings.highScores.size(); i++) {
				backup_string.append(String.valueOf(GameSettings.highScores
						.get(i)));
				backup_string.append("\n");
			}
			// save backup_string to shared preferences
			SharedPreferences settings = getActivity()
					.getSharedPreferences("WORDHUNT_GRID",
							Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = settings.edit();
			editor.putString("SCORE1", backup_string.toString());
			editor.commit();
		}
		String message = "";
		// Both messages are HTML, so after Html.fromHtml the score appears large and blue.
		if (newHighScore) {
			message = "<h2><b>Congratulations on new high score!</b></h2>  "
					+ "Board completed. "
					+ "<h2>Your score: <font size=\"9\" color=\"blue\">" + score
					+ "</font></h2>";
		} else {
			message = "<h2><b>Congratulations!</b></h2>  "
					+ "Board completed. "
					+ "<h2>Your score: <font size=\"9\" color=\"blue\">" + score
					+ "</font></h2>";
		}

		context = this.getActivity();
		// New Board starts a fresh board through NewBoardListener. Close only dismisses the dialog
		// and leaves the finished board on screen.
		AlertDialog.Builder builder = new AlertDialog.Builder(context)
				.setMessage(Html.fromHtml(message))
				.setCancelable(true)
				.setIcon(R.drawable.wordhunt48x48)
				.setPositiveButton("New Board",
						new NewBoardListener(this))
				.setNegativeButton("Close",
						new CloseListener(this));
		builder.show();
	}

	/**
	 * Shows the greeting and switches between the sign-in and sign-out bars. Does nothing while
	 * the fragment has no activity.
	 */
	void updateSignInUi() {
		if (this.getActivity() != null) {
			TextView tv = (TextView) this.getActivity().findViewById(
					R.id.hello);
			if (tv != null)
				tv.setText(greeting);
			// If a bar is missing from the current layout, findViewById returns null. The
			// exception that follows is caught, so the remaining updates still run.
			try {
				this.getActivity().findViewById(R.id.sign_in_bar)
						.setVisibility(signInVisible ? View.VISIBLE : View.GONE); // sign-in bar visibility
			} catch (Exception e) {
			}
			try {
				this.getActivity().findViewById(R.id.sign_out_bar)
						.setVisibility(signInVisible ? View.GONE : View.VISIBLE); // sign-out bar visibility
			} catch (Exception e) {
				
			}
		}
	}

	/**
	 * Draws the text into a bitmap just big enough for it. The width is the measured text width,
	 * and the height runs from ascent to descent, each rounded to the nearest pixel.
	 */
	public Bitmap renderLetter(String text, float textSize, int color) {
		Paint textPaint = new Paint();
		textPaint.setTextSize(textSize);
		// The colour resource can be resolved only while the fragment is attached. Otherwise the
		// paint keeps its default colour.
		if(isAdded())
			textPaint.setColor(getResources().getColor(color));
		textPaint.setFakeBoldText(true);
		textPaint.setTypeface(Typeface.create(Typeface.DEFAULT,
				Typeface.BOLD));
		textPaint.setTextAlign(Paint.Align.LEFT);

		// Example: an ascent of -37.2 gives a baseline 37 pixels below the top, so tall letters
		// are not clipped.
		float baseline = (int) (-textPaint.ascent() + 0.5f); // ascent() is negative
		int width = (int) (textPaint.measureText(text) + 0.5f); // round
		int height = (int) (baseline + textPaint.descent() + 0.5f);
		Bitmap image = Bitmap.createBitmap(width, height,
				Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(image);
		canvas.drawText(text, 0, baseline, textPaint);
		return image;
	}

	/**
	 * Builds the board view, restores saved scores and settings, then creates the first board. The
	 * order matters because resetBoard reads the tile fields and GameSettings.color set here.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, 
            ViewGroup container,
	         Bundle savedInstanceState) {
		setHasOptionsMenu(true);
		setRetainInstance(true);
	    // Inflate the layout for this fragment
	    View theView = inflater.inflate(
			R.layout.board, container, false); 
	    wordsView = (TextView) theView.findViewById(R.id.words);
		int[] clickableIds = new int[]{
				       R.id.sign_in_button, R.id.sign_out_button};


		for (int clickableId : clickableIds)
			theView.findViewById(clickableId).setOnClickListener(this);
		// The shared high-score list is rebuilt from storage each time the view is created,
		// replacing any list held before.
		GameSettings.highScores = new ArrayList<Integer>();
		SharedPreferences sharedpreferences = getActivity().getSharedPreferences("WORDHUNT_GRID",
				Context.MODE_PRIVATE);
		showHelp = sharedpreferences.getBoolean("HELP", true);
		String score_record = sharedpreferences.getString("SCORE1", null);
		if (score_record != null) {
			score_record.trim();
			StringBuilder sb = new StringBuilder(score_record);
			// Walks back from the end to the last newline and cuts off everything after it,
			// dropping an unterminated trailing entry. Text saved by onBoardCompleted always ends
			// in a newline, so it passes through unchanged.
			for (int i = sb.length(); i > 0; --i) {
				if (sb.charAt(i - 1) == '\n') {
					sb.setLength(i);
					break;
				}
				sb.setCharAt(i - 1, '\0');
			}
			ArrayList<String> scoreLines = new ArrayList<String>(
					Arrays.asList(sb.toString().split("\n")));
			// Each line must parse as an integer, since Integer.valueOf throws on anything else.
			// The list is then sorted highest first.
			for (int count = 0; count < scoreLines.size(); count++) {
				GameSettings.highScores.add(count, Integer
						.valueOf(scoreLines.get(count)));
			}
			Collections.sort(GameSettings.highScores);
			Collections.reverse(GameSettings.highScores);
		}


		// Each tile sends its taps to onClick. resetBoard registers the same listener again for
		// every new board.
		tile1 = (CircleButton) theView.findViewById(R.id.b1);
		tile1.setOnClickListener(this);
		tile2 = (CircleButton) theView.findViewById(R.id.b2);
		tile2.setOnClickListener(this);
		tile3 = (CircleButton) theView.findViewById(R.id.b3);
		tile3.setOnClickListener(this);
		tile4 = (CircleButton) theView.findViewById(R.id.b4);
		tile4.setOnClickListener(this);
		tile5 = (CircleButton) theView.findViewById(R.id.b5);
		tile5.setOnClickListener(this);
		tile6 = (CircleButton) theView.findViewById(R.id.b6);
		tile6.setOnClickListener(this);
		tile7 = (CircleButton) theView.findViewById(R.id.b7);
		tile7.setOnClickListener(this);
		tile8 = (CircleButton) theView.findViewById(R.id.b8);
		tile8.setOnClickListener(this);
		tile9 = (CircleButton) theView.findViewById(R.id.b9);
		tile9.setOnClickListener(this);
		tile10 = (CircleButton) theView.findViewById(R.id.b10);
		tile10.setOnClickListener(this);
		tile11 = (CircleButton) theView.findViewById(R.id.b11);
		tile11.setOnClickListener(this);
		tile12 = (CircleButton) theView.findViewById(R.id.b12);
		tile12.setOnClickListener(this);
		tile13 = (CircleButton) theView.findViewById(R.id.b13);
		tile13.setOnClickListener(this);
		tile14 = (CircleButton) theView.findViewById(R.id.b14);
		tile14.setOnClickListener(this);
		tile15 = (CircleButton) theView.findViewById(R.id.b15);
		tile15.setOnClickListener(this);
		tile16 = (CircleButton) theView.findViewById(R.id.b16);
		tile16.setOnClickListener(this);
		tile17 = (CircleButton) theView.findViewById(R.id.b17);
		tile17.setOnClickListener(this);
		tile18 = (CircleButton) theView.findViewById(R.id.b18);
		tile18.setOnClickListener(this);
		tile19 = (CircleButton) theView.findViewById(R.id.b19);
		tile19.setOnClickListener(this);
		tile20 = (CircleButton) theView.findViewById(R.id.b20);
		tile20.setOnClickListener(this);

		// The sound manager is set up before resetBoard, because resetBoard plays a sound.
		SoundManager.getInstance().init(this.getActivity());
		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(this.getActivity());
		// Missing preferences fall back to blue and sound on. A stored value of another type makes
		// the getter throw, and the catch applies the same defaults.
		try {
		 	// retrieve the Board Color preference, set a default of blue 
		 	GameSettings.color =settings.getInt(
		                   "color_picker", Color.BLUE);
		 	GameSettings.soundEnabled =settings.getBoolean("prefSound", true);
		} catch (Exception e) {
			GameSettings.color = Color.BLUE;
		 	GameSettings.soundEnabled =true;
		}
		
		resetBoard();

		// Help opens automatically until the user closes it once with its Close button.
		if (showHelp) {
			showHelpDialog();
		}
		return theView;
	} 

	/**
	 * Returns the tile for index 0 to 19. Any other index gives null.
	 */
	CircleButton tileAt(int i) {
		CircleButton tile = null;

		if (i == 0)
			tile = tile1;
		else if (i == 1)
			tile = tile2;
		else if (i == 2)
			tile = tile3;
		else if (i == 3)
			tile = tile4;
		else if (i == 4)
			tile = tile5;
		else if (i == 5)
			tile = tile6;
		else if (i == 6)
			tile = tile7;
		else if (i == 7)
			tile = tile8;
		else if (i == 8)
			tile = tile9;
		else if (i == 9)
			tile = tile10;
		else if (i == 10)
			tile = tile11;
		else if (i == 11)
			tile = tile12;
		else if (i == 12)
			tile = tile13;
		else if (i == 13)
			tile = tile14;
		else if (i == 14)
			tile = tile15;
		else if (i == 15)
			tile = tile16;
		else if (i == 16)
			tile = tile17;
		else if (i == 17)
			tile = tile18;
		else if (i == 18)
			tile = tile19;
		else if (i == 19)
			tile = tile20;

		return tile;
	}

	/**
	 * Starts a new board. It clears the words, recolours every tile and re-enables its taps,
	 * chooses word lengths, picks the words and places their letters on random tiles, then resets
	 * the timer and penalty.
	 */
	void resetBoard() {
		word1 = word2 = word3 = word4 = "";
		typedWord = "";
		word1Found = word2Found = word3Found = word4Found = false;
		int color =  GameSettings.color;
		tile1.setColor(color);
		tile2.setColor(color);
		tile3.setColor(color);
		tile4.setColor(color);		
		tile5.setColor(color);		
		tile6.setColor(color);		
		tile7.setColor(color);		
		tile8.setColor(color);		
		tile9.setColor(color);		
		tile10.setColor(color);		
		tile11.setColor(color);		
		tile12.setColor(color);		
		tile13.setColor(color);		
		tile14.setColor(color);		
		tile15.setColor(color);		
		tile16.setColor(color);		
		tile17.setColor(color);		
		tile18.setColor(color);		
		tile19.setColor(color);		
		tile20.setColor(color);	
		// Setting the listener again also makes each tile clickable, which undoes the
		// setClickable(false) applied to tiles of found words.
		tile1.setOnClickListener(this);
		tile2.setOnClickListener(this);
		tile3.setOnClickListener(this);
		tile4.setOnClickListener(this);		
		tile5.setOnClickListener(this);		
		tile6.setOnClickListener(this);		
		tile7.setOnClickListener(this);		
		tile8.setOnClickListener(this);		
		tile9.setOnClickListener(this);		
		tile10.setOnClickListener(this);		
		tile11.setOnClickListener(this);		
		tile12.setOnClickListener(this);		
		tile13.setOnClickListener(this);		
		tile14.setOnClickListener(this);		
		tile15.setOnClickListener(this);		
		tile16.setOnClickListener(this);		
		tile17.setOnClickListener(this);		
		tile18.setOnClickListener(this);		
		tile19.setOnClickListener(this);		
		tile20.setOnClickListener(this);			
		letterTiles = new ArrayList<LetterTile>();
		tileSelected = new ArrayList<Boolean>();

		// The lengths are chosen to fill the 20 tiles. The first three add up to 12 to 20, and the
		// fourth takes what is left, 0 to 8.
		int length1 = randomInt(4, 8);
		int length2 = randomInt(4, 6);
		int length3 = randomInt(4, 6);
		int length4 = 20 - length1 - length2 - length3;

		/*
		 * if length4 remains 3 or 1, remove it and add the remainder to length3
		 */
		if (length4 == 3 || length4 == 1) {
			// Example: lengths 5, 6 and 6 leave 3, so the third word becomes length 9 and the
			// board has three words. A leftover of 0 also gives three words.
			length3 = length3 + length4;
			length4 = 0;
		}
		// The bucket is picked by the chosen length. A random entry is taken from it and
		// lowercased.
		ArrayList<String> wl1 = (ArrayList<String>) MainActivity.wordBuckets[length1];
	    word1 = wl1.get(randomInt(0, wl1.size() - 1));
		word1 = word1.toLowerCase();

		ArrayList<String> wl2 = (ArrayList<String>) MainActivity.wordBuckets[length2];
		word2 = wl2.get(randomInt(0, wl2.size() - 1));
		word2 = word2.toLowerCase();

		ArrayList<String> wl3 = (ArrayList<String>) MainActivity.wordBuckets[length3];
		word3 = wl3.get(randomInt(0, wl3.size() - 1));
		word3 = word3.toLowerCase();
		
		// The board has three words unless a fourth length remains.
		wordsLeft = 3;

		if (length4 > 0) {
			ArrayList<String> wl4 = (ArrayList<String>) MainActivity.wordBuckets[length4];
			word4 = wl4.get(randomInt(0, wl4.size() - 1));
			word4 = word4.toLowerCase();
			wordsLeft = 4;
		}
		
		// The words are shown as bold HTML. A three-word board leaves word4 out.
		String words_to_find_string = "Words to find:<b> " + word1 + ", ";
		words_to_find_string += word2 + ", ";
		if (wordsLeft == 3) 
			words_to_find_string += word3;
		else {
			words_to_find_string += word3 + ", ";
			words_to_find_string += word4;
		}
		words_to_find_string+="</b>";
		wordsView.setText(Html.fromHtml(words_to_find_string));
		
		// All letters in word order. The random choice of tiles below does the scrambling.
		String oryginal = word1 + word2 + word3 + word4;
		char[] shuffled = oryginal.toCharArray();
		int max_range = oryginal.length();
		for (int i = 0; i < 20; ++i)
			tileSelected.add(i, false);
		selectedTile = null;
		// Each pass picks a random tile and, if it is still free, puts the next letter on it,
		// taking letters from the end of the string backwards. Taken tiles are drawn again, so
		// later letters may need several draws.
		while (max_range > 0) {
			int tile_number = randomInt(0, 19);
			if (tileSelected.get(tile_number) != true) {
				tileSelected.set(tile_number, true);
				LetterTile lt = new LetterTile(this,
						tileAt(tile_number), String.valueOf(shuffled[max_range - 1]));
				max_range--;
				letterTiles.add(lt);
			}
		}
		// insert fresh unselected entries in front of the ones used for placing letters
		for (int i = 0; i < 20; ++i)
			tileSelected.add(i, false);
		// Timing starts once the board is ready, and penalty and mistake count start again at
		// zero.
		startTime = System.currentTimeMillis() / 1000;
		penalty = 0;
		mistakeCount = 0;
		SoundManager.getInstance().playSound(3);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 1 is the settings screen started from the menu. Returning from it builds a
		// new board.
		switch (requestCode) {
		case 1:
			// called from Settings activity
			resetBoard();
			break;
		default:
			break;
		}

	} 

	@Override
	public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    setHasOptionsMenu(true);
	    setRetainInstance(true);
	} 

	@Override
	public void onPrepareOptionsMenu(Menu menu) {
	    super.onPrepareOptionsMenu(menu);
	}
	
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
	    inflater.inflate(R.menu.menu_main, menu);
	} 
	
	/**
	 * Supplies the callbacks used by the sign-in buttons, the menu and onBoardCompleted.
	 */
	public void setListener(GameServices listener) {
		this.listener = listener;
	}
	
	/**
	 * Both setters refresh the sign-in bar immediately.
	 */
	public void setGreeting(String greeting) {
		this.greeting = greeting;
		updateSignInUi();
	}
	
	public void setSignInVisible(boolean visible) {
		signInVisible = visible;
		updateSignInUi();
	}
	
	/**
	 * Settings returns through onActivityResult. Leaderboard and achievements go through the
	 * listener.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle presses on the action bar items
	    switch (item.getItemId()) {
	        case R.id.action_settings:
	            SoundManager.getInstance().playSound(3);
				Intent myIntent = new Intent(this.getActivity(),
						MyPreferenceActivity.class);
				
				startActivityForResult(myIntent, 1); // this will in turn
														// call the
														// onActivityResult
				return true;
	        case R.id.action_newboard1:
	        	resetBoard();
	            return true;
	        case R.id.action_leaderboard:
	        	SoundManager.getInstance().playSound(3);
				listener.showLeaderboard();
	        	return true;
	        case R.id.action_scores:
	        	SoundManager.getInstance().playSound(3);
				Intent intent = new Intent(this.getActivity(),
						Scores.class);
				startActivity(intent);
	           return true;
	        case R.id.action_achievements:
	        	SoundManager.getInstance().playSound(3);
				listener.showAchievements();
	        	return true;
	        case R.id.action_help:
	        	SoundManager.getInstance().playSound(3);
	        	showHelpDialog();
	        	return true;
	        default:
	            return super.onOptionsItemSelected(item);
	    }
	}

	/**
	 * Settings are read again on every resume, so colour and sound changes made elsewhere apply to
	 * later boards and taps.
	 */
	@Override
	public void onResume() {
		super.onResume();
		SharedPreferences settings =  PreferenceManager.getDefaultSharedPreferences(this.getActivity());
		try {
		 	// retrieve the Board Color preference, set a default of blue 
		 	GameSettings.color =settings.getInt(
		                   "color_picker", Color.BLUE);
		 	GameSettings.soundEnabled =settings.getBoolean("prefSound", true);
		} catch (Exception e) {
			// use default blue
			GameSettings.color = Color.BLUE;
		 	GameSettings.soundEnabled =true;
		}

		updateSignInUi();
	}
	
	/**
	 * The sign-in and sign-out buttons go to the listener. Every other click comes from a tile and
	 * builds the typed word.
	 */
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.sign_in_button:
			listener.signIn();
			break;
		case R.id.sign_out_button:
			listener.signOut();
			break;
		default:
			// Only tiles and the two buttons are registered with this listener, so the cast holds.
			CircleButton tappedTile = (CircleButton) view;

			// Tapping the latest tile again undoes it: it gets back the board colour, the last
			// typed letter is removed and the tile is freed.
			if (selectedTile == tappedTile) {
				selectedTile = null;
				tappedTile.setColor(GameSettings.color);
				if (typedWord.length() > 0)
					typedWord = typedWord.substring(0, typedWord.length() - 1);
				for (int i = 0; i < 20; ++i) {
					if (tileAt(i) == tappedTile) {
						tileSelected.set(i, false);
						break;
					}
				}
			} else {
				// A tile already in the word, other than the latest one, is ignored. Otherwise the
				// tile is marked as selected.
				for (int i = 0; i < 20; ++i) {
					if (tileAt(i) == tappedTile) {
						// don't let already selected tiles be reselected
						if (tileSelected.get(i) == true) {
							return;
						} else
							tileSelected.set(i, true);
					}
				}
				// Appends the tapped tile's letter. A tile with no placed letter adds nothing.
				for (Iterator<LetterTile> iterator = letterTiles.iterator(); iterator
						.hasNext();) {
					LetterTile lt = iterator.next();
					CircleButton tb = lt.tile;
					if (tb == tappedTile) {
						String w = lt.letter;
						if (typedWord.equals("") == false) {
							typedWord += w;
						} else {
							typedWord = w;
						}
					}
				}
				boolean word_found = false;
				tappedTile.setColor(getResources().getColor(R.color.dark_orange));				
				// The typed word is compared only with words not yet found, in order word1 to
				// word4. The first equal word is marked found and cleared.
				if (word1Found==false
						&& (word1.equals("")==false)&&(typedWord.equals(word1))) {
					--wordsLeft;
					word1Found =true;
					word_found = true;
					word1 = "";
				} else if (word2Found==false
						&& (word2.equals("")==false)&&(typedWord.equals(word2))) {
					--wordsLeft;
					word2Found =true;
					word_found = true;
					word2 = "";

				} else if (word3Found==false
						&& (word3.equals("")==false) && (typedWord.equals(word3))) {
					--wordsLeft;
					word3Found =true;
					word_found = true;
					word3 = "";
				} else if (word4Found ==false
						&& (word4.equals("")==false) && (typedWord.equals(word4))) {
					--wordsLeft;
					word4Found =true;
					word_found = true;
					word4 = "";
				}
					
				// Every selected tile gets a tick and stops taking taps. Their flags stay true, so
				// those tiles can't be picked for a later word.
				if (word_found) {						
					for (int i = 0; i < 20; ++i) {
						if (tileSelected.get(i) == true) {
							CircleButton bc = tileAt(i);
							bc.setColor(getResources().getColor(R.color.dark_orange));
							Drawable drawable2 = getResources().getDrawable(R.drawable.ic_action_tick);
							Bitmap ticon = ((BitmapDrawable) drawable2).getBitmap();
							bc.setImageBitmap(ticon);
							bc.setClickable(false);
						}
					}
					// Finding the last word ends the board before the success sound plays and the
					// typing state is cleared.
					if (wordsLeft==0) {
						onBoardCompleted();
					}
					SoundManager.getInstance().playSound(1);
					selectedTile = null;
					typedWord = "";
				} else { // word not found; check if matching
					// If there is no full match, the letter is kept only if some unfound word
					// still starts with the typed text. Example: with cat to find, c then a are
					// kept, but x then gives cax, which fits nothing. So x is removed, penalty
					// rises by 10 and the tile is freed.
					boolean word_match = false;
					if (word1Found == false && (word1.equals("")==false) && word1.startsWith(typedWord))
						word_match = true;
					else if (word2Found == false && (word2.equals("")==false) && word2.startsWith(typedWord))
						word_match = true;
					else if (word3Found == false && (word3.equals("")==false) && word3.startsWith(typedWord))
						word_match = true;
					else if (word4Found == false && (word4.equals("")==false) && word4.startsWith(typedWord))
						word_match = true;
					if (word_match == false) {
						tappedTile.setColor(GameSettings.color);
						if (typedWord.length() > 0)
							typedWord = typedWord.substring(0,
									typedWord.length() - 1);
						SoundManager.getInstance().playSound(2);
						penalty += 10;
						for (int i = 0; i < 20; ++i) {
							if (tileAt(i) == tappedTile) {
								tileSelected.set(i, false);
								break;
							}
						}
					} else {
						// The prefix still fits, so this tile becomes the one a repeat tap can
						// undo.
						selectedTile = tappedTile;
						selectedTile.setColor(getResources().getColor(R.color.dark_orange));
					}
				}
			}
		}
	}
}
