/*
 * Binds a mixed list of fund and financial product items into rows, each with a small yield line
 * chart. buildView fills either the fund layout or the financial layout of a shared holder and
 * hides the other, then picks chart data. parseIncomeArray looks the item's id up in the yields
 * list, or a flat two-point series is used when no list was given. bindChart works out the y
 * range, builds the chart through buildChartView, buildRenderer and buildDataset, and covers it
 * with a transparent view whose click calls openDetails through ChartClickListener unless
 * setDisableClick turned that off.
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
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dradafen.mobile.ec.adapter.base.BaseListAdapter;
import com.dradafen.mobile.ec.bean.FinancialQueryInfo;
import com.dradafen.mobile.ec.bean.FundBriefInfo;
import com.dradafen.mobile.ec.bean.FundYields;
import com.dradafen.mobile.ec.config.BaseDataSource;
import com.dradafen.mobile.ec.ui.R;
import com.dradafen.mobile.ec.ui.base.BaseActivity;
import com.dradafen.mobile.ec.ui.fund.FinancialDetailsActivity;
import com.dradafen.mobile.ec.ui.fund.FundDetailsActivity;
import com.dradafen.mobile.ec.util.FormatUtils;
import com.dradafen.mobile.ec.util.ToastUtil;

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

public class FundQueryAdapter extends BaseListAdapter<Object> {

    /**
     * Caches the views of both row layouts; on each bind only one of fundLayout and
     * financialLayout is made visible.
     */
    public static class FundQueryViewHolder {
        TextView stdRate;
        TextView stdRateLabel;
        TextView curRate;
        TextView navText;
        TextView yieldText;
        TextView thrMonthProfit;
        TextView yearProfit;
        TextView nameText;
        RelativeLayout chartLayout;
        LinearLayout nameFlagLayout;
        LinearLayout navLayout;
        RelativeLayout fundLayout;
        LinearLayout financialLayout;
        TextView financialName;
        TextView financialIncome;
        TextView financialIncomeUnit;
    }

    /**
     * Yield series matched to items by fund id; it stays null with the two-argument constructor,
     * which makes every chart a flat {1, 1} line.
     */
    private List<FundYields> fundYieldsList;
    /**
     * Read in bindChart when a row is bound, so a change affects only rows bound afterwards.
     */
    private boolean disableClick;

    public FundQueryAdapter(Context context, List<Object> list) {
        super(context, list);
    }

    public FundQueryAdapter(Context context, List<Object> list, List<FundYields> list2) {
        super(context, list);
        fundYieldsList = list2;
    }

    @Override
    @SuppressLint("InflateParams")
    public View buildView(int position, View convertView, ViewGroup parent) {
        FundQueryViewHolder holder;
        // A new row is inflated without a parent and its holder is stored in the tag. A recycled
        // row has its chart and flag images removed, because each bind adds fresh ones that would
        // otherwise pile up.
        if (convertView == null) {
            LayoutInflater inflater = ((Activity) context).getLayoutInflater();
            convertView = inflater.inflate(R.layout.fund_query_style, null);

            holder = new FundQueryViewHolder();
            holder.fundLayout = (RelativeLayout)convertView.findViewById(R.id.fund_choose_fundlayout);
            holder.chartLayout = (RelativeLayout) convertView.findViewById(R.id.fund_choose_style_chart);
            holder.nameText = (TextView) convertView.findViewById(R.id.fund_choose_style_name);
            holder.nameFlagLayout = (LinearLayout) convertView.findViewById(R.id.fund_choose_style_name_flag);
            holder.navText = (TextView) convertView.findViewById(R.id.fund_choose_style_nav);
            holder.yieldText = (TextView) convertView.findViewById(R.id.fund_choose_style_yield);
            holder.thrMonthProfit = (TextView) convertView.findViewById(R.id.fund_choose_style_thrMonthProfit);
            holder.yearProfit = (TextView) convertView.findViewById(R.id.fund_choose_style_yearProfit);
            holder.stdRate = (TextView) convertView.findViewById(R.id.fund_choose_style_stdRate);
            holder.stdRateLabel = (TextView) convertView.findViewById(R.id.fund_choose_style_stdRate_tv);
            holder.curRate = (TextView) convertView.findViewById(R.id.fund_choose_style_curRate);
            holder.navLayout = (LinearLayout)convertView.findViewById(R.id.fund_choose_style_nav_layout);
            
            holder.financialLayout = (LinearLayout)convertView.findViewById(R.id.fund_choose_financiallayout);
            holder.financialName = (TextView) convertView.findViewById(R.id.financial_choose_style_name);
            holder.financialIncome =  (TextView) convertView.findViewById(R.id.financial_choose_style_income);
            holder.financialIncomeUnit = (TextView) convertView.findViewById(R.id.financial_choose_style_incomeUnitA);
            
            convertView.setTag(holder);
        } else {
            holder = (FundQueryViewHolder) convertView.getTag();
            holder.chartLayout.removeAllViews();
            holder.nameFlagLayout.removeAllViews();
        }

        Object item = getItem(position);
        if (item instanceof FundBriefInfo) {
            FundBriefInfo info = (FundBriefInfo) item;
            holder.nameText.setText(info.getFundNm());
            // The special image field is a comma-separated list of relative paths. Each non-empty
            // path becomes a 15dp-wide image with a 5dp right margin, loaded from
            // BaseDataSource.baseUrl plus the path; for example "a.png,,b.png" adds two images.
            if (!TextUtils.isEmpty(info.getSpecialImgUrl())) {
                holder.nameFlagLayout.setVisibility(View.VISIBLE);
                String[] urls = info.getSpecialImgUrl().split(",");
                for (String url : urls) {
                    if (!TextUtils.isEmpty(url)) {
                        ImageView img = new ImageView(context);
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((int) (15 * ToastUtil.getDensity(context)), ViewGroup.LayoutParams.MATCH_PARENT);
                        layoutParams.setMargins(0, 0, (int) (5 * ToastUtil.getDensity(context)), 0);
                        img.setLayoutParams(layoutParams);
                        img.setScaleType(ScaleType.FIT_XY);
                        ((BaseActivity) context).getImageLoader().displayImage(BaseDataSource.baseUrl + url, img);
                        holder.nameFlagLayout.addView(img);
                    }
                }
            } else
                holder.nameFlagLayout.setVisibility(View.GONE);

            holder.navText.setText(FormatUtils.formatUpToFourDecimals(info.getNav()));

            // A value of -100 or below is treated as missing and shown as "(--)" in dark grey.
            // Otherwise the formatted change is shown in parentheses, red when zero or positive
            // and green when negative; for example 1.5 shows red and -0.3 shows green.
            if (info.getYield() > -100) {
                holder.yieldText.setText("(" + FormatUtils.buildColoredChange(context, info.getYield()) + ")");

                holder.yieldText.setTextColor(context.getResources().getColor(
                        info.getYield() >= 0 ? R.color.global_red : R.color.global_green));
            } else {
                holder.yieldText.setText("(--)");

                holder.yieldText.setTextColor(context.getResources().getColor(R.color.global_darkgray));
            }

            // The same -100 cut-off applies here: the three-month figure is appended to its label
            // as HTML coloured by ToastUtil.colorText, or "--" follows the label as plain text.
            if (info.getThrMonthProfit() > -100) {
                holder.thrMonthProfit.setText(Html.fromHtml(context.getString(R.string.fund_query_txt_thrmonth)
                        + ToastUtil.colorText(context, FormatUtils.formatPercentTwoDecimals(info.getThrMonthProfit()), info
                        .getThrMonthProfit() >= 0 ? R.string.global_red : R.string.global_green)));
            } else
                holder.thrMonthProfit.setText(context.getString(R.string.fund_query_txt_thrmonth) + "--");

            // The one-year figure follows the same rule as the three-month one.
            if (info.getYearProfit() > -100) {
                holder.yearProfit.setText(Html.fromHtml(context.getString(R.string.fund_query_txt_year)
                        + ToastUtil.colorText(context, FormatUtils.formatPercentTwoDecimals(info.getYearProfit()), info
                        .getYearProfit() >= 0 ? R.string.global_red : R.string.global_green)));
            } else
                holder.yearProfit.setText(context.getString(R.string.fund_query_txt_year) + "--");

            // Fund status "1" selects the alternative label for the standard rate.
            holder.stdRateLabel.setText("1".equals(info.getFundSt()) ? context.getString(R.string.fund_query_txt_stdRate_other)
                            : context.getString(R.string.fund_query_txt_stdRate));

            holder.stdRate.setText(FormatUtils.formatPercentTwoDecimals(info.getStdRate()));
            // The standard rate is drawn struck through and hidden when it is exactly 0; the paint
            // flags are set on every bind, so recycled rows keep the same paint.
            holder.stdRate.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            holder.stdRate.setVisibility(info.getStdRate() == 0 ? View.GONE : View.VISIBLE);

            // A current rate of 0 or below shows a literal "0%" instead of a formatted value, so
            // -0.5 also reads "0%".
            holder.curRate.setText(info.getCurRate()>0?FormatUtils.formatPercentTwoDecimals(info.getCurRate()):"0%");

            // Filter fund type "1" hides the NAV block and any other value shows it, which also
            // undoes a hide left over from a recycled row.
            if ("1".equals(info.getFilterFundTp()))
                holder.navLayout.setVisibility(View.GONE);
            else
                holder.navLayout.setVisibility(View.VISIBLE);
            
            // setCompoundDrawables uses the drawable's bounds as given, so they are first set to
            // its minimum size. The privilege icon appears on the right only when the flag is "1".
            Drawable drawable = context.getResources().getDrawable(R.drawable.ico_privilege_flag);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            holder.curRate.setCompoundDrawables(null, null, "1".equals(info.getIsPrivilege()) ? drawable : null, null);
            
            holder.fundLayout.setVisibility(View.VISIBLE);
            holder.financialLayout.setVisibility(View.GONE);
        }

        if (item instanceof FinancialQueryInfo) {
            FinancialQueryInfo info = (FinancialQueryInfo) item;
            holder.financialName.setText(info.getFundNm());
            holder.financialIncome.setText(FormatUtils.formatPercentThreeDecimals(info.getLastIncomeA()));
            holder.financialIncome.setTextColor(context.getResources().getColor(
                    info.getLastIncomeA() >= 0 ? R.color.global_red : R.color.global_green));
            
            holder.financialIncomeUnit.setText(
            		FormatUtils.formatFourDecimals(info.getIncomeUnitA()) + context.getString(R.string.unit_monetary_withparthesis));
            holder.financialIncomeUnit.setTextColor(context.getResources().getColor(
                    info.getIncomeUnitA() >= 0 ? R.color.global_red : R.color.global_green));
            
            // A recycled fund row may still carry the privilege icon on curRate, so it is cleared
            // here.
            holder.curRate.setCompoundDrawables(null, null, null, null);
            holder.fundLayout.setVisibility(View.GONE);
            holder.financialLayout.setVisibility(View.VISIBLE);
        }

        // With a yields list, each known item type looks up its own id. Only one branch can match,
        // so the chartData passed into the second call is still null.
        double[] chartData = null;
        if (fundYieldsList != null) {
            if (item instanceof FundBriefInfo) {
                FundBriefInfo info = (FundBriefInfo) item;
                chartData = parseIncomeArray(info.getFundId(), null);
            }

            if (item instanceof FinancialQueryInfo) {
                FinancialQueryInfo info = (FinancialQueryInfo) item;
                chartData = parseIncomeArray(info.getFundId(), chartData);
            }
        } else {
            chartData = new double[] { 1, 1 }; // 避免画图异常
        }

        bindChart(holder, chartData, item);
        return convertView;
    }

    /**
     * Returns the yields of the first entry whose fund id matches, and always returns at least two
     * points. Split limit -1 keeps empty segments, and if any segment does not parse as a double
     * the flat placeholder {1, 1} is returned.
     */
    private double[] parseIncomeArray(String fundId, double[] chartData) {
        for (FundYields yields : fundYieldsList) {
            // Only the first entry with a matching id is used, so list order decides among
            // duplicate ids.
            if (fundId.equals(yields.getFundId())) {
                if (!yields.getIncome().isEmpty()) {
                    final String[] yArray = yields.getIncome().split(",", -1);
                    try {
                        // Example: "1.2,1.5,1.1" gives {1.2, 1.5, 1.1}, and a single value "1.3"
                        // is doubled to {1.3, 1.3} so the chart always has a line.
                        if (yArray.length > 1) {
                            chartData = new double[yArray.length];
                            for (int i = 0; i < yArray.length; i++)
                                chartData[i] = Double.parseDouble(yArray[i]);
                        } else
                            chartData = new double[] { Double.parseDouble(yArray[0]), Double.parseDouble(yArray[0]) }; // 避免画图异常
                    } catch (NumberFormatException e) {
                        chartData = new double[] { 1, 1 }; // 避免画图异常
                    }
                } else
                    chartData = new double[] { 1, 1 }; // 避免画图异常

                return chartData;
            }
        }

        // Reached when no entry matches the id.
        chartData = new double[] { 1, 1 }; // 避免画图异常
        return chartData;
    }

    private void bindChart(FundQueryViewHolder holder, double[] chartData, Object item) {
        // A single pass finds min and max, seeded from element 0. For {1.2, 1.5, 1.1} it yields
        // min 1.1 and max 1.5, and a flat series such as {1, 1} gives min equal to max.
        double min = 0, max = 0;
        for (int i = 0; i < chartData.length; i++) {
            if (i == 0) {
                min = chartData[i];
                max = chartData[i];
            } else {
                if (chartData[i] < min)
                    min = chartData[i];

                if (chartData[i] > max)
                    max = chartData[i];
            }
        }

        GraphicalView view = buildChartView(chartData, min, max);
        // The chart itself is disabled, and a transparent view of the same 100dp height is added
        // after it, so it sits on top in the RelativeLayout and takes the clicks on the chart.
        view.setEnabled(false);
        holder.chartLayout.addView(view, new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, (int) (100 * ToastUtil
                .getDensity(context))));

        View viewMask = new View(context);
        viewMask.setBackgroundColor(context.getResources().getColor(android.R.color.transparent));
        holder.chartLayout.addView(viewMask, new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, (int) (100 * ToastUtil
                .getDensity(context))));

        // With clicks disabled, the mask still covers the chart but has no listener.
        if (!disableClick)
            viewMask.setOnClickListener(new ChartClickListener(this, item));
    }

    /**
     * Fund rows pass only the id; every other item is cast to FinancialQueryInfo and passes its id
     * under FINANCIAL_ID_EXTRA, and any other type throws ClassCastException.
     */
    void openDetails(Object item) {
        Intent i;
        Bundle bundle = new Bundle();
        if (item instanceof FundBriefInfo) {
            i = new Intent(context, FundDetailsActivity.class);
            bundle.putString("params_fundid", ((FundBriefInfo) item).getFundId());
        } else {
            i = new Intent(context, FinancialDetailsActivity.class);
            bundle.putString(FinancialDetailsActivity.FINANCIAL_ID_EXTRA, ((FinancialQueryInfo) item).getFundId());
        }

        i.putExtras(bundle);
        context.startActivity(i);
    }

    /**
     * Configures one series with fixed colours and no axes, labels, grid, zoom or pan. The y axis
     * is clamped to the data's min and max, so the line spans the full chart height.
     */
    private GraphicalView buildChartView(double[] yield, double min, double max) {
        String[] titles = new String[] { "" };
        List<double[]> values = new ArrayList<>();
        values.add(yield);

        XYMultipleSeriesRenderer renderer = buildRenderer(new int[] { context.getResources().getColor( R.color.line_color) },
                new PointStyle[] { PointStyle.POINT });

        renderer.setZoomEnabled(false);
        // Series renderer 0 exists because buildRenderer was given exactly one colour.
        XYSeriesRenderer chartRenderer = (XYSeriesRenderer) renderer.getSeriesRendererAt(0);
        chartRenderer.setFillPoints(false);

        renderer.setApplyBackgroundColor(true);
        renderer.setBackgroundColor(context.getResources().getColor(android.R.color.white));
        renderer.setMarginsColor(context.getResources().getColor(android.R.color.white));

        renderer.setXLabels(0);
        renderer.setYLabels(0);
        renderer.setYAxisMin(min);
        renderer.setYAxisMax(max);
        // The x axis runs from 1 to the number of points; for example, 30 values give 1 to 30.
        renderer.setXAxisMin(1);
        renderer.setXAxisMax(yield.length);
        renderer.setXRoundedLabels(false);

        renderer.setShowAxes(false);
        renderer.setShowGrid(false);
        
        renderer.setPanEnabled(false, false);
        
        XYSeriesRenderer r = (XYSeriesRenderer) renderer.getSeriesRendererAt(0);
        // Adds a BOUNDS_ALL fill in the fill colour and sets a line width of 2 on the same series
        // renderer.
        FillOutsideLine fill = new FillOutsideLine(FillOutsideLine.Type.BOUNDS_ALL);
        fill.setColor(context.getResources().getColor(R.color.fill_color));
        r.addFillOutsideLine(fill);
        r.setLineWidth(2);

        return ChartFactory.getLineChartView(context, buildDataset(titles, values), renderer);
    }

    /**
     * Adds one series renderer per colour, taking the point style at the same index, so styles
     * must be at least as long as colors. Margins are zero so the chart fills its view.
     */
    private XYMultipleSeriesRenderer buildRenderer(int[] colors, PointStyle[] styles) {
        XYMultipleSeriesRenderer renderer = new XYMultipleSeriesRenderer();
        int length = colors.length;
        renderer.setMargins(new int[] { 0, 0, 0, 0 });
        for (int i = 0; i < length; i++) {
            XYSeriesRenderer r = new XYSeriesRenderer();
            r.setColor(colors[i]);
            r.setPointStyle(styles[i]);
            renderer.addSeriesRenderer(r);
        }
        return renderer;
    }

    /**
     * Only the first value array becomes a series; its values are added to a CategorySeries and
     * converted with toXYSeries.
     */
    private XYMultipleSeriesDataset buildDataset(String[] titles, List<double[]> yValues) {
        XYMultipleSeriesDataset dataset = new XYMultipleSeriesDataset();
        CategorySeries series = new CategorySeries("");
        double[] values = yValues.get(0);
        for (double value : values)
            series.add(value);

        dataset.addSeries(series.toXYSeries());
        return dataset;
    }

    /**
     * Must be called before rows are bound to take effect, because the listener is attached during
     * bindChart.
     */
    public void setDisableClick(boolean disableClick) {
        this.disableClick = disableClick;
    }
}
