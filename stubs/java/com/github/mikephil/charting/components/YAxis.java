// Plain stand-in for the com.github.mikephil.charting library (a chart renderer that is not rebuilt), written for
// this build from the app's callers.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.utils.ValueFormatter;

/**
 * A y axis: its range (fixed, or taken from the data while unset) and label formatter. Only the
 * left axis is drawn, with labels at its minimum and maximum.
 */
public class YAxis extends AxisBase {

	private float mAxisMinValue = Float.NaN;
	private float mAxisMaxValue = Float.NaN;
	private ValueFormatter mValueFormatter;

	public void setAxisMinValue(float min) {
		mAxisMinValue = min;
	}

	public void resetAxisMinValue() {
		mAxisMinValue = Float.NaN;
	}

	/** The fixed minimum, NaN when it comes from the data. */
	public float getAxisMinValue() {
		return mAxisMinValue;
	}

	public void setAxisMaxValue(float max) {
		mAxisMaxValue = max;
	}

	public void resetAxisMaxValue() {
		mAxisMaxValue = Float.NaN;
	}

	/** The fixed maximum, NaN when it comes from the data. */
	public float getAxisMaxValue() {
		return mAxisMaxValue;
	}

	public void setValueFormatter(ValueFormatter formatter) {
		mValueFormatter = formatter;
	}

	public ValueFormatter getValueFormatter() {
		return mValueFormatter;
	}

	/** Only the minimum and maximum are labelled anyway. */
	public void setShowOnlyMinMax(boolean enabled) {
	}
}
