/*
 * Binds TopFinancialBriefInfo items to product rows showing title, status, minimum bid, period,
 * expected profit, remaining amount, a tag image and a new flag. During construction it measures
 * the longest title and status among the items against the screen width. When they would not fit
 * on one line, it shrinks those two text sizes in every row it inflates. Each bind gives the row a
 * fresh BriefOnClickListener holding that row's item, which calls back through the package-private
 * listener field.
 */
package com.dradafen.mobile.ec.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dradafen.mobile.ec.adapter.base.BaseListAdapter;
import com.dradafen.mobile.ec.bean.TopFinancialBriefInfo;
import com.dradafen.mobile.ec.ui.R;
import com.dradafen.mobile.ec.ui.base.BaseActivity;
import com.dradafen.mobile.ec.util.ScreenUtil;
import com.dradafen.mobile.ec.util.ToastUtil;

import java.util.List;

/**
 * <p>
 * 中产理财页面商品列表数据适配器
 * </p>
 */
public class BriefListAdapter extends BaseListAdapter<TopFinancialBriefInfo> {

    /**
     * Package-private so BriefOnClickListener can read it; it stays null with the two-argument
     * constructor, and row clicks then do nothing.
     */
    BriefClickListener listener;
    /**
     * Field initializers run after the super constructor returns, so the scale is computed once
     * from the items and context set up there; nothing in this class recomputes it.
     */
    private float textScale = measureTextScale();

    /**
     * @param context 上下文
     * @param items 数据集合
     * @param listener 列表点击事件接收对象
     */
    public BriefListAdapter(Context context, List<TopFinancialBriefInfo> items, BriefClickListener listener) {
        // Delegating first runs the field initializers, including the text measurement, and only
        // then stores the listener.
        this(context, items);
        this.listener = listener;
    }

    /**
     * <p>
     * BriefListAdapter的构造函数
     * </p>
     *
     * @param context 上下文
     * @param items 数据源
     */
    public BriefListAdapter(Context context, List<TopFinancialBriefInfo> items) {
        super(context, items);
    }

    @Override
    public View buildView(int position, View convertView, ViewGroup parent) {
        BriefViewHolder holder = null;
        if (convertView == null) {
            convertView = ((Activity) context).getLayoutInflater().inflate(R.layout.list_item_top_financial, null);
            holder = new BriefViewHolder();
            holder.titleView = (TextView) convertView.findViewById(R.id.title);
            holder.minBidView = (TextView) convertView.findViewById(R.id.amountminbid);
            holder.inStockView = (TextView) convertView.findViewById(R.id.amountinstock);
            holder.periodView = (TextView) convertView.findViewById(R.id.period);
            holder.profitView = (TextView) convertView.findViewById(R.id.profitexpect);
            holder.statusView = (TextView) convertView.findViewById(R.id.purchaseStatus);
            holder.tagImageView = (ImageView) convertView.findViewById(R.id.tagImage);
            holder.newFlagView = (ImageView) convertView.findViewById(R.id.newFlag);
            // A scale of 1 or more means title and status already fit, so the default sizes stay.
            // Below 1 both sizes are multiplied: 0.85 turns a 40 px title into 34 px. Sizing
            // happens only at inflation, and recycled rows keep it.
            if (textScale < 1) {
                Resources res = context.getResources();
                holder.titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        res.getDimensionPixelSize(R.dimen.common_txt_large) * textScale);
                holder.statusView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        res.getDimensionPixelSize(R.dimen.common_txt_small) * textScale);
            }
            convertView.setTag(holder);
        } else {
            holder = (BriefViewHolder) convertView.getTag();
        }

        TopFinancialBriefInfo briefInfo = getItem(position);
        holder.titleView.setText(briefInfo.getFundNm());
        // The status is hidden first so a recycled row never keeps the previous item's status, and
        // INVISIBLE keeps its space. Grad time wins over the countdown, the same order
        // measureTextScale uses.
        holder.statusView.setVisibility(View.INVISIBLE);
        if (!TextUtils.isEmpty(briefInfo.getGradTime())) {
            holder.statusView.setText(briefInfo.getGradTime());
            holder.statusView.setVisibility(View.VISIBLE);
        } else if (!TextUtils.isEmpty(briefInfo.getCountDown())) {
            holder.statusView.setText(briefInfo.getCountDown());
            holder.statusView.setVisibility(View.VISIBLE);
        }
        // The minimum bid is divided by 10000.0 before formatting, e.g. 50000 becomes 5.0.
        holder.minBidView.setText(context.getString(R.string.top_financial_product_list_adapter_title, Double.valueOf(briefInfo.getMinBidAmt() / 10000.0)));
        String period = TextUtils.isEmpty(briefInfo.getProductCycle()) ? "--天" : briefInfo.getProductCycle();
        holder.periodView.setText(context.getString(R.string.top_financial_product_list_adapter_period, period));
        
        // Writes "--" back into the bean, so the placeholder stays in the item for later binds.
        if(TextUtils.isEmpty(briefInfo.getYieldRate())){
            briefInfo.setYieldRate("--");
        }
        
        // 预期收益中的收益率部分单独着色
        if(! TextUtils.isEmpty(briefInfo.getProfitMode())){
            String expeactProfitStr = briefInfo.getProfitMode() + "：" + briefInfo.getYieldRate();
            SpannableStringBuilder stylebuilder = new SpannableStringBuilder(expeactProfitStr);
            // The span starts after the mode and its one-character full-width colon, so only the
            // rate is colored: a 4-character mode gives a span from index 5 to the end.
            stylebuilder.setSpan(new ForegroundColorSpan(Color.parseColor(context.getString(R.string.global_orange))), briefInfo.getProfitMode().length() + 1, expeactProfitStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.profitView.setText(stylebuilder);
        } else {
            holder.profitView.setText("");
        }
        
        // 标签图片
        if (!TextUtils.isEmpty(briefInfo.getImgUrl())) {
            ((BaseActivity) context).getImageLoader().displayImage(ToastUtil.getMobileUrl(briefInfo.getImgUrl()), holder.tagImageView, R.drawable.place_holder_transparent);
        }
        
        // The new flag shows only when isNew is exactly "1"; an empty value or any other value
        // hides it.
        holder.newFlagView.setVisibility(TextUtils.isEmpty(briefInfo.getIsNew()) || !briefInfo.getIsNew().equals("1") ? View.INVISIBLE : View.VISIBLE);
        if(!TextUtils.isEmpty(briefInfo.getRemainAmtTag()) && briefInfo.getRemainAmtTag().equals("0")) { // 剩余额度标记:0：展示 1：不展示
            // The remaining amount is divided by 10000.0 like the minimum bid. The span runs from
            // index 6 to two characters before the end, so it relies on the formatted string
            // keeping a six-character prefix and a two-character suffix.
            String tempStr = context.getString(R.string.top_financial_product_list_adapter_amount_in_stock, Double.valueOf(briefInfo.getRemainAmt() / 10000.0));
            SpannableStringBuilder spBuilder = new SpannableStringBuilder(tempStr);
            spBuilder.setSpan(new ForegroundColorSpan(Color.parseColor(context.getString(R.string.global_orange))), 6, tempStr.length() - 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.inStockView.setText(spBuilder);
        } else {
            holder.inStockView.setText("");
        }
        
        // A new listener on each bind captures this position's item, so a recycled row never
        // reports the item it showed before.
        convertView.setOnClickListener(new BriefOnClickListener(this, briefInfo));
        return convertView;
    }

    /**
     * 计算最合适的text size,使长Title和长Status在一行能显示开
     *
     * @return 最合适的text size比例
     */
    private float measureTextScale() {
        String status = null;
        String title = null;
        // Picks the longest non-empty title and status over all items. The first item is taken
        // unconditionally, and status starts from "", so it is non-null once any item exists. With
        // no items both stay null and the TextViews show empty text.
        for (int i = 0; i < getItems().size(); i++) {
            TopFinancialBriefInfo info = getItems().get(i);
            String thisTitle = info.getFundNm();
            String thisStatus = "";
            if (!TextUtils.isEmpty(info.getGradTime())) {
                thisStatus = info.getGradTime();
            } else if (!TextUtils.isEmpty(info.getCountDown())) {
                thisStatus = info.getCountDown();
            }
            if (title == null || !TextUtils.isEmpty(thisTitle) && thisTitle.length() > title.length()) {
                title = thisTitle;
            }
            if (status == null || !TextUtils.isEmpty(thisStatus) && thisStatus.length() > status.length()) {
                status = thisStatus;
            }
        }
        View itemView = ((Activity) context).getLayoutInflater().inflate(R.layout.list_item_top_financial, null);
        View headerView = itemView.findViewById(R.id.header);
        TextView titleView = (TextView) itemView.findViewById(R.id.title);
        TextView statusView = (TextView) itemView.findViewById(R.id.purchaseStatus);
        titleView.setText(title);
        statusView.setText(status);
        // UNSPECIFIED specs let the header take its natural width, so the measured text widths are
        // unwrapped single-line widths.
        int widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        headerView.measure(widthSpec, heightSpec);
        // The header width taken by everything other than the two texts.
        int otherWidth = headerView.getMeasuredWidth() - statusView.getMeasuredWidth() - titleView.getMeasuredWidth();
        // Scale = screen space left for the two texts / their natural width. With a 1080 screen,
        // other 200 and padding 32: (1080 − 200 − 64) / 960 = 0.85. Both Float operands unbox, so
        // this is float division.
        return new Float(ScreenUtil.getScreenSize(context).x - otherWidth - context.getResources().getDimensionPixelSize(R.dimen.padding_medium) * 2)
                / new Float((titleView.getMeasuredWidth() + statusView.getMeasuredWidth()));
    }

    /**
     * <p>
     * 中产理财商品列表的适配器的View Holder
     * </p>
     *
     */
    public static final class BriefViewHolder {

        TextView titleView;
        TextView minBidView;
        TextView inStockView;
        TextView periodView;
        TextView profitView;
        TextView statusView;
        ImageView tagImageView;
        ImageView newFlagView;
    }

    /**
     * <p>
     * 中产理财商品列表行点击事件回调接口
     * </p>
     *
     */
    public interface BriefClickListener {

        public void onBriefClick(TopFinancialBriefInfo zoneInfo);
    }
}
