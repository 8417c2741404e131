/*
 * Shows fund search results as single-line list rows. buildView inflates a row with a title view
 * on first use and caches that view in a holder stored as the row tag; on each bind it sets the
 * title to the result's fund name.
 */
package com.dradafen.mobile.ec.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dradafen.mobile.ec.adapter.base.BaseListAdapter;
import com.dradafen.mobile.ec.bean.FundSearchInfo;
import com.dradafen.mobile.ec.ui.R;

import java.util.List;

public class FundSearchAdapter extends BaseListAdapter<FundSearchInfo> {
    public static class FundSearchViewHolder {
        TextView title;
    }

    public FundSearchAdapter(Context context, List<FundSearchInfo> list) {
        super(context, list);
    }

    @Override
    public View buildView(int position, View convertView, ViewGroup parent) {
        FundSearchViewHolder holder;
        if (convertView == null) {
            // The context is cast to Activity for its inflater, so the adapter needs an Activity
            // context; the row is inflated without a parent.
            convertView = ((Activity) context).getLayoutInflater().inflate(R.layout.list_item_fund_search, null);

            holder = new FundSearchViewHolder();
            holder.title = (TextView) convertView.findViewById(R.id.title);
            convertView.setTag(holder);
        } else {
            holder = (FundSearchViewHolder) convertView.getTag();
        }

        FundSearchInfo info = getItem(position);
        holder.title.setText(info.getFundName());
        return convertView;
    }
}
