/*
 * Collects the settings for a new recurring fund purchase plan and posts them to the
 * fund_mip_create service. initViews binds the widgets and sizes the slider handle, then initData
 * reads the fund passed in the intent (or fetches it when the screen is opened from an external
 * link), requests the card and account data, and wires the listeners. Payment source, cycle, buy
 * day and strategy are chosen in picker activities, and onActivityResult stores each answer in
 * shared fields such as cashFrmIndex, mipCycle, cycleIndex and mipSetup. submit reads those fields
 * together with the amount boxes, checks them in a fixed order and builds the request, so a cycle
 * and then a day must be picked before it can send anything.
 */
package com.dradafen.mobile.ec.ui.fund;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dradafen.mobile.ec.bean.Card;
import com.dradafen.mobile.ec.bean.FundDetailInfo;
import com.dradafen.mobile.ec.config.ApiClient;
import com.dradafen.mobile.ec.config.UserCacheDataSource;
import com.dradafen.mobile.ec.json.ApiException;
import com.dradafen.mobile.ec.ui.MainActivity;
import com.dradafen.mobile.ec.ui.R;
import com.dradafen.mobile.ec.ui.base.BaseActivity;
import com.dradafen.mobile.ec.ui.common.ChooseCashFrmActivity;
import com.dradafen.mobile.ec.ui.common.MakeSingleChoiceActivity;
import com.dradafen.mobile.ec.util.FormatUtils;
import com.dradafen.mobile.ec.util.ToastUtil;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FundMipCreateActivity extends BaseActivity implements View.OnClickListener{

	private TextView cashFrmTv;
	// 可点击项
	private RelativeLayout cashFrmLayout, circleLayout, mipSetupLayout;;
	/**
	 * Parsed from the high and low amount boxes only inside submit, and only when mipKind is "1";
	 * isAmountValid then compares both against minMipAmount.
	 */
	private double hMipAmount, lMipAmount;
	/**
	 * Minimum per-purchase amount taken from the fund info extra; it stays 0.0 when the intent
	 * carries no fund info.
	 */
	double minMipAmount;
	/**
	 * cashFrmIndex 0 selects the "V" payment source, and any higher value is a 1-based position in
	 * cards. cycleIndex -1 means no buy day has been picked yet; otherwise it is the 0-based index
	 * returned by the day or weekday picker.
	 */
	private int cashFrmIndex = 0, cycleIndex = -1;
	
	// 定投策略
	TextView noSureTv;
	TextView nameTv, handleTv, fixedTv;
	private TextView circleTv;
	EditText moneyEt, hMipAmtEt, lMipAmtEt, icIndexEt, dcrIndexEt;
	/**
	 * Loaded from resources when a picker is opened; weekOptions is loaded in the request-14
	 * branch and later read by the request-16 and request-17 branches to label the chosen weekday.
	 */
	private String[] cycleOptions, dayOptions, weekOptions, mipSetupOptions;
	// 确定button
	private Button sureBt;
	// 传递过来值
	FundDetailInfo fundDetailInfo;
	private RadioGroup radioGroup;
	LinearLayout noSureLayout;
	List<Card> cards = null;

	// mipKind：固定定投0、不固定定投1
	String mipKind = "0";
	// 累计条移动起始点
	float lastTranslateX = 0;
	/**
	 * Strategy code: "1" and "2" are the two presets and "0" is custom, set from picker indexes 0,
	 * 1 and 2 under request code 13.
	 */
	String mipSetup = "1";
	/**
	 * "MM", "2W" or "WW" once a cycle is picked; while it is null or empty, submit stops with the
	 * cycle prompt.
	 */
	private String mipCycle;
	
	@Override
	public void initViews() {
		setContentView(R.layout.fund_mip_create);
		radioGroup = (RadioGroup) findViewById(R.id.fund_mip_create_rg);
		handleTv = (TextView) findViewById(R.id.fund_mip_create_handle_tv);
		sureBt = (Button) findViewById(R.id.fund_mip_create_sure_bt);
		
		nameTv = (TextView) findViewById(R.id.fund_mip_create_name);
		cashFrmTv = (TextView) findViewById(R.id.fund_mip_create_type);
		fixedTv = (TextView) findViewById(R.id.fund_mip_create_fixed);
		circleTv = (TextView) findViewById(R.id.fund_mip_create_circle);
		moneyEt = (EditText) findViewById(R.id.fund_mip_create_money);
		
		noSureTv = (TextView) findViewById(R.id.fund_mip_create_nosure);
		hMipAmtEt = (EditText) findViewById(R.id.fund_mip_create_hmipamt);
		lMipAmtEt = (EditText) findViewById(R.id.fund_mip_create_lmipamt);
		icIndexEt = (EditText) findViewById(R.id.fund_mip_create_icindex);
		dcrIndexEt = (EditText) findViewById(R.id.fund_mip_create_dcrindex);
		cashFrmLayout = (RelativeLayout) findViewById(R.id.fund_mip_create_cashfrm_layout);
		circleLayout = (RelativeLayout) findViewById(R.id.fund_mip_create_circle_layout);
		mipSetupLayout = (RelativeLayout) findViewById(R.id.fund_mip_create_mipsetup_layout);
		noSureLayout = (LinearLayout) findViewById(R.id.fund_mip_create_nosure_mlayout);

		FormatUtils.addThousandsWatcher(moneyEt);
		FormatUtils.addThousandsWatcher(hMipAmtEt);
		FormatUtils.addThousandsWatcher(lMipAmtEt);

		// The handle is half of the screen width minus 100 dp; for example, a 1080 px screen at
		// density 3 gives (1080 - 300) / 2 = 390 px.
		int len = (ToastUtil.getScreenWidth(this) - (int) (ToastUtil.getDensity(this) * 100))
				/ 2;
		// The height comes from the decoded handle bitmap, so the view matches the drawable's
		// pixel height.
		int height = NBSBitmapFactoryInstrumentation.decodeResource(getResources(),
				R.drawable.takeback_handle_bar).getHeight();
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(len, height);
		handleTv.setLayoutParams(params);
	}
	
	@Override
	public void initData() throws ApiException {
		
		
		// The "com.htf.mobile" extra carries the FundDetailInfo, which supplies the minimum amount
		// and the displayed short name.
		if (getIntent().getSerializableExtra("com.htf.mobile") != null) {
			fundDetailInfo = (FundDetailInfo) getIntent().getSerializableExtra(
					"com.htf.mobile");
			this.minMipAmount = fundDetailInfo.getMinMipAmt();
			this.nameTv.setText(fundDetailInfo.getFundShortNm());
		}
		
		// For an external launch the fund id comes from the "fid" query parameter of the URL, and
		// the details arrive asynchronously through FundDetailCallback2.
		if (this.getIntent().getBooleanExtra("param_is_from_external", false)) {
			Uri data = Uri.parse(this.getIntent().getStringExtra(
					"param_external_url"));
			Map<String, Object> params = new HashMap<String, Object>();
			params.put("fundId", data.getQueryParameter("fid"));
			ApiClient.httpPost(this, "services/fund/fund_detail_info", params, false,
					new FundDetailCallback2(this));
		}

		loadCardAndAccount();

		bindListeners();
		setTitleRes(R.string.fund_mip_create_txt_title);
	}
	
	/**
	 * Both requests run asynchronously: the card list goes to CardListCallback and the account
	 * response goes to EmptyCallback.
	 */
	private void loadCardAndAccount() {
		ApiClient.httpPost(this, "services/account/card", null, false,
				new CardListCallback(this));
		ApiClient.httpPostLog(this, "services/account/account", null, false,
				new EmptyCallback(this));
	}
	
	public void bindListeners() {

		

		sureBt.setOnClickListener(this);
		cashFrmLayout.setOnClickListener(this);
		circleLayout.setOnClickListener(this);
		mipSetupLayout.setOnClickListener(this);
		// The amount watcher and the kind listener are added after the thousands watchers from
		// initViews, so several watchers react to each edit of moneyEt.
		moneyEt.addTextChangedListener(new MipAmountWatcher(this));
		radioGroup.setOnCheckedChangeListener(new MipKindCheckListener(this));

	}
	
	/**
	 * 移动
	 */
	public void slideHandle(float fromX, float toX, final int index) {
		// Offsets are fractions of the handle's own width, so toX = 1f moves it exactly one handle
		// width; fill-after keeps it at the end position, and lastTranslateX records that position
		// as the next start point.
		TranslateAnimation animation = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, fromX, Animation.RELATIVE_TO_SELF,
				toX, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF,
				0f);
		animation.setFillAfter(true);
		animation.setDuration(300);
		handleTv.startAnimation(animation);
		lastTranslateX = toX;

		// The 300 ms delay equals the animation duration, so MipKindTitleRunnable runs once the
		// slide has finished.
		new Handler().postDelayed(new MipKindTitleRunnable(this, index), 300);
	}
	
	
	/**
	 * 提交数据
	 */
	private void submit() {
		// The checks run in this order: the amount must be non-empty; for kind "1" the high and
		// low boxes must be non-empty; a cycle and then a day must be chosen; isAmountValid must
		// pass; and for kind "1" both ratio boxes must be non-empty. Only then is the request
		// sent.
		double amount = 0;
		if (moneyEt.getText().toString().trim().length() == 0) {
			ToastUtil.showToast(this,
					R.string.prompt_empty_mip_amount,
					Toast.LENGTH_LONG);
		} else {
			// Grouping commas from the thousands watcher are stripped before parsing, so
			// "1,000.00" becomes 1000.0. A lone "." would fail to parse, and counts as 0.
			String money = moneyEt.getText().toString().trim().replace(",", "");
			amount = ".".equals(money) ? 0 : Double.parseDouble(money);
			// The high and low amounts are parsed here, before isAmountValid runs, so that the
			// check sees the current box contents and not values left from an earlier attempt.
			if (mipKind.equals("1")) {
				if (hMipAmtEt.getText().toString().trim().length() == 0) {
					ToastUtil.showToast(
							this,
							R.string.prompt_empty_mip_amount,
							Toast.LENGTH_LONG);
					return;
				}
				if (lMipAmtEt.getText().toString().trim().length() == 0) {
					ToastUtil.showToast(
							this,
							R.string.prompt_empty_mip_amount,
							Toast.LENGTH_LONG);
					return;
				}
				hMipAmount = Double.parseDouble(hMipAmtEt.getText().toString()
						.trim().replace(",", ""));
				lMipAmount = Double.parseDouble(lMipAmtEt.getText().toString()
						.trim().replace(",", ""));
			}
			if (mipCycle == null || "".equals(mipCycle)) {
				ToastUtil.showToast(
						this,
						R.string.fund_fixedinvest_dialog_circle,
						Toast.LENGTH_LONG);
			} else {
				// Picking a new cycle resets cycleIndex to -1, so a cycle chosen without a
				// follow-up day pick is still rejected here.
				if (cycleIndex == -1) {
					ToastUtil.showToast(this, 
							R.string.fund_fixedinvest_dialog_circle, Toast.LENGTH_LONG);
				} else if (isAmountValid(amount)) {
					Map<String, Object> params = new HashMap<String, Object>();
					params.put("fundId", fundDetailInfo.getFundId());
					params.put("mipcycle", mipCycle);
					// The buy day is sent 1-based; picking the third option (index 2) sends 3.
					params.put("mipbuyday", cycleIndex + 1);
					params.put("mipbuyamt", amount);
					params.put("mipKind", mipKind);
					// A fixed plan sends empty strings for every strategy field, so the request
					// always carries the same keys.
					if (mipKind.equals("0")) {
						params.put("mipsetup", "");
						params.put("hMipAmt", "");
						params.put("lMipAmt", "");
						params.put("icIndex", "");
						params.put("dcrIndex", "");
					} else {
						if (dcrIndexEt.getText().toString().trim().isEmpty()
								|| icIndexEt.getText().toString().trim()
										.isEmpty()) {
							ToastUtil.showToast(FundMipCreateActivity.this,
									"请设置低于或高于单位平均成本时的比例", Toast.LENGTH_LONG);
							return;
						}
						params.put("mipsetup", mipSetup);
						params.put("hMipAmt", hMipAmount);
						params.put("lMipAmt", lMipAmount);
						params.put("icIndex",
								Double.parseDouble(icIndexEt.getText()
										.toString().trim()));
						params.put("dcrIndex",
								Double.parseDouble(dcrIndexEt.getText()
										.toString().trim()));
					}
					// Index 0 sends "V" with empty bank fields; otherwise the card is cashFrmIndex
					// - 1, so index 2 sends cards.get(1).
					if (cashFrmIndex == 0) {
						params.put("cashFrm", ("V"));
						params.put("bankNo", "");
						params.put("bankAcco", "");
					} else {
						params.put("cashFrm", "B");
						params.put("bankNo", cards.get(cashFrmIndex - 1)
								.getBankNo());
						params.put("bankAcco", cards.get(cashFrmIndex - 1)
								.getBankAcco());
					}
					// 默认A类
					params.put("shareType", "A");
					ApiClient.httpPost(this, "services/fund/fund_mip_create", params,
							true, new SerialInfoCallback(this));
				} else {
					// This toast names only the basic minimum, even when the failure came from the
					// high or low amount.
					ToastUtil
							.showToast(
									this,
									"定投金额不得少于"
											+ minMipAmount
											+ "(元)",
									Toast.LENGTH_LONG);
				}
			}
		}
	}
	
	/**
	 * Passes only if the purchase amount, and for kind "1" also the high and low amounts, are each
	 * at least minMipAmount. With a minimum of 100, an amount of 500 and a low amount of 50, it
	 * returns false.
	 */
	private boolean isAmountValid(double amount) {
		if (amount < minMipAmount) {
			return false;
		}

		if (mipKind.equals("1")) {
			if (lMipAmount < minMipAmount || hMipAmount < minMipAmount) {
				return false;
			}
		}
		return true;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		switch (v.getId()) {
		// 确定
			case R.id.fund_mip_create_sure_bt:
				ToastUtil.closeKeyboard(FundMipCreateActivity.this);
				submit();
				break;

			case R.id.fund_mip_create_cashfrm_layout: {
				ToastUtil.closeKeyboard(FundMipCreateActivity.this);
				Intent intent = new Intent(FundMipCreateActivity.this, 
						ChooseCashFrmActivity.class);
				// The picker receives the "V" source code and the current index so it can mark the
				// current choice; its answer returns under request code 1.
				intent.putExtra(ChooseCashFrmActivity.PARAM_CASHFRM, "V");
				intent.putExtra(ChooseCashFrmActivity.PARAM_INDEX, cashFrmIndex);
				startActivityForResult(intent, 1);
				break;
			}
			case R.id.fund_mip_create_circle_layout: {
				ToastUtil.closeKeyboard(FundMipCreateActivity.this);
				cycleOptions = getResources().getStringArray(R.array.cricles);
				Intent intent = new Intent(this, MakeSingleChoiceActivity.class);
				intent.putExtra("param_title",
						getString(R.string.fund_mip_create_dialog_cycle));
				intent.putExtra("param_option_array",
						cycleOptions);
				startActivityForResult(intent, 14);
				break;
			}
			case R.id.fund_mip_create_mipsetup_layout: {
				ToastUtil.closeKeyboard(FundMipCreateActivity.this);
				mipSetupOptions = getResources().getStringArray(
						R.array.mipsetup);
				// Maps the stored strategy code to a picker position: "1" gives 0, "2" gives 1,
				// and any other code, including "0", gives 2.
				int index = 2;
				if ("1".equals(mipSetup)) {
					index = 0;
				} else if ("2".equals(mipSetup)) {
					index = 1;
				}
				Intent intent = new Intent(this, MakeSingleChoiceActivity.class);
				intent.putExtra("param_title",
						getString(R.string.fund_mip_create_dialog_setup));
				intent.putExtra("param_option_array",
						mipSetupOptions);
				intent.putExtra("param_current_index",
						index);
				startActivityForResult(intent, 13);
				break;
			}
			default:
				break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {

			case 1:
				// This branch ignores resultCode, so any reply with extras replaces the index. The
				// label shows the app name when no cards are loaded or the index is 0.
				if (data != null && data.getExtras() != null) {
					cashFrmIndex = data.getExtras().getInt(ChooseCashFrmActivity.PARAM_INDEX);
					if (cards != null&& cashFrmIndex > 0) {
						cashFrmTv.setText(cards.get(cashFrmIndex-1).getBankGrpName());
						
					} else {
						cashFrmTv.setText(getString(R.string.app_name));
					}
				}
				break;
			case 4: {
				// Clears the cached holdings, then brings MainActivity forward on tab 2 with the
				// activities above it cleared, and closes this screen.
				UserCacheDataSource.clearHoldingFundAssetsCache();

				Intent intent = new Intent(this, MainActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.putExtra("param_tabid", 2);
				startActivity(intent);
				finish();
				break;
			}
			case 13:
				if (resultCode == Activity.RESULT_OK && data != null
						&& data.getExtras() != null) {
					int index = data.getExtras().getInt(
							"param_current_index");
					noSureTv.setText(mipSetupOptions[index]);
					
					switch (index) {
					// Preset 0 locks fixed ratios of 0.5 and 4.0. The high amount is twice the
					// amount, and the low amount is 20% of it but never below 200. For example,
					// 1,500 gives 3,000 and 300, while 800 gives 1,600 and 200. An amount below
					// the minimum puts the minimum in both boxes.
					case 0:
						mipSetup = "1";
						icIndexEt.setText("0.5");
						dcrIndexEt.setText("4.0");
						icIndexEt.setEnabled(false);
						dcrIndexEt.setEnabled(false);
						hMipAmtEt.setEnabled(false);
						lMipAmtEt.setEnabled(false);
						// The length check uses the untrimmed text, and the commas from the
						// thousands watcher are removed before parsing.
						if (moneyEt.getText().toString().length() > 0) {
							double amount = Double.parseDouble(moneyEt
									.getText().toString().trim()
									.replace(",", ""));
							if (amount < minMipAmount) {
								hMipAmtEt.setText(minMipAmount + "");
								lMipAmtEt.setText(minMipAmount + "");
							} else {
								hMipAmtEt.setText(FormatUtils
										.formatGroupedMoney(amount * 2.0f));
								if (amount * 0.2 < 200) {
									lMipAmtEt.setText("200");
								} else {
									lMipAmtEt.setText(FormatUtils
											.formatGroupedMoney(amount * 0.2));
								}

							}
						}
						break;
					// Preset 1 locks ratios of 14.5 and 0.5 and sets the high amount to 1.9 times
					// the amount; for example, 1,000 gives 1,900, and 20% of it is 200, so the low
					// box shows 200.
					case 1:
						mipSetup = "2";
						icIndexEt.setText("14.5");
						dcrIndexEt.setText("0.5");
						icIndexEt.setEnabled(false);
						dcrIndexEt.setEnabled(false);
						hMipAmtEt.setEnabled(false);
						lMipAmtEt.setEnabled(false);
						if (moneyEt.getText().toString().length() > 0) {
							double amount = Double.parseDouble(moneyEt
									.getText().toString().trim()
									.replace(",", ""));
							if (amount < minMipAmount) {
								hMipAmtEt.setText(minMipAmount + "");
								lMipAmtEt.setText(minMipAmount + "");
							} else {
								hMipAmtEt.setText(FormatUtils
										.formatGroupedMoney(amount * 1.9));
								if (amount * 0.2 < 200) {
									lMipAmtEt.setText("200");
								} else {
									lMipAmtEt.setText(FormatUtils
											.formatGroupedMoney(amount * 0.2));
								}
							}
						}
						break;
					// 自定义
					case 2:
						// Custom clears the ratios and unlocks all four boxes; the high and low
						// boxes keep any earlier text.
						mipSetup = "0";
						icIndexEt.setText("");
						dcrIndexEt.setText("");
						icIndexEt.setEnabled(true);
						dcrIndexEt.setEnabled(true);
						hMipAmtEt.setEnabled(true);
						lMipAmtEt.setEnabled(true);
						break;
				}
				}
				break;
			case 14:
				if (resultCode == Activity.RESULT_OK && data != null) {
					int circleIndex = data.getExtras().getInt(
							"param_current_index");
					// Reset so that submit refuses the plan until a buy day for this new cycle has
					// been picked.
					cycleIndex = -1;
					// Each cycle opens a second picker under its own request code: monthly days
					// use 15, every two weeks uses 16, and weekly uses 17. Each branch sets
					// mipCycle before the picker opens.
					switch (circleIndex) {
					// 每个月
					case 0:
						mipCycle = "MM";
						dayOptions = getResources().getStringArray(R.array.days);
						Intent intent0 = new Intent(this,
								MakeSingleChoiceActivity.class);
						intent0.putExtra(
								"param_title",
								getString(R.string.fund_mip_create_dialog_cycle));
						intent0.putExtra(
								"param_option_array",
								dayOptions);
						startActivityForResult(intent0, 15);
						break;
					// 每2周
					case 1:
						mipCycle = "2W";
						weekOptions = getResources().getStringArray(
								R.array.weekstrs);
						Intent intent1 = new Intent(this,
								MakeSingleChoiceActivity.class);
						intent1.putExtra(
								"param_title",
								getString(R.string.fund_mip_create_dialog_cycle));
						intent1.putExtra(
								"param_option_array",
								weekOptions);
						startActivityForResult(intent1, 16);
						break;
					// 每周
					case 2:
						mipCycle = "WW";
						weekOptions = getResources().getStringArray(
								R.array.weekstrs);
						Intent intent2 = new Intent(this,
								MakeSingleChoiceActivity.class);
						intent2.putExtra(
								"param_title",
								getString(R.string.fund_mip_create_dialog_cycle));
						intent2.putExtra(
								"param_option_array",
								weekOptions);
						startActivityForResult(intent2, 17);
						break;
					}
				}
				break;
			// 每月日期选择
			case 15:
				if (resultCode == Activity.RESULT_OK && data != null
						&& data.getExtras() != null) {
					cycleIndex = data.getExtras().getInt(
							"param_current_index");
					// The label shows the 1-based day; index 0 displays day 1.
					circleTv.setText(getString(R.string.fund_mip_create_txt_cycle_day)
							+ (cycleIndex + 1) + getString(R.string.unit_date));
				}
				break;

			// 每2周选择星期几
			case 16:
				if (resultCode == Activity.RESULT_OK && data != null
						&& data.getExtras() != null) {
					cycleIndex = data.getExtras().getInt(
							"param_current_index");
					circleTv.setText(getString(R.string.fund_mip_create_txt_cycle_ww)
							+ weekOptions[cycleIndex]);
				}
				break;

			// 每周选择星期几
			case 17:
				if (resultCode == Activity.RESULT_OK && data != null
						&& data.getExtras() != null) {
					cycleIndex = data.getExtras().getInt(
							"param_current_index");
					circleTv.setText(getString(R.string.fund_mip_create_txt_cycle_w)
							+ weekOptions[cycleIndex]);
				}
				break;
		}

		// A result for request 6 with resultCode 0, which is Activity.RESULT_CANCELED, closes this
		// screen.
		if (requestCode == 6 && resultCode == 0) {
			closeSelf();
		}
	}
	
	/**
	 * 重排
	 */
	final List<Card> sortCards() {
		// A stable split: cards whose recharge flag equals FLAG_CHANNEL_CLOSE move to the end, and
		// both groups keep their order, so [A, B(closed), C] becomes [A, C, B]. cards must already
		// be set.
		List<Card> sortCards = new ArrayList<Card>();
		List<Card> closedCards = new ArrayList<Card>();

		for (Card card : cards) {
			if (Card.FLAG_CHANNEL_CLOSE.equals(card.getRechargeFlag())) {
				closedCards.add(card);
			} else {
				sortCards.add(card);
			}
		}
		sortCards.addAll(closedCards);
		return sortCards;
	}

}
