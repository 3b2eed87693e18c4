// Plain stand-in for the com.github.mikephil.charting library (a chart renderer that is not rebuilt), written for
// this build from the app's callers.
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The x labels of a chart and its lines. */
public class LineData {

	private final List<String> mXVals;
	private final List<LineDataSet> mDataSets;

	public LineData(List<String> xVals, LineDataSet dataSet) {
		mXVals = xVals == null ? new ArrayList<String>() : xVals;
		mDataSets = Collections.singletonList(dataSet);
	}

	public List<String> getXVals() {
		return mXVals;
	}

	public List<LineDataSet> getDataSets() {
		return mDataSets;
	}

	/** The largest value of all entries, 0 without entries. */
	public float getYMax() {
		boolean any = false;
		float max = 0;
		for (LineDataSet set : mDataSets) {
			for (Entry e : set.getEntries()) {
				if (!any || e.getVal() > max) {
					max = e.getVal();
					any = true;
				}
			}
		}
		return max;
	}

	/** The smallest value of all entries, 0 without entries. */
	public float getYMin() {
		boolean any = false;
		float min = 0;
		for (LineDataSet set : mDataSets) {
			for (Entry e : set.getEntries()) {
				if (!any || e.getVal() < min) {
					min = e.getVal();
					any = true;
				}
			}
		}
		return min;
	}
}
