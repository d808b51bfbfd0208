/*
 * Shows the next quote on each tap and wraps from the last entry back to the first, so with twelve
 * quotes index 11 goes to 0.
 */
package com.pelrinex.njt;

import android.view.View;

class NextQuoteListener implements View.OnClickListener {
	final QuietText quietText;
	NextQuoteListener(QuietText q) {
		this.quietText=q;
	}
	public void onClick(View view) {
        quietText.quoteIndex++;
        if (quietText.quoteIndex>=quietText.quotes.length) quietText.quoteIndex=0;
        quietText.quoteText.setText(quietText.quotes[quietText.quoteIndex]);
	}
}
