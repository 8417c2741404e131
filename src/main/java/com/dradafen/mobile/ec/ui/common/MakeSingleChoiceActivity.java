/*
 * Shows the strings from param_option_array through SingleChoiceAdapter with the entry at
 * param_current_index marked, plus an optional text footer and a title from the intent. Choices
 * are handled by SingleChoiceItemListener, which receives this activity and the adapter. All setup
 * happens in initView; initData does nothing.
 */
package com.dradafen.mobile.ec.ui.common;

import android.util.TypedValue;
import android.widget.ListView;
import android.widget.TextView;

import com.dradafen.mobile.ec.adapter.SingleChoiceAdapter;
import com.dradafen.mobile.ec.json.ApiException;
import com.dradafen.mobile.ec.ui.R;
import com.dradafen.mobile.ec.ui.base.BaseActivity;
import com.dradafen.mobile.ec.util.ToastUtil;

import java.util.Arrays;
import java.util.List;

public class MakeSingleChoiceActivity extends BaseActivity {

    int currentIndex;

    private List<String> options;


    @Override
    public void initView() {
        setContentView(R.layout.activity_singlechoice);
        ListView singleChoiceList = (ListView) findViewById(R.id.singlechoice_list);
        // Defaults to -1 when the extra is missing, and the adapter receives that value as given.
        currentIndex = getIntent().getIntExtra("param_current_index", -1);
        // Arrays.asList throws NullPointerException if the array extra is missing, and the list it
        // returns is fixed-size.
        options = Arrays.asList(getIntent().getStringArrayExtra("param_option_array"));
        SingleChoiceAdapter adapter = new SingleChoiceAdapter(this, options, currentIndex);
        adapter.setListener(new SingleChoiceItemListener(this, adapter));
        if (getIntent().getExtras().getString("param_footer_content") != null) {
            TextView footerView = new TextView(this);
            footerView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.0f);
            footerView.setTextColor(getResources().getColor(R.color.global_darkgray));
            footerView.setText(getIntent().getExtras().getString("param_footer_content"));
            // Padding is 10 dp turned into pixels with the density from ToastUtil; for example,
            // density 3.0 gives 30 px on each side.
            int padding10 = (int) (10.0f * ToastUtil.getDensity(this));
            footerView.setPadding(padding10, padding10, padding10, padding10);
            // The footer is added before setAdapter, which older ListView versions require for
            // addFooterView.
            singleChoiceList.addFooterView(footerView);
        }
        singleChoiceList.setAdapter(adapter);
        setTitle2(getIntent().getStringExtra("param_title"));
    }

    @Override
    public void initData() throws ApiException {

    }
}
