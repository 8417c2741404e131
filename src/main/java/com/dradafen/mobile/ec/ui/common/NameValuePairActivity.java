/*
 * Displays strings passed as param_names and param_values as rows of title and content in an
 * OptionListAdapter, titled from param_title. initData fills both lists and builds the adapter, so
 * it needs the list view that initView looks up to exist already.
 */
package com.dradafen.mobile.ec.ui.common;

import android.widget.ListView;

import com.dradafen.mobile.ec.adapter.OptionListAdapter;
import com.dradafen.mobile.ec.bean.OptionBean;
import com.dradafen.mobile.ec.json.ApiException;
import com.dradafen.mobile.ec.ui.R;
import com.dradafen.mobile.ec.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class NameValuePairActivity extends BaseActivity {

    private ArrayList<String> names, values;

    private ListView listView;

    @Override
    public void initView() {
        setContentView(R.layout.activity_option);
        listView = (ListView) findViewById(android.R.id.list);
    }

    /**
     * 设置ListView适配器
     */
    private void setupAdapter() {
        List<List<OptionBean>> groupList = new ArrayList<List<OptionBean>>();
        List<OptionBean> data = new ArrayList<OptionBean>();
        // Pairs are matched by index and stop at the shorter list, so 3 names and 2 values give 2
        // rows; a missing extra leaves a list null and size() throws.
        for (int i = 0; i < names.size() && i < values.size(); i++) {
            OptionBean item = new OptionBean.OptionBeanBuilder().setTitle(names.get(i))
                    .setContent(values.get(i)).create();
            data.add(item);
        }
        // Every row goes into one group, so the adapter receives a list holding a single inner
        // list.
        groupList.add(data);
        OptionListAdapter adapter = new OptionListAdapter(this, groupList);
        listView.setAdapter(adapter);
    }

    @Override
    public void initData() throws ApiException {
        names = getIntent().getStringArrayListExtra("param_names");
        values = getIntent().getStringArrayListExtra("param_values");
        setTitle2(getIntent().getStringExtra("param_title"));
        setupAdapter();
    }
}
