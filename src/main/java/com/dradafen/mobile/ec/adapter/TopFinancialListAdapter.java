/*
 * Flattens a list of zones into one list in which each zone contributes a header row followed by
 * its product rows. It keeps a ZoneHeaderAdapter over all zones and one BriefListAdapter per zone,
 * in insertion order. Both are rebuilt on construction and whenever items are replaced. Each flat
 * position is mapped to a group and an inner position by walking the groups in order. Clicks from
 * the nested adapters come back through forwarders that call this adapter's listener.
 */
package com.dradafen.mobile.ec.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.dradafen.mobile.ec.adapter.base.BaseListAdapter;
import com.dradafen.mobile.ec.bean.TopFinancialBriefInfo;
import com.dradafen.mobile.ec.bean.TopFinancialZoneInfo;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * <p>
 * 中产理财页面商品列表数据适配器<br />
 * 实现类适配器主要为分类数据所有者
 * </p>
 */
public class TopFinancialListAdapter extends BaseListAdapter<TopFinancialZoneInfo> {

    public ZoneHeaderAdapter zoneHeaderAdapter;
    /**
     * Keyed by zone title in insertion order, which sets the group order. Zone titles must be
     * distinct: a repeated title replaces the earlier entry, and the groups then no longer line up
     * with the header adapter's indexes.
     */
    public Map<String, BriefListAdapter> briefAdapters = new LinkedHashMap<String, BriefListAdapter>();
    private Context context3;
    OnFinancialClickListener listener;

    /**
     * @param context 上下文
     * @param items 数据集合
     * @param listener 列表点击事件接收对象
     */
    public TopFinancialListAdapter(Context context, List<TopFinancialZoneInfo> items, OnFinancialClickListener listener) {
        super(context, items);
        this.context3 = context;
        this.listener = listener;
        buildAdapters();
    }

    @Override
    public void replaceItems(List<TopFinancialZoneInfo> items) {
        // The nested adapters are built from the item list, so they are rebuilt after each
        // replacement; otherwise counts and views would still come from the old data.
        super.replaceItems(items);
        buildAdapters();
    }

    private void buildAdapters() {
        zoneHeaderAdapter = new ZoneHeaderAdapter(context3, getItems(), new ZoneClickForwarder2(this));
        briefAdapters.clear();
        for (int i = 0; i < getItems().size(); i++) {
            TopFinancialZoneInfo zoneInfo = getItem(i);
            List<TopFinancialBriefInfo> data = new ArrayList<TopFinancialBriefInfo>();
            // A zone with no product array still gets an empty adapter, so its header row still
            // appears.
            if (zoneInfo.getFinancialInfos() != null) {
                for (int j = 0; j < zoneInfo.getFinancialInfos().length; j++) {
                    data.add(zoneInfo.getFinancialInfos()[j]);
                }
            }
            briefAdapters.put(zoneInfo.getTitle(), new BriefListAdapter(context3, data, new BriefClickForwarder2(this)));
        }
    }

    @Override
    public int getCount() {
        // Each group adds one header row plus its products: zones of 2 and 1 products give 3 + 2 =
        // 5.
        int count = 0;
        for (BriefListAdapter adapter : briefAdapters.values()) {
            count += adapter.getCount() + 1;
        }
        return count;
    }

    @Override
    public int getViewTypeCount() {
        // Headers and products use different layouts. Keeping them as separate types means the
        // recycled view passed down always belongs to the adapter that casts its tag.
        return 2;
    }
    
    @Override
    public int getItemViewType(int position) {
        // Same walk as buildView: returns 0 for a header, 1 for a product row and -1 past the end.
        for (String key : briefAdapters.keySet()) {
            int count = briefAdapters.get(key).getCount() + 1;
            if (position == 0) {
                return 0;
            } else if (position < count) {
                return 1;
            } else {
                position -= count;
            }
        }
        return -1;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View buildView(int position, View convertView, ViewGroup parent) {
        // Walks the groups, subtracting each group's size. With sizes 3 and 2, position 3 becomes
        // 0 in group 1, the second zone's header, and 4 becomes product 0 of that zone.
        int group = 0;
        for (String key : briefAdapters.keySet()) {
            BriefListAdapter adapter = briefAdapters.get(key);
            int count = adapter.getCount() + 1;
            if (position == 0) {
                return zoneHeaderAdapter.getView(group, convertView, parent);
            } else if (position < count) {
                return adapter.getView(position - 1, convertView, parent);
            } else {
                position -= count;
                group++;
            }
        }
        // Reached for positions at or beyond getCount.
        return null;
    }

    /**
     * <p>
     * 中产理财商品列表行点击事件回调接口
     * </p>
     *
     */
    public interface OnFinancialClickListener {

        public void onZoneClick(TopFinancialZoneInfo zoneInfo);

        public void onBriefClick(TopFinancialBriefInfo briefInfo);
    }
}
