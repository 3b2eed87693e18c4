// Plain stand-in for the com.github.mikephil.charting library (a chart renderer that is not rebuilt), written for
// this build from the app's callers.
package com.github.mikephil.charting.components;

/** The x axis, drawn as a line along the bottom of the chart; its labels are not drawn here. */
public class XAxis extends AxisBase {

	public enum XAxisPosition {
		BOTTOM_INSIDE
	}

	/** The one position there is: the bottom. */
	public void setPosition(XAxisPosition position) {
	}

	/** No x labels are drawn, so none are skipped. */
	public void setLabelsToSkip(int count) {
	}
}
