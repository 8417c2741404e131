// Stand-in for the AChartEngine chart library's GraphicalView: a View that draws the dataset as a
// line chart with its renderer's settings (margins and colours, fills under the lines, the lines,
// point marks, and labels, axes and grid when asked for); while enabled, a drag pans and a pinch
// zooms the chart as far as the renderer allows.
package org.achartengine;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.MotionEvent;
import android.view.View;

import org.achartengine.chart.PointStyle;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer.FillOutsideLine;

public class GraphicalView extends View {

	private final XYMultipleSeriesDataset dataset;
	private final XYMultipleSeriesRenderer renderer;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Path path = new Path();

	// plot area and axis ranges of the last drawing
	private float left, top, right, bottom;
	private double xMin, xMax, yMin, yMax;

	// touch state
	private float lastX, lastY, lastSpan;

	/**
	 * AChartEngine's GraphicalView takes a Context and an AbstractChart and draws whatever chart
	 * that is. This one takes the dataset and renderer and draws only lines.
	 */
	public GraphicalView(Context context, XYMultipleSeriesDataset dataset, XYMultipleSeriesRenderer renderer) {
		super(context);
		this.dataset = dataset;
		this.renderer = renderer;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// No legend is drawn here, though AChartEngine's renderers show one by default.
		super.onDraw(canvas);
		int[] margins = renderer.getMargins();
		int width = getWidth();
		int height = getHeight();
		top = margins[0];
		left = margins[1];
		bottom = height - margins[2];
		right = width - margins[3];

		paint.setStyle(Paint.Style.FILL);
		paint.setColor(renderer.getMarginsColor());
		canvas.drawRect(0, 0, width, top, paint);
		canvas.drawRect(0, bottom, width, height, paint);
		canvas.drawRect(0, top, left, bottom, paint);
		canvas.drawRect(right, top, width, bottom, paint);
		if (renderer.isApplyBackgroundColor()) {
			paint.setColor(renderer.getBackgroundColor());
			canvas.drawRect(left, top, right, bottom, paint);
		}

		if (!computeRanges()) {
			return; // no points and no set range: nothing to place
		}
		drawLabelsAndGrid(canvas);
		if (renderer.isShowAxes()) {
			paint.setStyle(Paint.Style.STROKE);
			paint.setStrokeWidth(1);
			paint.setColor(Color.GRAY);
			canvas.drawLine(left, bottom, right, bottom, paint);
			canvas.drawLine(left, top, left, bottom, paint);
		}
		for (int s = 0; s < dataset.getSeriesCount(); s++) {
			drawSeries(canvas, dataset.getSeriesAt(s), renderer.getSeriesRendererAt(s));
		}
	}

	/** Takes the axis ranges from the renderer, and any bound it leaves unset from the data. */
	private boolean computeRanges() {
		double dataXMin = Double.POSITIVE_INFINITY, dataXMax = Double.NEGATIVE_INFINITY;
		double dataYMin = Double.POSITIVE_INFINITY, dataYMax = Double.NEGATIVE_INFINITY;
		for (int s = 0; s < dataset.getSeriesCount(); s++) {
			XYSeries series = dataset.getSeriesAt(s);
			for (int i = 0; i < series.getItemCount(); i++) {
				dataXMin = Math.min(dataXMin, series.getX(i));
				dataXMax = Math.max(dataXMax, series.getX(i));
				dataYMin = Math.min(dataYMin, series.getY(i));
				dataYMax = Math.max(dataYMax, series.getY(i));
			}
		}
		xMin = Double.isNaN(renderer.getXAxisMin()) ? dataXMin : renderer.getXAxisMin();
		xMax = Double.isNaN(renderer.getXAxisMax()) ? dataXMax : renderer.getXAxisMax();
		yMin = Double.isNaN(renderer.getYAxisMin()) ? dataYMin : renderer.getYAxisMin();
		yMax = Double.isNaN(renderer.getYAxisMax()) ? dataYMax : renderer.getYAxisMax();
		return !Double.isInfinite(xMin) && !Double.isInfinite(xMax) && !Double.isInfinite(yMin)
				&& !Double.isInfinite(yMax);
	}

	/** Screen x of a value; a range of one value sits in the middle. */
	private float toScreenX(double x) {
		if (xMax == xMin) {
			return (left + right) / 2;
		}
		return (float) (left + (x - xMin) / (xMax - xMin) * (right - left));
	}

	/** Screen y of a value; a range of one value sits in the middle. */
	private float toScreenY(double y) {
		if (yMax == yMin) {
			return (top + bottom) / 2;
		}
		return (float) (bottom - (y - yMin) / (yMax - yMin) * (bottom - top));
	}

	/** The renderer's number of evenly spaced labels on each axis, with a grid line at each one. */
	private void drawLabelsAndGrid(Canvas canvas) {
		// The label size is fixed at 10 scaled pixels here. AChartEngine takes it from the
		// renderer's labels text size, which is 10 raw pixels unless set.
		float textSize = 10 * getResources().getDisplayMetrics().scaledDensity;
		paint.setTextSize(textSize);
		paint.setStrokeWidth(1);
		int xLabels = renderer.getXLabels();
		for (int i = 0; i < xLabels; i++) {
			double value = xLabels == 1 ? xMin : xMin + (xMax - xMin) * i / (xLabels - 1);
			if (renderer.isXRoundedLabels()) {
				value = Math.round(value);
			}
			float x = toScreenX(value);
			if (renderer.isShowGrid()) {
				paint.setStyle(Paint.Style.STROKE);
				paint.setColor(Color.LTGRAY);
				canvas.drawLine(x, top, x, bottom, paint);
			}
			paint.setStyle(Paint.Style.FILL);
			paint.setColor(Color.GRAY);
			paint.setTextAlign(Paint.Align.CENTER);
			canvas.drawText(label(value), x, bottom + textSize, paint);
		}
		int yLabels = renderer.getYLabels();
		for (int i = 0; i < yLabels; i++) {
			double value = yLabels == 1 ? yMin : yMin + (yMax - yMin) * i / (yLabels - 1);
			float y = toScreenY(value);
			if (renderer.isShowGrid()) {
				paint.setStyle(Paint.Style.STROKE);
				paint.setColor(Color.LTGRAY);
				canvas.drawLine(left, y, right, y, paint);
			}
			paint.setStyle(Paint.Style.FILL);
			paint.setColor(Color.GRAY);
			paint.setTextAlign(Paint.Align.RIGHT);
			canvas.drawText(label(value), left - 4, y + textSize / 3, paint);
		}
	}

	private static String label(double value) {
		return value == Math.rint(value) ? Long.toString((long) value) : Double.toString(value);
	}

	/** The series' fills, then its line, then a mark at each point. */
	private void drawSeries(Canvas canvas, XYSeries series, XYSeriesRenderer seriesRenderer) {
		int count = series.getItemCount();
		if (count == 0) {
			return;
		}
		for (FillOutsideLine fill : seriesRenderer.getFillOutsideLines()) {
			if (fill.getType() == FillOutsideLine.Type.BOUNDS_ALL) {
				// the area between the line and the bottom of the plot
				path.reset();
				path.moveTo(toScreenX(series.getX(0)), bottom);
				for (int i = 0; i < count; i++) {
					path.lineTo(toScreenX(series.getX(i)), toScreenY(series.getY(i)));
				}
				path.lineTo(toScreenX(series.getX(count - 1)), bottom);
				path.close();
				paint.setStyle(Paint.Style.FILL);
				paint.setColor(fill.getColor());
				canvas.drawPath(path, paint);
			}
		}

		paint.setStyle(Paint.Style.STROKE);
		paint.setColor(seriesRenderer.getColor());
		paint.setStrokeWidth(seriesRenderer.getLineWidth());
		path.reset();
		path.moveTo(toScreenX(series.getX(0)), toScreenY(series.getY(0)));
		for (int i = 1; i < count; i++) {
			path.lineTo(toScreenX(series.getX(i)), toScreenY(series.getY(i)));
		}
		canvas.drawPath(path, paint);

		// Here POINT draws a circle as wide as the line at each point. AChartEngine's line chart
		// draws no point marks for POINT.
		if (seriesRenderer.getPointStyle() == PointStyle.POINT) {
			paint.setStyle(seriesRenderer.isFillPoints() ? Paint.Style.FILL : Paint.Style.STROKE);
			for (int i = 0; i < count; i++) {
				canvas.drawCircle(toScreenX(series.getX(i)), toScreenY(series.getY(i)),
						seriesRenderer.getLineWidth(), paint);
			}
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		boolean pan = renderer.isPanXEnabled() || renderer.isPanYEnabled();
		if (!isEnabled() || (!pan && !renderer.isZoomEnabled())) {
			return super.onTouchEvent(event);
		}
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			lastX = event.getX();
			lastY = event.getY();
			break;
		case MotionEvent.ACTION_POINTER_DOWN:
			lastSpan = span(event);
			break;
		case MotionEvent.ACTION_POINTER_UP:
			// the drag goes on with the finger that stays down
			int stays = event.getActionIndex() == 0 ? 1 : 0;
			lastX = event.getX(stays);
			lastY = event.getY(stays);
			break;
		case MotionEvent.ACTION_MOVE:
			if (event.getPointerCount() > 1) {
				float span = span(event);
				if (renderer.isZoomEnabled() && lastSpan > 0 && span > 0) {
					zoom(lastSpan / span);
				}
				lastSpan = span;
			} else if (pan) {
				panBy(event.getX() - lastX, event.getY() - lastY);
				lastX = event.getX();
				lastY = event.getY();
			}
			break;
		default:
			break;
		}
		return true;
	}

	private static float span(MotionEvent event) {
		return (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
	}

	/** Moves the visible ranges with the finger, on the axes the renderer lets pan. */
	private void panBy(float dx, float dy) {
		if (renderer.isPanXEnabled() && right > left) {
			double shift = -dx * (xMax - xMin) / (right - left);
			renderer.setXAxisMin(xMin + shift);
			renderer.setXAxisMax(xMax + shift);
		}
		if (renderer.isPanYEnabled() && bottom > top) {
			double shift = dy * (yMax - yMin) / (bottom - top);
			renderer.setYAxisMin(yMin + shift);
			renderer.setYAxisMax(yMax + shift);
		}
		invalidate();
	}

	/** Scales both visible ranges about their centres; a factor below 1 zooms in. */
	private void zoom(float factor) {
		double xCentre = (xMin + xMax) / 2, xHalf = (xMax - xMin) / 2 * factor;
		double yCentre = (yMin + yMax) / 2, yHalf = (yMax - yMin) / 2 * factor;
		renderer.setXAxisMin(xCentre - xHalf);
		renderer.setXAxisMax(xCentre + xHalf);
		renderer.setYAxisMin(yCentre - yHalf);
		renderer.setYAxisMax(yCentre + yHalf);
		invalidate();
	}
}
