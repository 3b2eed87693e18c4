// Plain stand-in for the com.github.mikephil.charting library (a chart renderer that is not rebuilt), written for
// this build from the app's callers.
package com.github.mikephil.charting.data;

import java.util.List;

/** The entries of one line; its look settings do nothing here. */
public class LineDataSet {

	private final List<Entry> mEntries;

	/**
	 * The label is dropped here, while MPAndroidChart keeps it as the set's legend label.
	 */
	public LineDataSet(List<Entry> entries, String label) {
		mEntries = entries;
	}

	public List<Entry> getEntries() {
		return mEntries;
	}

	public void setLineWidth(float width) {
	}

	public void setColor(int color) {
	}

	public void setDrawFilled(boolean filled) {
	}

	public void setFillColor(int color) {
	}

	public void setDrawValues(boolean enabled) {
	}

	public void setDrawCircles(boolean enabled) {
	}
}
