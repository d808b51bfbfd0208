/*
 * Speaks the current quote aloud when a view is clicked, using the text-to-speech engine and pitch
 * held by QuietText. Until that engine reports ready, it shows a toast instead.
 */
package com.pelrinex.njt;

import android.app.Activity;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

class SpeakClickListener implements OnClickListener {
	final QuietText text;
	final Activity  activity;

	SpeakClickListener(QuietText txt, Activity act) {
		text = txt;
		activity = act;
	}

	public void onClick(View v) {
		// ttsReady is checked so speak is never called on an engine that has not finished loading.
		if (!this.text.ttsReady) {
			Toast.makeText(this.activity, "TextToSpeech is still loading, wait 10 seconds...", Toast.LENGTH_LONG)
            .show();
			return;
		}

		// Setting the pitch before each utterance makes any pitch change take effect on the next
		// click.
		this.text.tts.setPitch(this.text.pitch);
		String msg = text.quotes[text.quoteIndex];
		// QUEUE_FLUSH drops any speech still playing or queued, so repeated clicks restart the
		// quote.
		this.text.tts.speak(msg, TextToSpeech.QUEUE_FLUSH, null);
	}
}
