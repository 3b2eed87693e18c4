// Plain stand-in for the com.github.mikephil.charting library (a chart renderer that is not rebuilt), written for
// this build from the app's callers.
package com.github.mikephil.charting.components;

/** The x axis; its settings do nothing here. */
public class XAxis extends AxisBase {

	public enum XAxisPosition {
		/**
		 * The library also defines TOP, BOTTOM, BOTH_SIDED and TOP_INSIDE.
		 */
		BOTTOM_INSIDE
	}

	public void setPosition(XAxisPosition position) {
	}

	public void setLabelsToSkip(int count) {
	}
}
