/*
 * Binds each zone to a simple header row showing its title and a moreView; tapping moreView
 * reports the zone through the listener. TopFinancialListAdapter calls getView with a group index,
 * so positions here are zone indexes.
 */
package com.dradafen.mobile.ec.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dradafen.mobile.ec.adapter.base.BaseListAdapter;
import com.dradafen.mobile.ec.bean.TopFinancialZoneInfo;
import com.dradafen.mobile.ec.ui.R;

import java.util.List;

public class ZoneHeaderAdapter extends BaseListAdapter<TopFinancialZoneInfo> {

    /**
     * Package-private so ZoneHeaderOnClickListener can read it; it may be null, and clicks are
     * then dropped.
     */
    ZoneHeaderClickListener listener;

    public ZoneHeaderAdapter(Context context, List<TopFinancialZoneInfo> items, ZoneHeaderClickListener listener) {
        super(context, items);
        this.listener = listener;
    }

    @Override
    public View buildView(int position, View convertView, ViewGroup parent) {
        ZoneHeaderHolder holder = null;
        if (convertView == null) {
            convertView = ((Activity) context).getLayoutInflater().inflate(R.layout.list_item_tf_zone_simple_header, null);
            holder = new ZoneHeaderHolder();
            holder.titleView = (TextView) convertView.findViewById(R.id.lable);
            holder.moreView = (TextView) convertView.findViewById(R.id.more);
            convertView.setTag(holder);
        } else {
            holder = (ZoneHeaderHolder) convertView.getTag();
        }

        TopFinancialZoneInfo zoneInfo = getItem(position);
        holder.titleView.setText(zoneInfo.getTitle());
        // Only moreView is clickable, not the whole header. A new listener on each bind keeps the
        // reported zone in step with a recycled row.
        holder.moreView.setOnClickListener(new ZoneHeaderOnClickListener(this, zoneInfo));

        return convertView;
    }

    public static final class ZoneHeaderHolder {

        TextView titleView;
        TextView moreView;
    }

    public interface ZoneHeaderClickListener {

        void onZoneClick(TopFinancialZoneInfo zoneInfo);
    }
}
