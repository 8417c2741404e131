package com.dradafen.mobile.ec.ui.fund;

import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dradafen.mobile.ec.adapter.FundAssetsAdapter;
import com.dradafen.mobile.ec.adapter.base.BaseListAdapter;
import com.dradafen.mobile.ec.bean.AccountInfo;
import com.dradafen.mobile.ec.bean.FinancialOwnInfo;
import com.dradafen.mobile.ec.bean.FundOwnInfo;
import com.dradafen.mobile.ec.config.ApiClient;
import com.dradafen.mobile.ec.config.DataCallback;
import com.dradafen.mobile.ec.data.LoginStatus;
import com.dradafen.mobile.ec.data.NotificationInfoManager;
import com.dradafen.mobile.ec.json.JsonMapper;
import com.dradafen.mobile.ec.ui.MainActivity;
import com.dradafen.mobile.ec.ui.R;
import com.dradafen.mobile.ec.ui.base.BaseActivity;
import com.dradafen.mobile.ec.ui.base.BaseListFragment;
import com.dradafen.mobile.ec.util.ToastUtil;
import com.dradafen.mobile.ec.util.FormatUtils;
import com.dradafen.mobile.ec.util.PreferencesHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lists the user's fund and financial holdings under a header with the total value and the summed
 * gain or loss.
 */
public class FundMyAssets extends BaseListFragment {
    private TextView lossText;
    private View headerView;
    private TextView totalFundText;
    private List<FundOwnInfo> fundList;
    private List<FinancialOwnInfo> financialList;
    private double totalFundValue;
    PopupWindow homePopup;
    PopupWindow guidePopup;
    private TextView footerText;

    @Override
    public BaseListAdapter createAdapter() {
        return newAssetAdapter();
    }

    @Override
    public View createHeaderView(LayoutInflater inflater) {
        headerView = inflater.inflate(R.layout.header_fund_myassets, null);
        totalFundText = (TextView) headerView.findViewById(R.id.fund_totalfund);
        lossText = (TextView) headerView.findViewById(R.id.fund_loss);
        return headerView;
    }

    @Override
    public View createFooterPanelView(LayoutInflater inflater) {
        View footerView = inflater.inflate(R.layout.footer_fund_recommend, null);
        footerText = (TextView) footerView.findViewById(R.id.footer_fund_recommed_tv);
        return footerView;
    }

    @Override
    public void onViewReady() {
        super.onViewReady();
        setupTitleBar();
    }

    @Override
    public ArrayList<Object> parseItems(JSONObject data) throws Exception {
        // A missing navDt, fundOwn, financialOwn or fundValue field makes the org.json getters
        // throw, which fails the whole parse.
        footerText.setText(getString(R.string.fund_recommed_txt_footer, data.getString("navDt")));
        fundList = JsonMapper.fromJsonArray(data.getJSONArray("fundOwn"), FundOwnInfo.class);
        financialList = JsonMapper.fromJsonArray(data.getJSONArray("financialOwn"), FinancialOwnInfo.class);
        totalFundValue = data.getDouble("fundValue");
        // Funds come first, then financial products, in the order the response lists them.
        ArrayList<Object> list = new ArrayList<Object>();
        for (FundOwnInfo fund : fundList) {
            list.add(fund);
        }
        for (FinancialOwnInfo fin : financialList) {
            list.add(fin);
        }
        return list;
    }

    @Override
    public void loadData(DataCallback callback) {
        ApiClient.httpPostLog(getActivity(), "services/fund/holding_fund_assets", null, false, callback);
    }

    @Override
    public void applyData() {
        super.applyData();
        listView.setOnItemClickListener(new AssetsItemClickListener(this));
        // Yields are only queried when there is at least one holding. The account request is sent
        // on every load.
        updateSummary();
        if (fundList.size() > 0 || financialList.size() > 0) {
            queryYields();
        }
        ApiClient.httpPost(getActivity(), "services/account/account", null, false,
                new MyAssetsAccountCallback(this));
    }

    /**
     * Shown at most once: the flag is saved before the popup opens, and only while tab index 2 is
     * selected.
     */
    final void showHomeAd() {
        if (PreferencesHelper.getBooleanPreference(getActivity(), "preferences_fund_home")
                || ((MainActivity) getActivity()).getCurrentTabIndex() != 2) {
            return;
        }
        PreferencesHelper.savePreference(getActivity(), "preferences_fund_home", true);
        homePopup = new PopupWindow(createHomeAdView(), -1, -1, true);
    	homePopup.setAnimationStyle(R.style.homeAD);
        homePopup.showAtLocation(getView(), Gravity.CENTER, 0, 0);
        homePopup.setOnDismissListener(new HomeGuideDismissListener(this));
    }

    /**
     * Needs a positive badge count for index 5, the guide flag still true and tab index 2.
     * Clearing the flag first keeps the guide from showing again.
     */
    final void showGuide() {
        if (NotificationInfoManager.getInstance().getBadgeCount(getActivity(), 5) <= 0
                || !PreferencesHelper.getBooleanPreference(getActivity(), "preferences_fund_guide")
                || ((MainActivity) getActivity()).getCurrentTabIndex() != 2) {
            return;
        }
        PreferencesHelper.savePreference(getActivity(), "preferences_fund_guide", false);
        guidePopup = new PopupWindow(createGuideView(), -1, -1, true);
    	guidePopup.setAnimationStyle(R.style.homeAD);
    	guidePopup.setOutsideTouchable(false);
        guidePopup.showAtLocation(getView(), Gravity.CENTER, 0, 0);
    }

    private View createHomeAdView() {
        View view = getActivity().getLayoutInflater().inflate(R.layout.guide_fund_home, null);
        View middleView = view.findViewById(R.id.guide_fund_middleview);
        // The middle view's height is chosen by density. At 2.0 it is 180dp = 360 px. Above 2.5 it
        // is 130dp, or 180dp when the screen height is exactly 1920 px, e.g. 540 px at density
        // 3.0.
        float scale = ToastUtil.getDensity(getActivity());
        LinearLayout.LayoutParams linearParams = null;
        // height of the middle view depends on the screen density
        if( scale <= 1.5f ){
        	 linearParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int)(75*ToastUtil.getDensity(getActivity())));
        }else if( scale <= 2){
            linearParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int)(180*ToastUtil.getDensity(getActivity())));
       }else if( scale <= 2.5){
        	linearParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int)(210*ToastUtil.getDensity(getActivity())));
       }else if( scale > 2.5){
    	   float density = ToastUtil.getDensity(getActivity());
    	   int nH = 130;
    	   int deviceHeight = ToastUtil.getScreenHeight(getActivity());
    	   if( deviceHeight == 1920){
    		   nH = 180;
    	   }
    	   linearParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int)(nH*density));
       }
        middleView.setLayoutParams(linearParams);
        
        view.setOnClickListener(new HomeGuideClickListener(this));
        return view;
    }

    private void updateSummary() {
        // Sums fund profit and financial carry shares. A zero or positive total is shown with a
        // leading "+", a negative one with its own minus sign.
        double loss = 0;
        for (FundOwnInfo fund : fundList) {
            loss += fund.getProfit();
        }
        for (FinancialOwnInfo fin : financialList) {
            loss += fin.getCarryShares();
        }
        totalFundText.setText(FormatUtils.formatGroupedMoney(totalFundValue));
        if (loss >= 0) {
        	lossText.setText("+" + FormatUtils.formatGroupedMoney(loss));
        } else {
        	lossText.setText(FormatUtils.formatGroupedMoney(loss));
        }

        // Uncertified users and accounts with a zero total see the no-asset text instead of the
        // total block.
        if (LoginStatus.getInstance().isUncertified() || totalFundValue == 0) {
            headerView.findViewById(R.id.fund_noasset_tv).setVisibility(View.VISIBLE);
            headerView.findViewById(R.id.fund_totalfund_layout).setVisibility(View.GONE);
        } else {
            headerView.findViewById(R.id.fund_noasset_tv).setVisibility(View.GONE);
            headerView.findViewById(R.id.fund_totalfund_layout).setVisibility(View.VISIBLE);
        }
    }

    private void queryYields() {
        // Ids are joined with a trailing comma, e.g. "id1,id2,". They are taken from items, so
        // they follow the list order.
        String fundIds = "";
        for (Object entity : items) {
            if (entity instanceof FundOwnInfo) {
                fundIds += ((FundOwnInfo) entity).getFund().getFundId() + ",";
            }
            if (entity instanceof FinancialOwnInfo) {
                fundIds += ((FinancialOwnInfo) entity).getFinanacial().getFundId() + ",";
            }
        }
        Map<String, Object> data = new HashMap<String, Object>();
        data.put("fundIds", fundIds);
        ApiClient.httpPostLog(getActivity(), "services/fund/query_fund_yields", data, false,
                new AssetsYieldsCallback(this));
    }

    private View createGuideView() {
        View view = getActivity().getLayoutInflater().inflate(R.layout.pop_fund_loggined_guide, null);
        view.setOnClickListener(new FundGuideClickListener(this));
        return view;
    }

    @Override
    public void onListReady() {
        setEmptyTextRes(R.string.fund_txt_empty);
    }

    public FundAssetsAdapter newAssetAdapter() {
        return new FundAssetsAdapter(getActivity(), new ArrayList<Object>());
    }

    @Override
    public void onResume() {
        super.onResume();
        PreferencesHelper.syncPendingWork(getActivity(), "pending_info_fund_tab");
    }

    void setupTitleBar() {
        BaseActivity activity = (BaseActivity) getActivity();
        activity.setTitleRes(R.string.fund_txt_title);
        activity.hideRightButton();

        // Account data comes from the session store under the account request path. Any parse
        // failure is only logged, leaving the title with reset buttons and no purchase button.
        JSONObject authResult;
        try {
            authResult = new JSONObject(LoginStatus.getInstance().get("services/account/account"));
            handleAccountState((AccountInfo) JsonMapper.fromJsonObject(authResult, AccountInfo.class), activity);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    void handleAccountState(AccountInfo accountInfo, BaseActivity activity) {
        // The back button is hidden when fund value plus Lcassets is exactly zero.
        if (accountInfo.getFundValue() + accountInfo.getLcassets() == 0) {
            activity.hideLeftButton();
        }
        // The purchase button goes without a red dot only when the badge count for index 5 is not
        // positive and no pending_info_fund_all entry exists. Otherwise the dot is shown.
        if (NotificationInfoManager.getInstance().getBadgeCount(getActivity(), 5) <= 0
                && !PreferencesHelper.hasPendingUpdate(getActivity(), "pending_info_fund_all")) {
            activity.setRightTextButtonRes(R.string.fund_btn_purchase, new PurchaseButtonListener(this, accountInfo));
        } else {
            activity.setRightTextButtonRes(R.string.fund_btn_purchase, new PurchaseButtonListener(this, accountInfo));
            activity.findViewById(R.id.reddot_actionbar_right).setVisibility(View.VISIBLE);
        }
    }

    /**
     * With positive assets, all three pending keys are cleared before routing to target page 3.
     * Otherwise the host activity finishes.
     */
    void routeAfterAccount(AccountInfo accountInfo) {
        if (accountInfo.getFundValue() + accountInfo.getLcassets() > 0) {
            PreferencesHelper.syncPendingWork(getActivity(), "pending_info_fund_free");
            PreferencesHelper.syncPendingWork(getActivity(), "pending_info_fund_all");
            PreferencesHelper.syncPendingWork(getActivity(), "pending_info_fund_tab");
            startActivity(new Intent(getActivity(), FundRouterActivity.class).putExtra("param_type_target_page",
                    3));
        } else {
            getActivity().finish();
        }
    }

}
