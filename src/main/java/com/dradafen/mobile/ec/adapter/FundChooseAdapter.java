/*
 * Binds each fund summary to a list row that shows one of two layouts plus a small yield line
 * chart drawn with AChartEngine. buildView reuses recycled rows through a holder kept in the view
 * tag. It fills either the financial section (fund type "8") or the fund section, then looks up
 * the fund's income series in the list given to setYields and hands it to bindChart. bindChart
 * finds the series range, builds the chart through createChartView, createRenderer and
 * buildDataset, and lays a transparent view over it whose tap opens a details screen. Until
 * setYields is called, every chart is a flat two-point line.
 */
package com.dradafen.mobile.ec.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import com.dradafen.mobile.ec.adapter.base.BaseListAdapter;
import com.dradafen.mobile.ec.bean.FinancialQueryInfo;
import com.dradafen.mobile.ec.bean.FundBriefInfo;
import com.dradafen.mobile.ec.bean.FundYields;
import com.dradafen.mobile.ec.ui.R;
import com.dradafen.mobile.ec.ui.fund.FinancialDetailsActivity;
import com.dradafen.mobile.ec.ui.fund.FundDetailsActivity;
import com.dradafen.mobile.ec.util.FormatUtils;
import com.dradafen.mobile.ec.util.ToastUtil;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.util.ArrayList;
import java.util.List;

import org.achartengine.ChartFactory;
import org.achartengine.GraphicalView;
import org.achartengine.chart.PointStyle;
import org.achartengine.model.CategorySeries;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer.FillOutsideLine;

public class FundChooseAdapter extends BaseListAdapter<FundBriefInfo> {

	public FundChooseAdapter(Context context, List<FundBriefInfo> datas) {
		super(context, datas);
	}

	/**
	 * Income series per fund id, searched by parseIncome; while null, every row gets the default
	 * flat chart.
	 */
	private List<FundYields> yields;
	
	/**
	 * The list is held by reference, and every visible row is rebound so its chart is rebuilt from
	 * the new series.
	 */
	public void setYields(List<FundYields> yields) {
		this.yields = yields;
		this.notifyDataSetChanged();
	}

	@Override
	@SuppressLint("InflateParams")
 	public View buildView(int position, View convertView, ViewGroup parent) {
		FundChooseViewHolder holder;
		if (convertView == null) {
			// The cast means the adapter must be built with an Activity context; the row is
			// inflated once and then reused.
			convertView = ((Activity) context).getLayoutInflater().inflate(R.layout.fund_query_style, null);
  			
 			holder = new FundChooseViewHolder();
 			holder.fundLayout  = (RelativeLayout) convertView.findViewById(R.id.fund_choose_fundlayout);
 			holder.chartContainer  = (RelativeLayout) convertView.findViewById(R.id.fund_choose_style_chart);
 			holder.nameText = (TextView) convertView.findViewById(R.id.fund_choose_style_name);
 			holder.nameFlag = (LinearLayout)convertView.findViewById(R.id.fund_choose_style_name_flag);
 			holder.navText = (TextView) convertView.findViewById(R.id.fund_choose_style_nav);
 			holder.yieldText = (TextView) convertView.findViewById(R.id.fund_choose_style_yield);
 			holder.thrMonthProfit = (TextView) convertView.findViewById(R.id.fund_choose_style_thrMonthProfit);
 			holder.yearProfit = (TextView) convertView.findViewById(R.id.fund_choose_style_yearProfit);
 			holder.stdRate = (TextView) convertView.findViewById(R.id.fund_choose_style_stdRate);
 			holder.stdRateLabel = (TextView)convertView.findViewById(R.id.fund_choose_style_stdRate_tv);
 			holder.curRate = (TextView) convertView.findViewById(R.id.fund_choose_style_curRate);
 			holder.navLayout = (LinearLayout)convertView.findViewById(R.id.fund_choose_style_nav_layout);
 			holder.financialLayout  = (LinearLayout) convertView.findViewById(R.id.fund_choose_financiallayout);
 			holder.financialName = (TextView) convertView.findViewById(R.id.financial_choose_style_name);
 			holder.incomeText = (TextView)convertView.findViewById(R.id.financial_choose_style_income);
 			holder.incomeUnitText = (TextView)convertView.findViewById(R.id.financial_choose_style_incomeUnitA);
 			convertView.setTag(holder);
		} else {
			holder = (FundChooseViewHolder) convertView.getTag();
			// A recycled row still holds the previous item's chart and overlay, and bindChart
			// would stack new ones on top of them, so both containers are emptied first.
			holder.chartContainer.removeAllViews();
			holder.nameFlag.removeAllViews();
		}
  		
		FundBriefInfo item = this.getItem(position);
 		// Type "8" shows the financial section and hides the fund section, and the else branch
 		// does the reverse, so a recycled row never shows both.
 		if("8".equals(item.getFundTp())){
 			holder.financialName.setText(item.getFundNm());
 			// In this branch the yield is multiplied by 100 before formatting; the fund branch
 			// passes it unchanged.
 			holder.incomeText.setText(FormatUtils.buildColoredChange(context, item.getYield() * 100));
 			double incomeUnitA = item.getIncomeUnitA();
 			holder.incomeUnitText.setText(FormatUtils.formatFourDecimals(incomeUnitA)+context.getString(R.string.unit_monetary_withparthesis));
 			// Red for zero or more, green for negative, the same rule as the other coloured values
 			// in this row.
 			holder.incomeUnitText.setTextColor(context.getResources().getColor(incomeUnitA >=0?R.color.global_red:R.color.global_green));
 			// Clears the privilege arrow that a recycled fund row may have left on this shared
 			// view.
 			holder.curRate.setCompoundDrawables(null, null, null, null);
 			holder.fundLayout.setVisibility(View.GONE);
 			holder.financialLayout.setVisibility(View.VISIBLE);
 		}else{
 			holder.nameText.setText(item.getFundNm());
 			holder.nameFlag.setVisibility(View.GONE);
 			holder.navText.setText(FormatUtils.formatUpToFourDecimals(item.getNav()));
 			// A yield of -100 or less counts as no value and shows "(--)" in dark gray, while -2.5
 			// shows in green and 0 in red.
 			if (item.getYield() > -100) {
 				holder.yieldText.setText("("+FormatUtils.buildColoredChange(context, item.getYield())+")");
 				holder.yieldText.setTextColor(context.getResources().getColor(item.getYield() >= 0 ?  R.color.global_red :  R.color.global_green));
 			}else{
 				holder.yieldText.setText("(--)");
 				holder.yieldText.setTextColor(context.getResources().getColor(R.color.global_darkgray));
 			}
 			
 			// Uses the same -100 threshold; the label is prefixed and the value is coloured
 			// through HTML markup.
 			if(item.getThrMonthProfit()>-100){
 				holder.thrMonthProfit.setText(Html.fromHtml(
 						context.getString(R.string.fund_query_txt_thrmonth)
 						+ToastUtil.colorText(context, FormatUtils.formatPercentTwoDecimals(item.getThrMonthProfit()),item.getThrMonthProfit() >= 0 ? R.string.global_red : R.string.global_green)));
 			} else {
 				holder.thrMonthProfit.setText(context.getString(R.string.fund_query_txt_thrmonth)+"--");
 			}
 			if (item.getYearProfit() > -100) {
 				holder.yearProfit.setText(Html.fromHtml(context.getString(R.string.fund_query_txt_year)
 						+ToastUtil.colorText(context, FormatUtils.formatPercentTwoDecimals(item.getYearProfit()),(item.getYearProfit() >= 0 ? R.string.global_red : R.string.global_green))));
 			} else {
 				holder.yearProfit.setText(context.getString(R.string.fund_query_txt_year)+"--");
 			}
 			
 			// A fund status of "1" selects the alternate label for the standard rate.
 			holder.stdRateLabel.setText("1".equals(item.getFundSt())?context.getString(R.string.fund_query_txt_stdRate_other):context.getString(R.string.fund_query_txt_stdRate));
 			holder.stdRate.setText(FormatUtils.formatPercentTwoDecimals(item.getStdRate()));
 			// setFlags replaces every paint flag, so anti-aliasing is passed together with the
 			// strike-through.
 			holder.stdRate.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
 			// A standard rate of exactly 0 hides the struck-out figure.
 			holder.stdRate.setVisibility((item.getStdRate()==0)? View.GONE : View.VISIBLE);
 			// A current rate of zero or less prints "0%".
 			holder.curRate.setText(item.getCurRate()>0?FormatUtils.formatPercentTwoDecimals(item.getCurRate()):"0%");
 			if ("1".equals(item.getFilterFundTp())) {
 				// 过滤类型为1的基金不显示净值
 				holder.navLayout.setVisibility(View.GONE);
			} else {
				holder.navLayout.setVisibility(View.VISIBLE);
			}
 			Drawable arrow = context.getResources().getDrawable(R.drawable.ico_privilege_flag);
 			// setCompoundDrawables draws using the drawable's existing bounds, so they are set to
 			// its minimum size first.
 			arrow.setBounds(0,0, arrow.getMinimumWidth(), arrow.getMinimumHeight());
 			// The arrow appears to the right of the current rate only when isPrivilege is "1";
 			// otherwise it is cleared.
 			holder.curRate.setCompoundDrawables(null, null,  ("1".equals(item.getIsPrivilege())) ? arrow : null, null);
 			holder.fundLayout.setVisibility(View.VISIBLE);
 			holder.financialLayout.setVisibility(View.GONE);
 		}

 		// With no yields list, or no matching fund, the two equal points draw a flat line.
 		double[] incomes = new double[] { 1, 1 };
		if (yields != null)
			incomes = parseIncome(item.getFundId(), incomes);
		
		// The chart is rebuilt on every bind, for both layouts.
		bindChart(holder, incomes, item);
		
		return convertView;
	}

	/**
	 * Returns the income series of the first yields entry whose fund id equals code. An empty
	 * string or no match gives defaultVlal. A single value is doubled so the chart still has two
	 * points, e.g. "1.02" -> {1.02, 1.02}, while "1,1.1,1.05" -> three points. The split drops
	 * trailing empties, so "1,2," gives the two points {1, 2}.
	 */
	private double[] parseIncome(String code, double[] defaultVlal) {
		// The first entry with a matching fund id wins; code must be non-null because equals is
		// called on it.
		for (FundYields f : yields) {
			if (code.equals(f.getFundId())) {
				if (f.getIncome().isEmpty()) {
					return defaultVlal;
				} else {
					String[] temp = f.getIncome().split(",");
					if (temp.length > 1) {
						double[] result = new double[temp.length];
						// 将String解析为double类型
						for (int i = 0; i < temp.length; i++)
							result[i] = Double.parseDouble(temp[i]);
						return result;
					} else {
						return new double[] { Double.parseDouble(temp[0]), Double.parseDouble(temp[0]) };
					}
				}
			}
		}

		return defaultVlal;
	}

	private void bindChart(FundChooseViewHolder holder, double[] incomes, final Object object) {
 		double min = 0;
		double max = 0;
		// Traced with {1, 1.1, 1.05}: the first value sets both bounds to 1, then 1.1 raises max
		// and 1.05 changes neither. The default {1, 1} gives min = max = 1.
		for (int i = 0; i < incomes.length; i++) {
			if (i == 0) {
				min = incomes[0];
				max = incomes[0];
			} else {
				// 判断当前值是否小于最小值
				if (incomes[i] < min) {
					min = incomes[i];
				}
				// 判断当前值是否大于最大值
				if (incomes[i] > max) {
					max = incomes[i];
				}
			}
		}

		GraphicalView view = this.createChartView(incomes, min, max);
		// Disabled so the chart itself does not react to touches.
		view.setEnabled(false);
		// The height is 100 times the screen density, e.g. 200 pixels at density 2.
		holder.chartContainer.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, (int) (ToastUtil.getDensity(context) * 100)));

		// Added after the chart, so it sits on top in the RelativeLayout and receives taps over
		// the whole chart area.
		View backgroundView = new View(context);
		backgroundView.setBackgroundColor(context.getResources().getColor(android.R.color.transparent));
		holder.chartContainer.addView(backgroundView, new LayoutParams(LayoutParams.MATCH_PARENT, (int) (ToastUtil.getDensity(context) * 100)));
		// clickDisabled defaults to false, so the overlay opens the details of the row's item.
		if (!clickDisabled) {
			backgroundView.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					NBSEventTrace.onClickEvent(v);
					
					openDetails(object);
				}
			});
		}

	}

	private boolean clickDisabled;
	
	private void openDetails(Object object) {
		Intent intent = null;
		Bundle bundle = new Bundle();
		// A FundBriefInfo opens fund details keyed by its fund id; any other object is cast to
		// FinancialQueryInfo and passed whole as a Serializable extra.
		if(object instanceof FundBriefInfo){
			intent = new Intent(context, FundDetailsActivity.class);
			bundle.putString("params_fundid", ((FundBriefInfo) object).getFundId());
		}else{
			intent = new Intent(context, FinancialDetailsActivity.class);
			bundle.putSerializable("com.htf.mobile", (FinancialQueryInfo) object);
		}
		intent.putExtras(bundle);
		context.startActivity(intent);
	}

	private GraphicalView createChartView(double[] incomes, double min, double max) {

		// 需要显示的各项指标
		String[] titles = new String[] { "" };
		List<double[]> values = new ArrayList<double[]>();

		values.add(incomes);
		// One colour and one point style, so createRenderer builds exactly one series renderer.
		XYMultipleSeriesRenderer renderer = this.createRenderer(new int[] { context.getResources().getColor(R.color.line_color) }, new PointStyle[] { PointStyle.POINT });

		renderer.setZoomEnabled(false);

		((XYSeriesRenderer) renderer.getSeriesRendererAt(0)).setFillPoints(false);
		renderer.setApplyBackgroundColor(true);
		renderer.setBackgroundColor(context.getResources().getColor(android.R.color.white));
		renderer.setMarginsColor(context.getResources().getColor(android.R.color.white));

		// 设置x或者y轴是否显示数字标签
		renderer.setXLabels(0);
		renderer.setYLabels(0);

		// 设置y轴最小坐标
		renderer.setYAxisMin(min);
		// 设置y轴最大坐标
		renderer.setYAxisMax(max);

		// CategorySeries.toXYSeries numbers points from 1, so for 3 incomes the x range is 1 to 3
		// and the line spans the full width.
		renderer.setXAxisMin(1);
		renderer.setXAxisMax(incomes.length);
 		renderer.setXRoundedLabels(false);

		// 隐藏轴和网格
		renderer.setShowAxes(false);
		renderer.setShowGrid(false);
		renderer.setPanEnabled(false, false);

		XYSeriesRenderer r = (XYSeriesRenderer) renderer.getSeriesRendererAt(0);
		// Fills the area outside the line with fill_color.
		FillOutsideLine fill = new FillOutsideLine(FillOutsideLine.Type.BOUNDS_ALL);

		fill.setColor(context.getResources().getColor(R.color.fill_color));
		r.addFillOutsideLine(fill);
		r.setLineWidth(2);

		GraphicalView view = ChartFactory.getLineChartView(context, buildDataset(titles, values), renderer);

		return view;
	}

	private XYMultipleSeriesRenderer createRenderer(int[] colors, PointStyle[] styles) {
		XYMultipleSeriesRenderer renderer = new XYMultipleSeriesRenderer();
		// Zero margins let the chart fill the whole container.
		renderer.setMargins(new int[] { 0, 0, 0, 0 });

		int length = colors.length;

		// One series renderer per colour; styles must have at least as many entries as colors.
		for (int i = 0; i < length; i++) {
			XYSeriesRenderer r = new XYSeriesRenderer();
			r.setColor(colors[i]);
			r.setPointStyle(styles[i]);
			renderer.addSeriesRenderer(r);
		}
		return renderer;
	}

	private XYMultipleSeriesDataset buildDataset(String[] titles, List<double[]> values) {
		XYMultipleSeriesDataset dataset = new XYMultipleSeriesDataset();
		int length = titles.length;

		// One series per title, so values needs at least as many arrays as there are titles. Each
		// category series is turned into an XY series.
		for (int i = 0; i < length; i++) {
			CategorySeries series = new CategorySeries(titles[i]);

			double[] v = values.get(i);
			for (double u : v) {
				series.add(u);
			}

			dataset.addSeries(series.toXYSeries());
		}
		return dataset;
	}

 	/**
 	 * Caches the views found once at inflation, so rebinding skips findViewById.
 	 */
 	public static class FundChooseViewHolder {
		RelativeLayout fundLayout;
		RelativeLayout chartContainer;
 		TextView nameText;
 		LinearLayout nameFlag;
		TextView navText;
 		TextView yieldText;
 		TextView thrMonthProfit;
 		TextView yearProfit;  
  		TextView stdRate;
 		TextView stdRateLabel;
 		TextView curRate;
 		LinearLayout navLayout; 
 		LinearLayout financialLayout;
 		TextView financialName;
 		TextView incomeText;
 		TextView incomeUnitText;
 	}

}
