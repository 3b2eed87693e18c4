// Plain stand-in for the com.github.mikephil.charting library (a chart renderer that is not rebuilt), written for
// this build from the app's callers.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.utils.ValueFormatter;

/** A y axis; its range and label settings do nothing here. */
public class YAxis extends AxisBase {

	/**
	 * In MPAndroidChart these fix the axis range, and reset restores automatic scaling.
	 */
	public void setAxisMinValue(float min) {
	}

	public void resetAxisMinValue() {
	}

	public void setAxisMaxValue(float max) {
	}

	public void resetAxisMaxValue() {
	}

	public void setValueFormatter(ValueFormatter formatter) {
	}

	public void setShowOnlyMinMax(boolean enabled) {
	}
}
