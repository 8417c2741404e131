// Stand-in for the AChartEngine chart library's XYSeriesRenderer: how one series is drawn (colour,
// line width, point marks and the areas filled beside its line).
package org.achartengine.renderer;

import android.graphics.Color;

import org.achartengine.chart.PointStyle;

import java.util.ArrayList;
import java.util.List;

public class XYSeriesRenderer {

	/**
	 * Black by default here. AChartEngine's series colour defaults to blue.
	 */
	private int color = Color.BLACK;
	private PointStyle pointStyle = PointStyle.POINT;
	private boolean fillPoints;
	private float lineWidth = 1;
	private final List<FillOutsideLine> fillOutsideLines = new ArrayList<FillOutsideLine>();

	/** An area beside the series' line, filled with a colour. */
	public static class FillOutsideLine {

		/**
		 * Only BOUNDS_ALL is defined here. AChartEngine also has NONE, BOUNDS_BELOW, BOUNDS_ABOVE,
		 * BELOW and ABOVE.
		 */
		public enum Type {
			/** The whole area between the line and the bottom of the chart. */
			BOUNDS_ALL
		}

		private final Type type;
		private int color = Color.TRANSPARENT;

		public FillOutsideLine(Type type) {
			this.type = type;
		}

		public Type getType() {
			return type;
		}

		public int getColor() {
			return color;
		}

		public void setColor(int color) {
			this.color = color;
		}
	}

	public int getColor() {
		return color;
	}

	public void setColor(int color) {
		this.color = color;
	}

	public PointStyle getPointStyle() {
		return pointStyle;
	}

	public void setPointStyle(PointStyle pointStyle) {
		this.pointStyle = pointStyle;
	}

	/** Whether point marks are filled (true) or drawn as outlines (false). */
	public boolean isFillPoints() {
		return fillPoints;
	}

	public void setFillPoints(boolean fillPoints) {
		this.fillPoints = fillPoints;
	}

	public float getLineWidth() {
		return lineWidth;
	}

	public void setLineWidth(float lineWidth) {
		this.lineWidth = lineWidth;
	}

	public void addFillOutsideLine(FillOutsideLine fill) {
		fillOutsideLines.add(fill);
	}

	public List<FillOutsideLine> getFillOutsideLines() {
		return fillOutsideLines;
	}
}
