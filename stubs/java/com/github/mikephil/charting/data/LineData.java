// Plain stand-in for the com.github.mikephil.charting library (a chart renderer that is not rebuilt), written for
// this build from the app's callers.
package com.github.mikephil.charting.data;

import java.util.Collections;
import java.util.List;

/** The x labels of a chart and its lines. */
public class LineData {

	private final List<String> mXVals;
	private final List<LineDataSet> mDataSets;

	public LineData(List<String> xVals, LineDataSet dataSet) {
		mXVals = xVals;
		mDataSets = Collections.singletonList(dataSet);
	}

	public List<String> getXVals() {
		return mXVals;
	}

	public List<LineDataSet> getDataSets() {
		return mDataSets;
	}

	/** The largest value of the entries, 0 without entries. */
	public float getYMax() {
		// This recomputes the maximum on each call, from the first line only, while MPAndroidChart
		// caches it over all lines.
		float max = 0;
		boolean any = false;
		for (Entry e : mDataSets.get(0).getEntries()) {
			if (!any || e.getVal() > max) {
				max = e.getVal();
				any = true;
			}
		}
		return max;
	}
}
