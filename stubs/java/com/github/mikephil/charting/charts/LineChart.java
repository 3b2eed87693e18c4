// Plain stand-in for the com.github.mikephil.charting library (a chart renderer that is not rebuilt), written for
// this build from the app's callers.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

/**
 * A line chart that keeps its data and draws each line as a plain polyline (filled below when
 * asked), the border, the x axis line and the left axis' minimum and maximum labels. It has no
 * legend, description, touch selection, scaling or animation.
 */
public class LineChart extends View {

	private final XAxis mXAxis = new XAxis();
	private final YAxis mAxisLeft = new YAxis();
	private final YAxis mAxisRight = new YAxis();
	private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private LineData mData;
	private boolean mDrawBorders;
	private float mBorderWidth = 1f;
	private int mBorderColor = Color.BLACK;

	public LineChart(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setData(LineData data) {
		mData = data;
		invalidate();
	}

	public LineData getData() {
		return mData;
	}

	public XAxis getXAxis() {
		return mXAxis;
	}

	public YAxis getAxisLeft() {
		return mAxisLeft;
	}

	public YAxis getAxisRight() {
		return mAxisRight;
	}

	public void setDrawBorders(boolean enabled) {
		mDrawBorders = enabled;
	}

	public void setBorderWidth(float width) {
		mBorderWidth = width;
	}

	public void setBorderColor(int color) {
		mBorderColor = color;
	}

	public void setDescription(String description) {
	}

	public void setDrawLegend(boolean enabled) {
	}

	public void setDrawGridBackground(boolean enabled) {
	}

	public void setScaleEnabled(boolean enabled) {
	}

	public void setHighlightEnabled(boolean enabled) {
	}

	public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
	}

	/** Draws the chart at once. */
	public void animateX(int durationMillis) {
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float density = getResources().getDisplayMetrics().density;
		float left = getPaddingLeft() + 4 * density;
		float top = getPaddingTop() + 4 * density;
		float right = getWidth() - getPaddingRight() - 4 * density;
		float bottom = getHeight() - getPaddingBottom() - 4 * density;
		mPaint.setStyle(Paint.Style.STROKE);
		if (mDrawBorders) {
			mPaint.setColor(mBorderColor);
			mPaint.setStrokeWidth(mBorderWidth * density);
			canvas.drawRect(left, top, right, bottom, mPaint);
		}
		if (mXAxis.isDrawAxisLineEnabled()) {
			mPaint.setColor(Color.GRAY);
			mPaint.setStrokeWidth(density);
			canvas.drawLine(left, bottom, right, bottom, mPaint);
		}
		if (mData == null) {
			return;
		}
		float min = Float.isNaN(mAxisLeft.getAxisMinValue()) ? mData.getYMin() : mAxisLeft.getAxisMinValue();
		float max = Float.isNaN(mAxisLeft.getAxisMaxValue()) ? mData.getYMax() : mAxisLeft.getAxisMaxValue();
		float range = max > min ? max - min : 1;
		float step = (right - left) / Math.max(1, mData.getXVals().size() - 1);
		for (LineDataSet set : mData.getDataSets()) {
			Path line = new Path();
			float firstX = 0, lastX = 0;
			boolean first = true;
			for (Entry e : set.getEntries()) {
				float x = left + e.getXIndex() * step;
				float y = bottom - (e.getVal() - min) / range * (bottom - top);
				if (first) {
					line.moveTo(x, y);
					firstX = x;
					first = false;
				} else {
					line.lineTo(x, y);
				}
				lastX = x;
			}
			if (first) {
				continue;
			}
			if (set.isDrawFilled()) {
				Path fill = new Path(line);
				fill.lineTo(lastX, bottom);
				fill.lineTo(firstX, bottom);
				fill.close();
				mPaint.setStyle(Paint.Style.FILL);
				mPaint.setColor(set.getFillColor());
				canvas.drawPath(fill, mPaint);
			}
			mPaint.setStyle(Paint.Style.STROKE);
			mPaint.setColor(set.getColor());
			mPaint.setStrokeWidth(set.getLineWidth() * density);
			canvas.drawPath(line, mPaint);
		}
		if (mAxisLeft.isDrawLabelsEnabled()) {
			mPaint.setStyle(Paint.Style.FILL);
			mPaint.setColor(Color.GRAY);
			mPaint.setTypeface(mAxisLeft.getTypeface());
			mPaint.setTextSize(10 * density);
			canvas.drawText(label(max), left + 2 * density, top + 10 * density, mPaint);
			canvas.drawText(label(min), left + 2 * density, bottom - 2 * density, mPaint);
		}
	}

	private String label(float value) {
		return mAxisLeft.getValueFormatter() != null
				? mAxisLeft.getValueFormatter().getFormattedValue(value) : String.valueOf(value);
	}
}
