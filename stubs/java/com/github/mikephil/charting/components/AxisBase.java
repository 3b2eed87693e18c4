// Plain stand-in for the com.github.mikephil.charting library (a chart renderer that is not rebuilt), written for
// this build from the app's callers.
package com.github.mikephil.charting.components;

import android.graphics.Typeface;

/** What the x and y axes share: label typeface, and whether labels, grid lines and the axis line show. */
public abstract class AxisBase {

	private Typeface mTypeface;
	private boolean mDrawLabels = true;
	private boolean mDrawGridLines = true;
	private boolean mDrawAxisLine = true;

	public void setTypeface(Typeface typeface) {
		mTypeface = typeface;
	}

	public Typeface getTypeface() {
		return mTypeface;
	}

	public void setDrawLabels(boolean enabled) {
		mDrawLabels = enabled;
	}

	public boolean isDrawLabelsEnabled() {
		return mDrawLabels;
	}

	public void setDrawGridLines(boolean enabled) {
		mDrawGridLines = enabled;
	}

	public boolean isDrawGridLinesEnabled() {
		return mDrawGridLines;
	}

	public void setDrawAxisLine(boolean enabled) {
		mDrawAxisLine = enabled;
	}

	public boolean isDrawAxisLineEnabled() {
		return mDrawAxisLine;
	}
}
