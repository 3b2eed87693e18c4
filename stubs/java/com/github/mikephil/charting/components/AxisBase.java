// Plain stand-in for the com.github.mikephil.charting library (a chart renderer that is not rebuilt), written for
// this build from the app's callers.
package com.github.mikephil.charting.components;

import android.graphics.Typeface;

/** What the x and y axes share: look settings, which do nothing here. */
public abstract class AxisBase {

	/**
	 * MPAndroidChart keeps each of these settings for drawing the axis.
	 */
	public void setTypeface(Typeface typeface) {
	}

	public void setDrawLabels(boolean enabled) {
	}

	public void setDrawGridLines(boolean enabled) {
	}

	public void setDrawAxisLine(boolean enabled) {
	}
}
