// Plain stand-in for the com.github.mikephil.charting library (a chart renderer that is not rebuilt), written for
// this build from the app's callers.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

/** The entries of one line and how it is drawn. The label and value texts are not drawn here. */
public class LineDataSet {

	private final List<Entry> mEntries;
	private float mLineWidth = 1f;
	private int mColor = Color.BLACK;
	private boolean mDrawFilled;
	private int mFillColor = Color.LTGRAY;

	public LineDataSet(List<Entry> entries, String label) {
		mEntries = entries == null ? new ArrayList<Entry>() : entries;
	}

	public List<Entry> getEntries() {
		return mEntries;
	}

	public void setLineWidth(float width) {
		mLineWidth = width;
	}

	public float getLineWidth() {
		return mLineWidth;
	}

	public void setColor(int color) {
		mColor = color;
	}

	public int getColor() {
		return mColor;
	}

	public void setDrawFilled(boolean filled) {
		mDrawFilled = filled;
	}

	public boolean isDrawFilled() {
		return mDrawFilled;
	}

	public void setFillColor(int color) {
		mFillColor = color;
	}

	public int getFillColor() {
		return mFillColor;
	}

	/** The line is drawn without value texts. */
	public void setDrawValues(boolean enabled) {
	}

	/** The line is drawn without circles at its entries. */
	public void setDrawCircles(boolean enabled) {
	}
}
