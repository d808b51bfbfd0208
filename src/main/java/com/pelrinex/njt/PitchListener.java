/*
 * Steps the speech pitch in a cycle. From 1.0 it grows by 1.2 per tap; once it is 3.0 or more, the
 * next tap drops it to 0.93. From there it shrinks by 0.8 per tap until it is below 0.1, and the
 * next tap returns it to 1.0.
 */
package com.pelrinex.njt;

import android.view.View;

class PitchListener implements View.OnClickListener {
	final QuietText quietText;
	PitchListener(QuietText q) {
		this.quietText=q;
	}
	public void onClick(View view) {
		if (quietText.pitch>=1.0) {
			if (quietText.pitch<3.0f) 
				quietText.pitch*=1.2f;
			else 
				quietText.pitch=0.93f;
		}
		else {
			if (quietText.pitch<0.1f) 
				quietText.pitch=1.0f;
			else 
				quietText.pitch*=0.8f;
		}
		System.out.println("Pitch is: "+quietText.pitch);
	}
}
