/*
 * Shrinks the quote text to 10/11 of its pixel size per tap and never below 4 px; 22 px becomes 20
 * px, which undoes one enlarge step.
 */
package com.pelrinex.njt;

import android.util.TypedValue;
import android.view.View;

class SmallerTextListener implements View.OnClickListener {
	final QuietText quietText;
	SmallerTextListener(QuietText q) {
		this.quietText=q;
	}
	public void onClick(View view) {
        float t=quietText.quoteText.getTextSize();
        t=(10.0f/11.0f)*t;
        if (t<4) t=4;
        quietText.quoteText.setTextSize(TypedValue.COMPLEX_UNIT_PX,t);
	}
}
