// Stand-in for the ChinaPay (银联通) plugin's SustainBankList: the list of banks the plugin takes
// cards from, read from the merchant app's string array "chinapay_support_banks".
package com.lanvilio.chinapay.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.lanvilio.chinapay.util.ResourceHelper;

public class SustainBankList extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("支持银行");
		String[] banks = getResources().getStringArray(
				ResourceHelper.getResourceId(this, "array", "chinapay_support_banks"));
		ListView listView = new ListView(this);
		listView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, banks));
		setContentView(listView);
	}
}
