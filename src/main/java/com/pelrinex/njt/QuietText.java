/*
 * Shows one quiet-car quote in a large TextView that listener classes resize, advance and read
 * aloud through a TextToSpeech engine. onCreate builds the engine with this activity as its init
 * callback and wires a listener to each button. Those listeners share state with it through the
 * fields quoteText, quoteIndex and pitch. onInit enables the speak button only when US English is
 * available and otherwise shows a toast, and onDestroy stops and shuts down the engine.
 */
package com.pelrinex.njt;

import android.app.Activity;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.view.Menu;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.ricksoft.njt.R;

import java.util.Locale;

/**
 * Use the Text to Speech engine to speak the 'Quiet' quotes while the user
 * adjusts the font size.
 * 
 * 
 */
public class QuietText extends Activity implements TextToSpeech.OnInitListener {

	public TextView quoteText;
	public Button biggerButton, smallerButton, nextButton, speakButton, pitchButton;
	/**
	 * Index into quotes; NextQuoteListener wraps it so it stays in range.
	 */
	int quoteIndex = 0;
	TextToSpeech tts;
	/**
	 * Set on every onInit callback, whether or not the engine started.
	 */
	boolean ttsReady = false;
	/**
	 * Changed by PitchListener, starting at the normal pitch of 1.0.
	 */
	float pitch=1.0f;
	String quotes[] = { "This is the quiet car\nPlease be quiet!",
			"Wonder why everybody else on this car is quiet?",
			"Yup, its the quiet car",
			"This is the quiet car, shut the HELL up!",
			"Quiet!",
			"Quiet! Later, call Bright Spark Lighting for your lighting needs",
			"Quiet car",
			"No one wants to listen to you, you are a moron",
			"Go somewhere else and yap on your phone", "B S L Rules",
			"Shut up!",
			"Everyone else on this train hates you, be quiet!", };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.quiet);
		quoteText = (TextView) this.findViewById(R.id.tvQuietText);
		biggerButton = (Button) this.findViewById(R.id.btnBigger);
		smallerButton = (Button) this.findViewById(R.id.btnSmaller);
		speakButton = (Button) this.findViewById(R.id.btnSpeak);
		nextButton=(Button) this.findViewById(R.id.btnNext);
		this.pitchButton=(Button) this.findViewById(R.id.btnPitch);
		// The engine starts asynchronously and reports back through onInit on this activity.
		tts=new TextToSpeech(this,this);

		biggerButton.setOnClickListener(new BiggerTextListener(this));
		smallerButton.setOnClickListener(new SmallerTextListener(this));
		this.nextButton.setOnClickListener(new NextQuoteListener(this));
		this.pitchButton.setOnClickListener(new PitchListener(this));
		this.speakButton.setOnClickListener(new SpeakClickListener(this,this));
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}
	@Override
	public void onDestroy() {
		if (tts!=null) {
			tts.stop();
			tts.shutdown();
		}
		super.onDestroy();
		// Cleared after shutdown so the released engine is not referenced again.
		tts=null;
	}
	@Override
	public void onInit(int status) {
        ttsReady=true;
        String msg="Could not load text to speech module...";
        if (status == TextToSpeech.SUCCESS) {
            // setLanguage returns a status; missing data and an unsupported language both lead to
            // the toast with the language message.
            int result = tts.setLanguage(Locale.US);
            if (result != TextToSpeech.LANG_MISSING_DATA && result != TextToSpeech.LANG_NOT_SUPPORTED) {
               this.speakButton.setEnabled(true);
               return;
           }
           else {
        	   msg="Language English not supported...";
          }
       }
       Toast.makeText(this,msg,Toast.LENGTH_LONG).show();
	}
}
