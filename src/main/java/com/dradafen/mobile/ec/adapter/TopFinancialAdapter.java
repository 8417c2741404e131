/*
 * Merges zones into one list. Each zone contributes a header row and then at most three brief
 * rows. replaceItems builds one BriefListAdapter per zone, keyed by title. getCount,
 * getItemViewType and buildView walk those sections in the same order to map a flat position to a
 * header or a brief. Header rows come from headerAdapter, looked up by section index. Brief clicks
 * and header "more" clicks are forwarded through BriefClickForwarder and ZoneClickForwarder to the
 * one OnTopFinancialClickListener.
 */
package com.dradafen.mobile.ec.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;

import com.dradafen.mobile.ec.adapter.base.BaseListAdapter;
import com.dradafen.mobile.ec.bean.TopFinancialBriefInfo;
import com.dradafen.mobile.ec.bean.TopFinancialZoneInfo;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class TopFinancialAdapter extends BaseListAdapter<TopFinancialZoneInfo> {
	/**
	 * LinkedHashMap keeps insertion order, so sections are walked in zone order.
	 */
	public final Map<String,BriefListAdapter> sections = new LinkedHashMap<String,BriefListAdapter>();
	public final TopFinancialZoneHeaderAdapter headerAdapter;
	/**
	 * Kept so replaceItems can build section adapters while it runs from the constructor.
	 */
	private Context context2;
	
	/**
	 * Package-private so both forwarders can read it when a click happens.
	 */
	OnTopFinancialClickListener listener;
	
	public interface OnTopFinancialClickListener{
		public void onBriefClick(final TopFinancialBriefInfo brief);
		public void onZoneClick(final TopFinancialZoneInfo zone);
	}
	
	public TopFinancialAdapter(Context context, List<TopFinancialZoneInfo> items,final OnTopFinancialClickListener listener) {
		super(context, items);
		context2=context;
		this.listener = listener;
		// The header adapter receives the constructor's items. Its position is the section's index
		// in the walk.
		headerAdapter = new TopFinancialZoneHeaderAdapter(context, items, new ZoneClickForwarder(this));
		// A copy is passed, so the base adapter does not hold the caller's list.
		replaceItems(new ArrayList<TopFinancialZoneInfo>(items));
	}
	
	@Override
	public void replaceItems(List<TopFinancialZoneInfo> infos){
		sections.clear();
		for(int i=0;i<infos.size();i++){
			TopFinancialZoneInfo infoZone=infos.get(i);
			List<TopFinancialBriefInfo> listData=new ArrayList<TopFinancialBriefInfo>();
			if(infoZone.getFinancialInfos()!=null){
				for(int j=0;j<infoZone.getFinancialInfos().length;j++){
					// At most the first three briefs of a zone get rows. The header's more button
					// covers the rest.
					if(j>=3)break;
					listData.add(infoZone.getFinancialInfos()[j]);
				}
			}
			BriefListAdapter adapter=new BriefListAdapter(context2,listData, new BriefClickForwarder(this));
			// Sections are keyed by title, so a zone with a repeated title replaces the earlier
			// section. sections is cleared first, so only the current zones are counted.
			sections.put(infoZone.getTitle(), adapter);
		}
		
		super.replaceItems(infos);
	}
	
	@Override
	public int getCount() {
		int total = 0;
		for(BriefListAdapter adapter:sections.values()) {
			//including the header item
			total += 1+adapter.getCount();
		}
		return total;
	}

	@Override
	public int getViewTypeCount() {
		return 2;//includes header and brief item types
	}

	@Override
	public int getItemViewType(int position) {
		for(String key : sections.keySet()) {
			int count = 1+sections.get(key).getCount();
			if(position == 0) 
				return 0;
			else if(position < count)
				return 1;
			position -= count;
		}
		return -1;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View buildView(int position, View convertView, ViewGroup parent) {
		int adapterIndex = 0;
		for(String key : sections.keySet()) {
			Adapter adapter = sections.get(key);
			int count = 1+adapter.getCount();
			if(position == 0)
				return headerAdapter.getView(adapterIndex,convertView, parent);
			else if(position < count){
				return adapter.getView(position-1, convertView, parent);
			}
			position -= count;
			adapterIndex ++;
		}
		return null;
	}
}
