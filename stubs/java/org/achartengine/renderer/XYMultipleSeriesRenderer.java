// Stand-in for the AChartEngine chart library's XYMultipleSeriesRenderer: how a whole chart is
// drawn (one XYSeriesRenderer a series, margins, colours, axis ranges, labels, axes, grid) and
// whether it pans and zooms by touch. An axis bound left unset is taken from the data.
package org.achartengine.renderer;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

public class XYMultipleSeriesRenderer {

	private final List<XYSeriesRenderer> seriesRenderers = new ArrayList<XYSeriesRenderer>();
	/**
	 * All zero here. AChartEngine's margins default to 20, 30, 10, 20 (top, left, bottom, right).
	 */
	private int[] margins = { 0, 0, 0, 0 };
	private boolean applyBackgroundColor;
	private int backgroundColor = Color.TRANSPARENT;
	private int marginsColor = Color.TRANSPARENT;
	/**
	 * Both axes have no labels by default here (0). AChartEngine defaults to 5 labels on each
	 * axis.
	 */
	private int xLabels;
	private int yLabels;
	private boolean xRoundedLabels = true;
	/**
	 * An unset bound is NaN here. In AChartEngine it is Double.MAX_VALUE.
	 */
	private double xAxisMin = Double.NaN;
	private double xAxisMax = Double.NaN;
	private double yAxisMin = Double.NaN;
	private double yAxisMax = Double.NaN;
	private boolean showAxes = true;
	private boolean showGrid;
	private boolean zoomEnabled = true;
	private boolean panXEnabled = true;
	private boolean panYEnabled = true;

	public void addSeriesRenderer(XYSeriesRenderer renderer) {
		seriesRenderers.add(renderer);
	}

	public XYSeriesRenderer getSeriesRendererAt(int index) {
		return seriesRenderers.get(index);
	}

	/** Margins around the plot area in pixels: top, left, bottom, right. */
	public int[] getMargins() {
		return margins;
	}

	public void setMargins(int[] margins) {
		this.margins = margins;
	}

	/** Whether the plot area is painted with the background colour. */
	public boolean isApplyBackgroundColor() {
		return applyBackgroundColor;
	}

	public void setApplyBackgroundColor(boolean apply) {
		this.applyBackgroundColor = apply;
	}

	public int getBackgroundColor() {
		return backgroundColor;
	}

	public void setBackgroundColor(int color) {
		this.backgroundColor = color;
	}

	public int getMarginsColor() {
		return marginsColor;
	}

	public void setMarginsColor(int color) {
		this.marginsColor = color;
	}

	/** Number of value labels along the x axis; 0 shows none. */
	public int getXLabels() {
		return xLabels;
	}

	public void setXLabels(int xLabels) {
		this.xLabels = xLabels;
	}

	/** Number of value labels along the y axis; 0 shows none. */
	public int getYLabels() {
		return yLabels;
	}

	public void setYLabels(int yLabels) {
		this.yLabels = yLabels;
	}

	/** Whether the x labels are rounded to whole numbers. */
	public boolean isXRoundedLabels() {
		return xRoundedLabels;
	}

	public void setXRoundedLabels(boolean rounded) {
		this.xRoundedLabels = rounded;
	}

	public double getXAxisMin() {
		return xAxisMin;
	}

	public void setXAxisMin(double min) {
		this.xAxisMin = min;
	}

	public double getXAxisMax() {
		return xAxisMax;
	}

	public void setXAxisMax(double max) {
		this.xAxisMax = max;
	}

	public double getYAxisMin() {
		return yAxisMin;
	}

	public void setYAxisMin(double min) {
		this.yAxisMin = min;
	}

	public double getYAxisMax() {
		return yAxisMax;
	}

	public void setYAxisMax(double max) {
		this.yAxisMax = max;
	}

	public boolean isShowAxes() {
		return showAxes;
	}

	public void setShowAxes(boolean showAxes) {
		this.showAxes = showAxes;
	}

	public boolean isShowGrid() {
		return showGrid;
	}

	public void setShowGrid(boolean showGrid) {
		this.showGrid = showGrid;
	}

	/** Whether a two-finger pinch zooms the chart. */
	public boolean isZoomEnabled() {
		return zoomEnabled;
	}

	public void setZoomEnabled(boolean enabled) {
		this.zoomEnabled = enabled;
	}

	public boolean isPanXEnabled() {
		return panXEnabled;
	}

	public boolean isPanYEnabled() {
		return panYEnabled;
	}

	/** Whether a one-finger drag moves the chart along x and along y. */
	public void setPanEnabled(boolean enabledX, boolean enabledY) {
		this.panXEnabled = enabledX;
		this.panYEnabled = enabledY;
	}
}
