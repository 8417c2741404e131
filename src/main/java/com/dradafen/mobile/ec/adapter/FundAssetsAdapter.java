package com.dradafen.mobile.ec.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.dradafen.mobile.ec.bean.FinancialOwnInfo;
import com.dradafen.mobile.ec.bean.FundOwnInfo;
import com.dradafen.mobile.ec.bean.FundYields;
import com.dradafen.mobile.ec.ui.R;
import com.dradafen.mobile.ec.util.ToastUtil;

import java.util.List;

import org.achartengine.ChartFactory;
import org.achartengine.GraphicalView;
import org.achartengine.chart.PointStyle;
import org.achartengine.model.CategorySeries;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;

/**
 * 持有的基金和理财列表：每行下方画出该产品近期收益走势，收益数据到达前不画
 */
public class FundAssetsAdapter extends AssetListAdapter {

	private List<FundYields> yields;

	public FundAssetsAdapter(Context context, List<Object> data) {
		super(context, data);
	}

	public void setYields(List<FundYields> yields) {
		this.yields = yields;
		notifyDataSetChanged();
	}

	@Override
	public View buildView(int position, View convertView, ViewGroup parent) {
		LinearLayout rowView;
		FrameLayout chartLayout;
		if (convertView == null) {
			rowView = new LinearLayout(context);
			rowView.setOrientation(LinearLayout.VERTICAL);
			rowView.addView(super.buildView(position, null, parent));
			chartLayout = new FrameLayout(context);
			rowView.addView(chartLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
					(int) (ToastUtil.getDensity(context) * 60)));
		} else {
			rowView = (LinearLayout) convertView;
			super.buildView(position, rowView.getChildAt(0), parent);
			chartLayout = (FrameLayout) rowView.getChildAt(1);
			chartLayout.removeAllViews();
		}

		double[] incomes = findIncomes(getItem(position));
		if (incomes == null) {
			chartLayout.setVisibility(View.GONE);
		} else {
			chartLayout.setVisibility(View.VISIBLE);
			GraphicalView chart = createChartView(incomes);
			// The row handles the taps, not the chart.
			chart.setEnabled(false);
			chartLayout.addView(chart, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
					FrameLayout.LayoutParams.MATCH_PARENT));
		}
		return rowView;
	}

	/**
	 * 取出该产品的收益序列；没有收益数据时为 null，只有一个值时画成一条平线
	 */
	private double[] findIncomes(Object item) {
		if (yields == null) {
			return null;
		}
		String fundId = item instanceof FundOwnInfo ? ((FundOwnInfo) item).getFund().getFundId()
				: ((FinancialOwnInfo) item).getFinanacial().getFundId();
		for (FundYields fundYields : yields) {
			if (fundId.equals(fundYields.getFundId()) && fundYields.getIncome() != null
					&& !fundYields.getIncome().isEmpty()) {
				String[] values = fundYields.getIncome().split(",");
				double[] incomes = new double[Math.max(values.length, 2)];
				for (int i = 0; i < values.length; i++) {
					incomes[i] = Double.parseDouble(values[i]);
				}
				if (values.length == 1) {
					incomes[1] = incomes[0];
				}
				return incomes;
			}
		}
		return null;
	}

	/**
	 * 无坐标轴、无网格的单线图，纵轴取数据的最小值到最大值
	 */
	private GraphicalView createChartView(double[] incomes) {
		double min = incomes[0];
		double max = incomes[0];
		CategorySeries series = new CategorySeries("");
		for (double income : incomes) {
			min = Math.min(min, income);
			max = Math.max(max, income);
			series.add(income);
		}
		XYMultipleSeriesDataset dataset = new XYMultipleSeriesDataset();
		dataset.addSeries(series.toXYSeries());

		XYSeriesRenderer seriesRenderer = new XYSeriesRenderer();
		seriesRenderer.setColor(context.getResources().getColor(R.color.line_color));
		seriesRenderer.setPointStyle(PointStyle.POINT);
		seriesRenderer.setFillPoints(false);
		seriesRenderer.setLineWidth(2);

		XYMultipleSeriesRenderer renderer = new XYMultipleSeriesRenderer();
		renderer.setMargins(new int[] { 0, 0, 0, 0 });
		renderer.addSeriesRenderer(seriesRenderer);
		renderer.setZoomEnabled(false);
		renderer.setPanEnabled(false, false);
		renderer.setApplyBackgroundColor(true);
		renderer.setBackgroundColor(context.getResources().getColor(android.R.color.white));
		renderer.setMarginsColor(context.getResources().getColor(android.R.color.white));
		renderer.setXLabels(0);
		renderer.setYLabels(0);
		renderer.setYAxisMin(min);
		renderer.setYAxisMax(max);
		renderer.setXAxisMin(1);
		renderer.setXAxisMax(incomes.length);
		renderer.setShowAxes(false);
		renderer.setShowGrid(false);
		return ChartFactory.getLineChartView(context, dataset, renderer);
	}
}
