/*
 * Enlarges the quote text by ten percent per tap, in pixels; a 20 px size becomes 22 px.
 */
package com.pelrinex.njt;

import android.util.TypedValue;
import android.view.View;

class BiggerTextListener implements View.OnClickListener {
	final QuietText quietText;
	BiggerTextListener(QuietText q) {
		this.quietText=q;
	}
	public void onClick(View view) {
        float t=quietText.quoteText.getTextSize();
        t*=1.10f;
        quietText.quoteText.setTextSize(TypedValue.COMPLEX_UNIT_PX,t);
	}
}
