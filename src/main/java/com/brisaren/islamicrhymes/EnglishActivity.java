/*
 * Plays one of seven audio clips, chosen by tapping a button, one clip at a time. onCreate gives
 * each of seven buttons a MyListener holding a key from "A" to "G". A click hands the key to
 * managerOfSound, which releases the player in the shared mp field, creates one for the matching
 * raw resource and starts it. A stop button halts playback, and onDestroy releases whatever player
 * is left.
 */
package com.brisaren.islamicrhymes;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

public class EnglishActivity extends Activity {

	/**
	 * The single player used by the clip buttons and the stop button. It is null before the first
	 * click and is replaced on every later one.
	 */
	MediaPlayer mp = null;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.english);

		Button A = findViewById(R.id.idEA);
		Button B = findViewById(R.id.idEB);
		Button C = findViewById(R.id.idEC);
		Button D = findViewById(R.id.idED);
		Button E = findViewById(R.id.idEE);
		Button F = findViewById(R.id.idEF);
		Button G = findViewById(R.id.idEG);

		Button stop = findViewById(R.id.idExit);

		A.setOnClickListener(new MyListener("A"));

		B.setOnClickListener(new MyListener("B"));

		C.setOnClickListener(new MyListener("C"));

		D.setOnClickListener(new MyListener("D"));

		E.setOnClickListener(new MyListener("E"));

		F.setOnClickListener(new MyListener("F"));

		G.setOnClickListener(new MyListener("G"));

		// Stop does not clear mp, so a stopped player is still released by the next clip choice or
		// by onDestroy.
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
	 * Resetting and releasing the previous player first means two clips never overlap. mp stays
	 * pointed at the released object until one of the branches below assigns a new player.
	 */
	protected void managerOfSound(String theText) {
		if(mp != null) {
			mp.reset();
			mp.release();
		}

		// The == test works on references. It matches here only because the keys come from
		// literals, and identical literals share one interned String.
		if(theText=="A")
		{
			mp = MediaPlayer.create(EnglishActivity.this, R.raw.alhumdulillah);
		}
		else if(theText=="B"){
			mp = MediaPlayer.create(EnglishActivity.this, R.raw.allah_gave_me);
		}
		else if(theText=="C")
		{
			mp = MediaPlayer.create(EnglishActivity.this, R.raw.allah_made_the_apple);
		}
		else if(theText=="D"){
			mp = MediaPlayer.create(EnglishActivity.this, R.raw.assalamu_alaikum);
		}
		else if(theText=="E")
		{
			mp = MediaPlayer.create(EnglishActivity.this, R.raw.bee_hive);
		}
		else if(theText=="F"){
			mp = MediaPlayer.create(EnglishActivity.this, R.raw.bits_of_paper);
		}
		else if(theText=="G")
		{
			mp = MediaPlayer.create(EnglishActivity.this, R.raw.butterfly);
		}

		else
		{
			// Any unmatched key falls back to the same clip as "G".
			mp = MediaPlayer.create(EnglishActivity.this, R.raw.butterfly);
		}

		mp.start();
	}





	/**
	 * Each instance remembers the key of the button it was attached to and forwards it on every
	 * click.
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
