/*
 * Plays one of seven audio clips, chosen by tapping a button, one clip at a time. onCreate gives
 * each of seven buttons a MyListener that holds a key from "A" to "G". A click passes that key to
 * managerOfSound, which frees the player in the shared mp field, creates a new one for the
 * matching raw resource and starts it. A separate stop button halts the current clip, and
 * onDestroy releases the player when the activity ends.
 */
package com.brisaren.islamicrhymes;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

public class ArabicActivity extends Activity {

	/**
	 * The one player shared by every click and by the stop button. It is null until the first clip
	 * is chosen, and each new clip replaces it.
	 */
	MediaPlayer mp = null;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.arabic);

		Button A = findViewById(R.id.idAA);
		Button B = findViewById(R.id.idAB);
		Button C = findViewById(R.id.idAC);
		Button D = findViewById(R.id.idAD);
		Button E = findViewById(R.id.idAE);
		Button F = findViewById(R.id.idAF);
		Button G = findViewById(R.id.idAG);

		Button stop = findViewById(R.id.idExit);

		A.setOnClickListener(new MyListener("A"));

		B.setOnClickListener(new MyListener("B"));

		C.setOnClickListener(new MyListener("C"));

		D.setOnClickListener(new MyListener("D"));

		E.setOnClickListener(new MyListener("E"));

		F.setOnClickListener(new MyListener("F"));

		G.setOnClickListener(new MyListener("G"));

		// Stop only halts playback and leaves mp set, so the next managerOfSound call or onDestroy
		// still releases it.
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
	 * The old player is freed before the next one is created, so at most one clip plays at a time.
	 * Between the release and the reassignment below, mp points at a released player.
	 */
	protected void managerOfSound(String theText) {
		if(mp != null) {
			mp.reset();
			mp.release();
		}

		// == compares references. It matches because each key is passed as a string literal, and
		// equal literals are the same interned String.
		if(theText=="A")
		{
			mp = MediaPlayer.create(ArabicActivity.this, R.raw.allahumma_salli_ala);
		}
		else if(theText=="B"){
			mp = MediaPlayer.create(ArabicActivity.this, R.raw.allahu_rabbi);
		}
		else if(theText=="C")
		{
			mp = MediaPlayer.create(ArabicActivity.this, R.raw.ana_tuhibbu);
		}
		else if(theText=="D"){
			mp = MediaPlayer.create(ArabicActivity.this, R.raw.asma_e_husna);
		}
		else if(theText=="E")
		{
			mp = MediaPlayer.create(ArabicActivity.this, R.raw.asma_e_surah);
		}
		else if(theText=="F"){
			mp = MediaPlayer.create(ArabicActivity.this, R.raw.bilquran);
		}
		else if(theText=="G")
		{
			mp = MediaPlayer.create(ArabicActivity.this, R.raw.hayati_kulluha_lillah);
		}

		else
		{
			// Any key other than "A" to "G" plays the same clip as "A".
			mp = MediaPlayer.create(ArabicActivity.this, R.raw.allahumma_salli_ala);
		}

		mp.start();
	}





	/**
	 * Binds a fixed key to one button, so a single listener class serves all seven buttons.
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
