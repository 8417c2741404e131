/*
 * Bonus list page built on BaseListFragment. loadData(DataCallback) posts
 * services/activity/get_bonus_list, parseItems maps the reply's "result" array to Bonus objects,
 * and the BonusAdapter starts with an empty list. The no-argument loadData also sets the host's
 * title, which requires the host to be a BaseActivity. onListReady sets the empty-list text.
 */
package com.dradafen.mobile.ec.ui.account;

import com.dradafen.mobile.ec.adapter.BonusAdapter;
import com.dradafen.mobile.ec.adapter.base.BaseListAdapter;
import com.dradafen.mobile.ec.bean.Bonus;
import com.dradafen.mobile.ec.config.ApiClient;
import com.dradafen.mobile.ec.config.DataCallback;
import com.dradafen.mobile.ec.json.ApiException;
import com.dradafen.mobile.ec.json.JsonMapper;
import com.dradafen.mobile.ec.ui.R;
import com.dradafen.mobile.ec.ui.base.BaseActivity;
import com.dradafen.mobile.ec.ui.base.BaseListFragment;

import java.util.ArrayList;

import org.json.JSONObject;

public class BonusListFragment extends BaseListFragment {

  @Override
  public BaseListAdapter createAdapter() {
    return createBonusAdapter();
  }

  @Override
  public void loadData() throws ApiException {
    super.loadData();
    ((BaseActivity) getActivity()).setTitleRes(R.string.bonus_txt_title);
  }

  @Override
  public void applyData() {
    super.applyData();
    // The item click listener is attached after the base applyData, so it is set again each time
    // applyData runs.
    listView.setOnItemClickListener(new BonusItemClickListener(this));
  }

  @Override
  public ArrayList<Bonus> parseItems(JSONObject data) throws Exception {
    return JsonMapper.fromJsonArray(data.getJSONArray("result"),
        Bonus.class);
  }

  @Override
  public void loadData(DataCallback callback) {
    ApiClient.httpPostLog(this.getActivity(),
        "services/activity/get_bonus_list", null, false, callback);
  }

  @Override
  public void onListReady() {
    setEmptyTextRes(R.string.bonus_txt_nocontent);
  }

  public BonusAdapter createBonusAdapter() {
    return new BonusAdapter(getActivity(), new ArrayList<Bonus>());
  }
}
