/*
 * Redemption screen where the user enters an amount, picks a bank card and an arrival mode, "0"
 * for normal or "1" for fast, and submits. initData restores the mode and starts the card request,
 * and the requests for cards, account and take-back date are answered by separate callback classes
 * that hold this activity. refreshCardView, refreshRealtimeView and validateAmount all read the
 * shared package-private state (cards, cardIndex, balance, takeType, takeBackInfo) and recompute
 * the limit text, the tip text and whether submit is enabled. submitTakeBack checks the amount
 * against the same limits again before posting. Card choice, mode choice and other sub-screens
 * report back through onActivityResult, which updates cardIndex or takeType and then reloads or
 * redraws.
 */
package com.dradafen.mobile.ec.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.text.Html;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.dradafen.mobile.ec.bean.AccountInfo;
import com.dradafen.mobile.ec.bean.Card;
import com.dradafen.mobile.ec.bean.TakeBackCalcDesc;
import com.dradafen.mobile.ec.bean.TakeBackInfo;
import com.dradafen.mobile.ec.bean.UserLoginResult;
import com.dradafen.mobile.ec.data.LoginStatus;
import com.dradafen.mobile.ec.config.ApiClient;
import com.dradafen.mobile.ec.config.BaseDataSource;
import com.dradafen.mobile.ec.config.UserCacheDataSource;
import com.dradafen.mobile.ec.json.ApiException;
import com.dradafen.mobile.ec.ui.base.BaseActivity;
import com.dradafen.mobile.ec.ui.common.ChooseCashFrmActivity;
import com.dradafen.mobile.ec.ui.common.WebViewActivity;
import com.dradafen.mobile.ec.util.FormatUtils;
import com.dradafen.mobile.ec.util.PreferencesHelper;
import com.dradafen.mobile.ec.util.ToastUtil;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 赎回
 * 
 */
public class TakeBackActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Request code for the mode chooser; the card chooser uses the literal 33, and
	 * onActivityResult also handles 32 and 6.
	 */
	private static final int REQUEST_CHOOSE_REALTIME = 0x01;
	/**
	 * A result with this code and RESULT_OK clears the cached take-back date and returns to
	 * MainActivity.
	 */
	private static final int TAKEBACK = 0x04;

	private Button sureBtn;
	private EditText amountInput;
	private TextView accountTv, limitTv, realtimeTv, realtimeDayTv,limitDes;
	private LinearLayout typeLayout;
	private TextView protocolTv;
	private LinearLayout realtimeLayout;

	/**
	 * Empty until the card request is answered; the refresh and validation methods check
	 * cards.size() before indexing with cardIndex.
	 */
	List<Card> cards;
	String takeType;// 普通到帐0 实时到帐1

	String normalRealtimeDesc;// 普通赎回描述
	double balance;// 可用净值
	/**
	 * Parsed from the selected card in refreshCardView: limit caps normal arrival and realLimit
	 * caps fast arrival. Both stay 0.0 until a card has been shown.
	 */
	private double realLimit, limit;
	private UserLoginResult loginResult;
	/**
	 * Null until the take-back date response arrives, and every use checks for null, so the
	 * fast-mode count and single-amount checks are skipped until then.
	 */
	TakeBackInfo takeBackInfo;
	
	@Override
	public void initView() {
		setContentView(R.layout.takeback);
		sureBtn = (Button) findViewById(R.id.takeback_sure_bt);
		accountTv = (TextView) findViewById(R.id.takeback_account_tv);
		limitTv = (TextView) findViewById(R.id.takeback_limit_tv);
		limitDes = (TextView) findViewById(R.id.takeback_details_limit);
		amountInput = (EditText) findViewById(R.id.takeback_subamt);
		typeLayout = (LinearLayout) findViewById(R.id.takeback_type_layout);
		realtimeLayout = (LinearLayout) findViewById(R.id.takeback_realtime_layout);
		realtimeTv = (TextView) findViewById(R.id.takeback_realtime);
		realtimeDayTv = (TextView) findViewById(R.id.takeback_realtime_day);
		protocolTv = (TextView) findViewById(R.id.takeback_protocol_tv);
		
		limitDes.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);//下划线
		limitDes.getPaint().setAntiAlias(true);

		// This watcher inserts thousands separators while the user types, which is why
		// submitTakeBack removes commas before parsing.
		FormatUtils.addThousandsWatcher(amountInput);

		// 设置顶部标题
		setTitleRes(R.string.takeback_txt_title);
		
		
	}

	@Override
	public void initData() throws ApiException {
		// When the screen is opened from an external link, the amount comes from the URL's amt
		// query parameter. This setText runs before bindListeners, so the amount watcher added
		// there never sees it.
		if (getIntent().getBooleanExtra("param_is_from_external", false)) {
			String url = getIntent()
					.getStringExtra("param_external_url");
			Uri uri = Uri.parse(url);
			amountInput.setText(uri.getQueryParameter("amt"));
		}
		loginResult = UserCacheDataSource.getUserInfo();
		cards = new ArrayList<Card>();
		// A saved mode takes priority over the normal default; only the fast-redeem flag below can
		// override it.
		takeType = PreferencesHelper.getStringPreference(this,
				"preferences_default_type_takeback");
		// 未保存过到账方式时默认普通到账
		if (TextUtils.isEmpty(takeType)) {
			takeType = "0";
		}
		
		// 如果快速账户不可用，默认普通到账
		if ("0".equals(loginResult.getCanFastRedeem())) {
			findViewById(R.id.takeback_remark_tv).setVisibility(View.VISIBLE);
			takeType = "0";
		}
		// Only starts the request; cards stays empty until its callback runs.
		loadCards();
		
		// Relies on initView having set up the views, since the listeners are attached to those
		// fields.
		bindListeners();
	}
	
	/**
	 * 加载银行卡
	 */
	private void loadCards(){
		// The response is handled by TakeBackCardsCallback, which is given this activity.
		ApiClient.httpPost(
				TakeBackActivity.this,
				"services/account/card",
				null,
				false,
				new TakeBackCardsCallback(
						TakeBackActivity.this));
	}
	
	/**
	 * Index into cards and into the names from ToastUtil.getBankDisplayNames. It must be valid whenever
	 * cards is non-empty, and it is replaced by the card chooser result.
	 */
	int cardIndex = 0;
	PopupWindow calcPopup;

	final void loadAccountInfo() throws Exception {
		// Posts with no parameters; TakeBackAccountCallback receives the response, and
		// updateLimitHint takes an AccountInfo.
		ApiClient.httpPost(
				TakeBackActivity.this,
				"services/account/account",
				null,
				false,
				new TakeBackAccountCallback(
						TakeBackActivity.this));
	}

	/**
	 * Redraws the card name, the limit text and the submit button for the card at cardIndex. With
	 * more than one card and a limit below balance it shows the limit, otherwise the balance: two
	 * cards, limit 5000 and balance 8000 show 5000, while a single card shows the balance. A limit
	 * of zero disables submit. A limit string that is not a number makes parseDouble throw.
	 */
	final void refreshCardView() {
		
		if (cards.size() > 0) {
			accountTv.setText(ToastUtil.getBankDisplayNames(cards)[cardIndex]);

			Card card = cards.get(cardIndex);
			limit = Double.parseDouble(card.getLimit());//单笔赎回限额
			realLimit = Double.parseDouble(card.getRealLimit());//单笔限额

			if (cards.size() > 1 && limit < balance) {
				limitTv.setText(getString(R.string.takeback_txt_limit,
						FormatUtils.formatGroupedMoney(limit)));
			} else
				limitTv.setText(getString(R.string.takeback_txt_balance,
						FormatUtils.formatGroupedMoney(balance)));

			if (limit == 0.0) {
				sureBtn.setEnabled(false);
				sureBtn.setBackgroundResource(R.drawable.public_btn_disable);
			} else {
				sureBtn.setEnabled(true);
				sureBtn.setBackgroundResource(R.drawable.public_bt_selector);
			}
		} else {
			limitTv.setText(getString(R.string.takeback_txt_balance,
					FormatUtils.formatGroupedMoney(balance)));
		}

		// Runs last so the tip colour matches the button state that was just set.
		updateTipColor();
	}
	
	/**
	 * Decides whether limitDes is shown and which screen its click opens. When multiple cards are
	 * allowed and getCanTranBnk is "0", it offers to raise the limit. With one card it is hidden
	 * when getCanTranBnk is "1", or when it is "0" and the mode is normal. In fast mode with one
	 * card it is hidden only if balance fits every bound below. Any other case shows the
	 * count-limit text.
	 */
	void updateLimitHint(AccountInfo info){
		if ("1".equals(loginResult.getCanOpenmultiCard())
				&& "0".equals(info.getCanTranBnk())) {
			limitDes.setVisibility(View.VISIBLE);
			limitDes.setText(getString(R.string.takeback_txt_raise_limit));
			limitDes.setOnClickListener(new TakeBackRaiseLimitClickListener(this));
		}
		else if(cards.size() == 1 && 
				"1".equals(info.getCanTranBnk())){
			limitDes.setVisibility(View.INVISIBLE);
		}
		else if(cards.size() == 1 && 
				"0".equals(info.getCanTranBnk()) &&
				"0".equals(takeType)){
			limitDes.setVisibility(View.INVISIBLE);
		}
		else if(cards.size() == 1 && 
				"0".equals(info.getCanTranBnk()) &&
				"1".equals(takeType))
				{
			// Example: balance 3000 with a daily fast total of 10000, of which 8000 is already
			// used today, leaves 2000, so the hint is shown.
			if(balance <= limit && 
					balance <= balance - info.getCurrentSubAmt() &&
					balance <= info.getDayTakeBackReal() - info.getQuickEncashAmtTody() &&
					balance <=info.getMonthTakeBackReal() - info.getQuickEncashAmtCurMonth()
					)
			{
				limitDes.setVisibility(View.INVISIBLE);
			}
			else{
				limitDes.setVisibility(View.VISIBLE);
				limitDes.setText(getString(R.string.takeback_txt_count_limit));
				limitDes.setOnClickListener(new TakeBackCardClickListener(this));
			}
		}
		else{
			limitDes.setVisibility(View.VISIBLE);
			limitDes.setText(getString(R.string.takeback_txt_count_limit));
			limitDes.setOnClickListener(new TakeBackCardClickListener(this));
		}
	}

	final void loadTakeBackDate() {
		// TakeBackInfoCallback handles the response; onActivityResult removes this same URL from
		// LoginStatus after a successful redemption.
		ApiClient.httpPost(
				TakeBackActivity.this,
				"services/etrading/get_take_back_date",
				null,
				false,
				new TakeBackInfoCallback(
						TakeBackActivity.this));
	}

	/**
	 * Redraws the mode row for takeType; any value other than "1" takes the normal branch.
	 */
	final void refreshRealtimeView() {
		// 快速赎回
		if ("1".equals(takeType)) {

			realtimeTv
					.setText(Html
							.fromHtml(ToastUtil
									.colorText(
											TakeBackActivity.this,
											getString(R.string.takeback_txt_choose_fastrealtime),
											R.string.global_orange)
									+ getString(R.string.takeback_txt_choose_fastrealtime_title)));

			// Shows the smaller of realLimit and balance: a realLimit of 50000 with a balance of
			// 12000 shows 12000.
			if (realLimit < balance) {
				limitTv.setText(getString(R.string.takeback_txt_limit,
						FormatUtils.formatGroupedMoney(realLimit)));
			} else {
				limitTv.setText(getString(R.string.takeback_txt_limit,
						FormatUtils.formatGroupedMoney(balance)));
			}

			realtimeDayTv.setText("预计当日到账");
			// The server's quick-back tip is shown first; a closed fast channel on the selected
			// card replaces it with the card's own remark below.
			if (takeBackInfo != null
					&& !TextUtils.isEmpty(takeBackInfo.getQuickBackTip())) {
				((TextView) findViewById(R.id.takeback_channelremark)).setText(takeBackInfo.getQuickBackTip());
				findViewById(R.id.takeback_channelremark).setVisibility(View.VISIBLE);
			} else {
				findViewById(R.id.takeback_channelremark).setVisibility(View.GONE);
			}

			if (cards.size() > 0) {
				if (Card.FLAG_CHANNEL_CLOSE
						.equals(cards.get(cardIndex).getFastrealtimeFlag())
						|| (null != takeBackInfo && !takeBackInfo.isCanQuickBack())) {
						
					if (Card.FLAG_CHANNEL_CLOSE
							.equals(cards.get(cardIndex).getFastrealtimeFlag())) {
						((TextView) findViewById(R.id.takeback_channelremark)).setText(cards.get(cardIndex).getFastrealtimeRemark());
						findViewById(R.id.takeback_channelremark).setVisibility(View.VISIBLE);
					}
					// 今日快速赎回次数已达上限
					if (null != takeBackInfo && !takeBackInfo.isCanQuickBack()) {
						realtimeDayTv
								.setText(getString(
										R.string.takeback_limit_maxtime,
										takeBackInfo.getQuickDayTimesLimit()));
					}
					// Either a closed fast channel or an exhausted daily quick count disables
					// submit; only the count case rewrites the day text.
					sureBtn.setEnabled(false);
				}
				else {
					// With an open channel the remark view is hidden, including any server tip set
					// above.
					if(!Card.FLAG_CHANNEL_CLOSE
							.equals(cards.get(cardIndex).getFastrealtimeFlag()))
						findViewById(R.id.takeback_channelremark).setVisibility(View.GONE);
					sureBtn.setEnabled(true);
				}
			}

		} else {// 普通赎回
			realtimeTv
					.setText(Html
							.fromHtml(ToastUtil
									.colorText(
											this,
											getString(R.string.takeback_txt_choose_normalrealtime),
											R.string.global_orange)
									+ getString(R.string.takeback_txt_choose_normalrealtime_title)));

			// Normal mode caps the shown amount by the card limit only when there are several
			// cards; with one card it shows the balance.
			if (cards.size() > 1) {
				if (limit < balance) {
					limitTv.setText(getString(R.string.takeback_txt_limit,
							FormatUtils.formatGroupedMoney(limit)));
				} else {
					limitTv.setText(getString(R.string.takeback_txt_limit,
							FormatUtils.formatGroupedMoney(balance)));
				}
			} else {
				limitTv.setText(getString(R.string.takeback_txt_balance,
						FormatUtils.formatGroupedMoney(balance)));
			}
			realtimeDayTv.setText(normalRealtimeDesc);

			if (cards.size() > 0) {
				if (Card.FLAG_CHANNEL_CLOSE.equals(cards.get(cardIndex)
						.getRealtimeFlag())) {
					((TextView) findViewById(R.id.takeback_channelremark)).setText(cards.get(cardIndex).getRealtimeRemark());
					findViewById(R.id.takeback_channelremark).setVisibility(View.VISIBLE);
					sureBtn.setEnabled(false);
				} else {
					findViewById(R.id.takeback_channelremark).setVisibility(
							View.GONE);
					sureBtn.setEnabled(true);
				}
			}
		}

		updateTipColor();
	}

	/**
	 * Asks the server how a redemption is calculated for this card and mode. The card goes to the
	 * callback with the request, and buildCalcPopupView takes the same card.
	 */
	void loadCalcDesc(Card card) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("bankNo", card.getBankNo());
		params.put("bankAcco", card.getBankAcco());
		params.put("takeType", takeType);

		ApiClient.httpPost(
				TakeBackActivity.this,
				"services/account/how_to_calc",
				params,
				false,
				new TakeBackCalcDescCallback(
						TakeBackActivity.this, card));
	}

	final void openProtocol() {
		final Intent intent = new Intent(this, WebViewActivity.class);
		intent.putExtra(WebViewActivity.EXTRA_LINK, BaseDataSource.ruleDescriptionUrl);
		intent.putExtra(WebViewActivity.EXTRA_TITLE, getString(R.string.takeback_web_title_takeback));
		startActivity(intent);
	}

	@SuppressLint("InflateParams")
	View buildCalcPopupView(final TakeBackCalcDesc desc, Card card) {

		final View v = getLayoutInflater().inflate(
				R.layout.pop_takeback_cal, null);

		final TextView titleView = (TextView) v.findViewById(R.id.tk_title);
		final TextView type1View = (TextView) v.findViewById(R.id.tk_type1);
		final TextView type2View = (TextView) v.findViewById(R.id.tk_type2);
		final TextView msgView = (TextView) v.findViewById(R.id.tk_msg);

		titleView.setText(desc.getTitle());
		type1View.setText(desc.getCardamt());
		type2View.setText(desc.getOtherCardAmt());
		msgView.setText(getString(R.string.takeback_dialog_msg,
				desc.getOtherCardAmt()));

		v.findViewById(R.id.tk_cancel_btn).setOnClickListener(
				new TakeBackTakeClickListener(this));

		v.findViewById(R.id.tk_ok_btn).setOnClickListener(
				new TakeBackPopupDismissListener(this));

		return v;
	}

	/**
	 * Every view click goes to onClick, except the amount field, which uses a text watcher.
	 */
	private void bindListeners() {
		sureBtn.setOnClickListener(this);
		typeLayout.setOnClickListener(this);
		protocolTv.setOnClickListener(this);
		realtimeLayout.setOnClickListener(this);
		amountInput.addTextChangedListener(new TakeBackAmountTextWatcher(TakeBackActivity.this));
	}

	/**
	 * Runs its checks in order. The first one that fails writes its message into realtimeDayTv,
	 * disables submit and returns. Normal mode checks for a closed normal channel, then for an
	 * amount over balance when the limit exceeds balance, then for an amount over the limit
	 * otherwise. Fast mode uses realLimit and adds the daily count and single-amount checks from
	 * takeBackInfo. If every check passes, the mode's arrival text is restored and submit is
	 * enabled.
	 */
	void validateAmount(double amount) {
		if (amount < 0.01) {// 赎回金额最小为0.01
			realtimeDayTv
					.setText(getString(R.string.prompt_invalid_takeback_amount));
			sureBtn.setEnabled(false);
		} else {
			if (takeType.equals("0")) {

				// 普通到帐 网点开通状态
				if (cards.size() > 0) {
					if (Card.FLAG_CHANNEL_CLOSE.equals(cards.get(cardIndex)
							.getRealtimeFlag())) {
						sureBtn.setEnabled(false);
						return;
					}
				}

				// 卡普通限额大于净值 金额大于净值
				if (limit > balance && amount > balance) {
					realtimeDayTv
							.setText(getString(R.string.prompt_invalid_takeback_insufficientbalance));
					sureBtn.setEnabled(false);
					return;
				}

				// 卡普通限额小于净值 金额大于限额
				if (balance >= limit && amount > limit) {
					realtimeDayTv
							.setText(getString(R.string.prompt_invalid_takeback_amount_limit));
					sureBtn.setEnabled(false);
					return;
				}
			} else {// 快速到帐

				// 网点状态 (cards.size() > 0 && 未开通)
				if (cards.size() > 0) {
					if (Card.FLAG_CHANNEL_CLOSE.equals(cards.get(cardIndex)
							.getFastrealtimeFlag())) {
						sureBtn.setEnabled(false);
						return;
					}
				}

				if (null != takeBackInfo && !takeBackInfo.isCanQuickBack()) {
					realtimeDayTv
							.setText(getString(R.string.takeback_limit_maxtime,
									takeBackInfo.getQuickDayTimesLimit()));
					sureBtn.setEnabled(false);
					return;
				}

				// 卡实时限额大于净值 金额大于净值
				if (realLimit > balance && amount > balance) {
					realtimeDayTv
							.setText(getString(R.string.prompt_invalid_takeback_insufficientbalance));
					sureBtn.setEnabled(false);
					return;
				}
				// 卡实时限额小于净值 金额大于限额
				if (balance >= realLimit && amount > realLimit) {
					realtimeDayTv
							.setText(getString(R.string.prompt_invalid_takeback_amount_limit));
					sureBtn.setEnabled(false);
					return;
				}

				// 普通限额类型 金额大于单笔限额
				if (null != takeBackInfo
						&& TakeBackInfo.LIMITTYPE_NORMAL.equals(takeBackInfo
								.getLimitType())
						&& amount > takeBackInfo.getSingleAmt()) {
					realtimeDayTv.setText(getString(R.string.takeback_tk_maxamt,
							takeBackInfo.getSingleAmt()));
					sureBtn.setEnabled(false);
					return;
				}

				// 非普通限额类型 金额大于单笔限额
				if (null != takeBackInfo
						&& !TakeBackInfo.LIMITTYPE_NORMAL.equals(takeBackInfo
								.getLimitType())
						&& amount > takeBackInfo.getSingleAmt()) {
					realtimeDayTv.setText(getString(
							R.string.takeback_tk_tempmaxtime,
							takeBackInfo.getSingleAmt()));
					sureBtn.setEnabled(false);
					return;
				}

			}

			if ("1".equals(takeType)) {
				realtimeDayTv.setText("预计当日到账");
			}
			else{
				realtimeDayTv.setText(normalRealtimeDesc);
			}
			
			sureBtn.setEnabled(true);
		}
	}

	/**
	 * Validates the typed amount and posts the redemption. Thousands separators are removed first.
	 * Empty input or an amount under 0.01 only shows a toast. The balance and limit rules of
	 * validateAmount are applied again for the current mode. Text that is not a number after
	 * stripping makes parseDouble throw. The request reads the card at cardIndex, so cards must
	 * have an entry there.
	 */
	private void submitTakeBack() {

		final String amount = amountInput.getText().toString().trim();

		String temp = amount.replaceAll(",", ""); // remove all format
													// delimiter characters

		// 赎回金额为空提示
		if (temp.length() == 0) {
			ToastUtil.showToast(TakeBackActivity.this,
					R.string.prompt_empty_takeback_amount,
					Toast.LENGTH_LONG);
		} else {
			double amt = Double.parseDouble(temp);
			if (amt < 0.01) {// 赎回金额最小为0.01
				ToastUtil.showToast(TakeBackActivity.this,
						R.string.prompt_invalid_takeback_amount,
						Toast.LENGTH_LONG);
			} else {
				if (takeType.equals("0")) {
					// 金额大于净值
					if (limit > balance && amt > balance) {
						ToastUtil.showToast(
								TakeBackActivity.this,
								R.string.prompt_invalid_takeback_insufficientbalance,
								Toast.LENGTH_LONG);
						return;
					}

					if (balance >= limit && amt > limit) {
						ToastUtil.showToast(
								TakeBackActivity.this,getString(R.string.prompt_invalid_takeback_amount_limit),
								Toast.LENGTH_LONG);
						return;
					}
				} else {
					// 金额大于净值
					if (realLimit > balance && amt > balance) {
						ToastUtil.showToast(
								TakeBackActivity.this,
								R.string.prompt_invalid_takeback_insufficientbalance,
								Toast.LENGTH_LONG);
						return;
					}

					if (balance >= realLimit && amt > realLimit) {
						ToastUtil.showToast(
								TakeBackActivity.this,getString(R.string.prompt_invalid_takeback_amount_limit),
								Toast.LENGTH_LONG);
						return;
					}
				}

				Map<String, Object> params = new HashMap<String, Object>();
				params.put("bankAcco",
						cards.get(cardIndex).getBankAcco());
				params.put("bankNo",
						cards.get(cardIndex).getBankNo());

				// The amount is sent as the parsed double and the mode string is sent as realTime.
				params.put("subAmt",amt);

				params.put("realTime", takeType);

				ApiClient.httpPost(
						TakeBackActivity.this,
						"services/etrading/ec_takeback",
						params,
						true,
						new TakeBackSubmitCallback(
								TakeBackActivity.this));
			}
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Any touch that no child view consumes hides the soft keyboard before the default
		// handling.
		ToastUtil.closeKeyboard(this);
		return super.onTouchEvent(event);
	}

	/**
	 * The tip is gray while submit is enabled and red while it is disabled, so callers must run
	 * this after they set the button state.
	 */
	final void updateTipColor() {
		if (sureBtn.isEnabled()) {
			realtimeDayTv.setTextColor(getResources().getColor(
					R.color.global_darkgray));
		} else {
			realtimeDayTv.setTextColor(getResources().getColor(
					R.color.global_red));
		}
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		switch (v.getId()) {
		case R.id.takeback_type_layout:// 卡
			ToastUtil.closeKeyboard(this);
			Intent intent = new Intent(
					TakeBackActivity.this, ChooseCashFrmActivity.class);
			intent.putExtra(ChooseCashFrmActivity.PARAM_TITLE, getString(R.string.prompt_selected_bankaccount));
			intent.putExtra(ChooseCashFrmActivity.PARAM_CASHFRM, "B");
			intent.putExtra(ChooseCashFrmActivity.PARAM_INDEX, cardIndex);
			// parseInt turns the mode string into the chooser's flag and throws if takeType is not
			// numeric; request 33 returns the new index.
			intent.putExtra(ChooseCashFrmActivity.PARAM_FLAG, Integer.parseInt(takeType));
			startActivityForResult(intent, 33);
			break;

		case R.id.takeback_realtime_layout:// 选择实时和普通到账
			Intent i = new Intent(
					TakeBackActivity.this,
					TakeBackChooseRealTimeActivity.class);
			i.putExtra(TakeBackChooseRealTimeActivity.EXTRA_CONTENT, normalRealtimeDesc);
			// The normal-mode description is passed along so the chooser can display it.
			startActivityForResult(i, REQUEST_CHOOSE_REALTIME);
			break;

		case R.id.takeback_sure_bt:
			ToastUtil.closeKeyboard(this);
			submitTakeBack();
			break;

		case R.id.takeback_protocol_tv:// 赎回协议
			openProtocol();
			break;

		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// 从到账方式选择界面返回
		if (REQUEST_CHOOSE_REALTIME == requestCode
				&& RESULT_OK == resultCode) {
			// The chooser's EXTRA_TYPE becomes the new mode; only the mode row is redrawn here.
			takeType = data.getStringExtra(TakeBackChooseRealTimeActivity.EXTRA_TYPE);
			refreshRealtimeView();
		}

		// 赎回结果返回处理
		if (requestCode == TAKEBACK) {
			if (resultCode == RESULT_OK) {// 赎回
				// 清除赎回日期缓存
				LoginStatus.getInstance().remove("services/etrading/get_take_back_date");

				Intent intent = new Intent(TakeBackActivity.this,
						MainActivity.class);
				// 清除 MainActivity 之上的页面
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
				finish();
			}
		}
		if (requestCode == 33 && resultCode == RESULT_OK) {
			// The index from the card chooser is used once the cards reload.
			cardIndex = data.getExtras().getInt(ChooseCashFrmActivity.PARAM_INDEX);
			loadCards();
		}
		if (requestCode == 32 && resultCode == RESULT_OK) {
			loadCards();
		}
		
		// For request 6, a cancel closes this screen and a success reloads the cards.
		if(requestCode==6 && resultCode==RESULT_CANCELED){
			closeSelf();
		}
		
		if(requestCode==6 && resultCode==RESULT_OK){
			loadCards();
		}
	}
}
