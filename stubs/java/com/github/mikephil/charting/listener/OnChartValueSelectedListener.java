// Plain stand-in for the com.github.mikephil.charting library (a chart renderer that is not rebuilt), written for
// this build from the app's callers.
package com.github.mikephil.charting.listener;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.utils.Highlight;

/** Told when a value of a chart is selected by touch, or the selection is cleared. */
public interface OnChartValueSelectedListener {
	void onValueSelected(Entry e, int dataSetIndex, Highlight h);

	void onNothingSelected();
}
