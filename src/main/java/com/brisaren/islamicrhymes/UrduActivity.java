/*
 * Plays one of seven audio clips from a button screen, keeping at most one playing. onCreate
 * attaches a MyListener with a key from "A" to "G" to each of seven buttons. Clicks route the key
 * to managerOfSound, which frees the player in the shared mp field, builds a new one for the
 * matching raw resource and starts it. The stop button halts playback, and onDestroy releases the
 * last player.
 */
package com.brisaren.islamicrhymes;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

public class UrduActivity extends Activity {

	/**
	 * The one player shared by clicks, the stop button and onDestroy. It is null until the first
	 * clip is chosen.
	 */
	MediaPlayer mp = null;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.urdu);
		
		Button A = findViewById(R.id.idA);
		Button B = findViewById(R.id.idB);
		Button C = findViewById(R.id.idC);
		Button D = findViewById(R.id.idD);
		Button E = findViewById(R.id.idE);
		Button F = findViewById(R.id.idF);
		Button G = findViewById(R.id.idG);
		
		Button stop = findViewById(R.id.idExit);
		
		A.setOnClickListener(new MyListener("A"));
		
		B.setOnClickListener(new MyListener("B"));
		
		C.setOnClickListener(new MyListener("C"));
		
		D.setOnClickListener(new MyListener("D"));
		
		E.setOnClickListener(new MyListener("E"));
		
		F.setOnClickListener(new MyListener("F"));
		
		G.setOnClickListener(new MyListener("G"));
		
		// Stop only halts the clip and keeps mp set. Release happens in managerOfSound or
		// onDestroy.
		stop.setOnClickListener( new View.OnClickListener( ) {
            public void onClick(View v) {
                if(mp != null) {
                    mp.stop();
                }
            }
		});		
	}
	
	
	@Override
	protected void onDestroy() {
		if(mp != null) {
			mp.release();
		}
		super.onDestroy();
	}

	/**
	 * Freeing the current player before creating the next stops the old clip and returns its
	 * resources. Without this step, overlapping players would remain unreleased.
	 */
	public void managerOfSound(String theText) {
		if(mp != null) {
			mp.reset();
			mp.release();
		}
		
		// == compares object identity. It works because every key passed in is a string literal,
		// and equal literals are interned to one String.
		if(theText=="A")
		{
			mp = MediaPlayer.create(UrduActivity.this, R.raw.yarubb);
		}
		else if(theText=="B"){
			mp = MediaPlayer.create(UrduActivity.this, R.raw.kisnaybanaya);
		}
		else if(theText=="C")
		{
			mp = MediaPlayer.create(UrduActivity.this, R.raw.meray_do_haath);
		}
		else if(theText=="D"){
			mp = MediaPlayer.create(UrduActivity.this, R.raw.bara_mahinay);
		}
		else if(theText=="E")
		{
			mp = MediaPlayer.create(UrduActivity.this, R.raw.ramadan_kai_rozay);
		}
		else if(theText=="F"){
			mp = MediaPlayer.create(UrduActivity.this, R.raw.seherkaywaqt);
		}
		else if(theText=="G")
		{
			mp = MediaPlayer.create(UrduActivity.this, R.raw.shaytan_ko_bhagain);
		}
		
		else
		{
			// A key outside "A" to "G" plays the same clip as "B".
			mp = MediaPlayer.create(UrduActivity.this, R.raw.kisnaybanaya);
		}
		
		mp.start();
	}
	
	
	
	
	
	/**
	 * Carries the key for one button into managerOfSound when that button is clicked.
	 */
	class MyListener implements View.OnClickListener
	{
		private String key;
		
		public MyListener(String key) {
			this.key= key;
		}

		@Override
		public void onClick(View v) {
			managerOfSound(key);
			
		}
		
	}
}
