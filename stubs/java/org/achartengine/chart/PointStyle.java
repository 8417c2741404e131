// Stand-in for the AChartEngine chart library's PointStyle: how a series marks its points.
package org.achartengine.chart;

/**
 * Only POINT is defined here. AChartEngine also has X, CIRCLE, TRIANGLE, SQUARE and DIAMOND.
 */
public enum PointStyle {
	/** A small dot at each point. */
	POINT
}
