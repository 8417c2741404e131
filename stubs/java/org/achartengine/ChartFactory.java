// Stand-in for the AChartEngine chart library's ChartFactory: builds chart views.
package org.achartengine;

import android.content.Context;

import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.renderer.XYMultipleSeriesRenderer;

public class ChartFactory {

	/** A view that draws each series of the dataset as a line through its points. */
	public static GraphicalView getLineChartView(Context context, XYMultipleSeriesDataset dataset,
			XYMultipleSeriesRenderer renderer) {
		// Nothing is checked here. AChartEngine throws IllegalArgumentException for a null dataset
		// or renderer, or when their series counts differ.
		return new GraphicalView(context, dataset, renderer);
	}
}
