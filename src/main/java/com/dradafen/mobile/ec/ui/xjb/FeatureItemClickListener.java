/*
 * Turns a tap on a feature row into a view intent built from that row's operation string, started
 * from the logged-in home screen.
 */
package com.dradafen.mobile.ec.ui.xjb;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.dradafen.mobile.ec.bean.ControlInfo;

import java.util.List;

class FeatureItemClickListener implements AdapterView.OnItemClickListener {

	final HomeLoggedInFeaturesCallback parent;

	final List<ControlInfo> infos;

	FeatureItemClickListener(HomeLoggedInFeaturesCallback parent, List<ControlInfo> infos) {
		this.parent = parent;
		this.infos = infos;
	}

	@Override
	public void onItemClick(AdapterView<?> parentView, View view, int position, long id) {
		// Rows whose operation string is null or empty do nothing; otherwise the string is parsed
		// as a URI and Android picks the handler, and startActivity throws if no handler exists.
		if (!TextUtils.isEmpty(infos.get(position).getFunOper())) {
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setData(Uri.parse(infos.get(position).getFunOper()));
			parent.home.startActivity(intent);
		}
	}
}
