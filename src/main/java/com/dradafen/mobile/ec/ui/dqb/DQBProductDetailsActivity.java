/*
 * Shows one fixed-term product and lets the user buy it. initData reads the DQBProductInfo passed
 * in the intent and fills the basic fields. It then starts a chain: the account request, whose
 * callback sends the detail request, whose callback stores detailInfo and calls fillProductDetail.
 * DetailsLayoutListener runs after a global layout and sets up panel sizes, the timeline dots and
 * a two-position scroll gesture, whose state lives in the touch fields below and is shared with
 * DetailsTouchListener. A purchase is checked and posted, and leaving the success screen finishes
 * this one with RESULT_OK.
 */
package com.dradafen.mobile.ec.ui.dqb;

import android.content.Intent;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.internal.ViewCompat;
import com.dradafen.mobile.ec.bean.AccountInfo;
import com.dradafen.mobile.ec.bean.DQBProductDetailInfo;
import com.dradafen.mobile.ec.bean.DQBProductInfo;
import com.dradafen.mobile.ec.data.LoginStatus;
import com.dradafen.mobile.ec.config.ApiClient;
import com.dradafen.mobile.ec.json.ApiException;
import com.dradafen.mobile.ec.ui.R;
import com.dradafen.mobile.ec.ui.base.BaseActivity;
import com.dradafen.mobile.ec.ui.common.UserOperationSucceedActivity;
import com.dradafen.mobile.ec.util.FormatUtils;
import com.dradafen.mobile.ec.util.ToastUtil;
import com.dradafen.mobile.ec.view.TradePasswordDialog;

import java.util.HashMap;
import java.util.Map;

public class DQBProductDetailsActivity extends BaseActivity {

	/**
	 * Created when the activity is built, on the main thread; DetailsTouchListener posts
	 * SmoothScroller runs through it.
	 */
	Handler handler = new Handler();

	/**
	 * Null until DetailResponseCallback stores the detail response; fillProductDetail and purchase
	 * both read it.
	 */
	DQBProductDetailInfo detailInfo;

	/**
	 * Set from the intent extra in initData; loadProductDetail and purchase read its serial id.
	 */
	private DQBProductInfo productInfo;

	/**
	 * True from an accepted ACTION_DOWN until the next up or cancel; moves are ignored while it is
	 * false.
	 */
	boolean touchActive;

	/**
	 * Set to the down Y, then overwritten with the latest pointer Y on each move.
	 */
	float touchDownY;

	/**
	 * Holds the Y of ACTION_DOWN for the whole gesture.
	 */
	float lastTouchY;

	/**
	 * Scroll position at ACTION_DOWN; moves in the expanded state scroll back from it.
	 */
	float scrollStartY;

	/**
	 * Whether the view was last sent to openOffset rather than 0; DetailsTouchListener sets it at
	 * each gesture end.
	 */
	boolean expanded = false;

	ScrollView scrollView;

	EditText amountInput;

	TextView yieldRateView;

	@Override
	public void initView() {
		setContentView(R.layout.activity_dqb_product_details);
	}

	@Override
	public void initData() throws ApiException {
		// The list screens put the product under this key; with no extra, productInfo is null and
		// fillProductInfo throws NullPointerException.
		productInfo = (DQBProductInfo) getIntent().getSerializableExtra("com.htf.mobile");
		amountInput = (EditText) findViewById(R.id.quantity);
		yieldRateView = (TextView) findViewById(R.id.yieldRate);
		scrollView = (ScrollView) findViewById(R.id.rootScroll);
		// The listener removes itself after its first run, and fillProductDetail adds another
		// later.
		addLayoutListener();
		fillProductInfo();
		// Starts the request chain; the detail request is sent only from the account callback.
		loadAccountInfo();
	}

	private void addLayoutListener() {
		// Each call registers a new listener that runs once, so every call repeats the sizing,
		// touch setup and timeline drawing on the next layout.
		scrollView.getViewTreeObserver().addOnGlobalLayoutListener(new DetailsLayoutListener(this));
	}

	private void loadAccountInfo() {
		ApiClient.httpPost(this, "services/account/account", null, false, new AccountResponseCallback(this));
	}

	// Account data is not used on this screen.
	void onAccountLoaded(AccountInfo info) {
	}

	/**
	 * Queries this product's detail by serial id; DetailResponseCallback stores the result and
	 * fills the lower part of the screen.
	 */
	final void loadProductDetail() {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("ftfSerialId", productInfo.getFtfSerialId());
		ApiClient.httpPost(this, "services/fixed_term/query_fixed_term_detail", params, false, new DetailResponseCallback(this));
	}

	/**
	 * Reads detailInfo, so it can run only after the detail response; the click listener is
	 * attached in fillProductDetail. The checks run in order: max, then min, then multiple
	 * of rangeAmt, and the first failure shows a toast. With min 1000 and range 1000, an amount of
	 * 2500 fails only the multiple check.
	 */
	final void purchase() {
		try {
			// Empty or non-digit text makes Long.valueOf throw, and a range amount of 0 makes the
			// modulo check throw ArithmeticException; both end in the catch below with no message.
			long amount = Long.valueOf(amountInput.getText().toString().trim());
			if (amount > detailInfo.getMaxBuyAmt()) {
				ToastUtil.showToast(this, getString(R.string.dqb_products_detail_toast_illegal_more_than_max, detailInfo.getMaxBuyAmt()),
						Toast.LENGTH_SHORT);
			} else if (amount < detailInfo.getMinBuyAmt()) {
				ToastUtil.showToast(this, getString(R.string.dqb_products_detail_toast_illegal_less_than_min, detailInfo.getMinBuyAmt()),
						Toast.LENGTH_SHORT);
			} else if (amount % detailInfo.getRangeAmt().intValue() != 0) {
				ToastUtil.showToast(this,
						getString(R.string.dqb_products_detail_toast_illegal_not_integral_multiple, detailInfo.getRangeAmt()),
						Toast.LENGTH_SHORT);
			} else {
				Map<String, Object> params = new HashMap<String, Object>();
				params.put("subAmt", amount);
				params.put("ftfSerialId", productInfo.getFtfSerialId());
				// Only an amount that passes all three checks is posted, with the serial id;
				// ProductDetailsCallback handles the reply.
				ApiClient.httpPost(this, "services/fixed_term/fixed_term_purchase", params, true, new ProductDetailsCallback(this));
			}
		} catch (Exception e) {
			// Invalid amount input is ignored.
		}
	}

	/**
	 * Passes sn and confirmationInfo to TradePasswordDialog, with an ErrorMessageListener bound to
	 * this activity.
	 */
	void showConfirmDialog(String confirmationInfo, final String sn) {
		TradePasswordDialog dialog = new TradePasswordDialog(this, sn, confirmationInfo, new ErrorMessageListener(this));
		dialog.show();
	}

	/**
	 * Request code 4 makes onActivityResult finish this screen once the success screen returns.
	 */
	final void showPurchaseSuccess(String description) {
		Intent intent = new Intent(this, UserOperationSucceedActivity.class);
		intent.putExtra(UserOperationSucceedActivity.EXTRA_TITLE, getString(R.string.dqb_products_purchase_success_title));
		intent.putExtra(UserOperationSucceedActivity.EXTRA_CONTENT, description);
		startActivityForResult(intent, 4);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// After the success screen, the entry keyed by the holdings service path is removed from
		// LoginStatus, and this screen closes with RESULT_OK for its caller.
		if (requestCode == 4) {
			LoginStatus.getInstance().remove("services/top_financial/holding_top_financial_aessets");
			setResult(RESULT_OK);
			finish();
		} else if (requestCode != 6) {
			// Request code 6 needs no handling here.
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	private void fillProductInfo() {
		setTitle2(productInfo.getFundPerName());
		String expectYield = productInfo.getExpectYield();
		// Only the last character is drawn at 0.4 size; with "6.5%" just "%" shrinks. An empty
		// yield string gives a start of -1 and setSpan throws.
		SpannableStringBuilder sb = new SpannableStringBuilder(expectYield);
		sb.setSpan(new RelativeSizeSpan(0.4f), expectYield.length() - 1, expectYield.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		yieldRateView.setText(sb);
		((TextView) findViewById(R.id.investCycle)).setText(productInfo.getInvestPeriod());
		((TextView) findViewById(R.id.customerCount)).setText(productInfo.getBuyerNum());
		((TextView) findViewById(R.id.minPurchaseAmount)).setText(getString(R.string.dqb_products_detail_label_min_purchase_amount,
				productInfo.getMinBuyAmt()));
		((TextView) findViewById(R.id.yieldExpected)).setText(getString(R.string.dqb_products_detail_label_yield_expected,
				FormatUtils.formatOptionalDecimals(0.0)));
	}

	/**
	 * Called by DetailResponseCallback once detailInfo is set. It adds another layout listener so
	 * sizing and timeline drawing run again on the next layout, then fills the detail texts and
	 * chooses the purchase button state.
	 */
	public void fillProductDetail() {
		addLayoutListener();
		((TextView) findViewById(R.id.maxPurchaseAmount)).setText(getString(R.string.dqb_products_detail_label_max_purchase_amount,
				detailInfo.getMaxBuyAmt()));
		((TextView) findViewById(R.id.transStatusInfoStart)).setText(getString(R.string.dqb_products_detail_label_trans_desp_start,
				detailInfo.getSdCarryDate()));
		((TextView) findViewById(R.id.transStatusInfoEnd)).setText(getString(R.string.dqb_products_detail_label_trans_desp_end,
				detailInfo.getSdNextCarryDate()));
		((TextView) findViewById(R.id.transStatusInfoDone)).setText(getString(R.string.dqb_products_detail_label_trans_desp_done,
				detailInfo.getTransferDate()));
		// The input hint shows the same maximum amount as the max label.
		amountInput.setHint(getString(R.string.dqb_products_detail_label_amount_avaliable, detailInfo.getMaxBuyAmt()));
		((TextView) findViewById(R.id.yieldExpected)).setHint(getString(R.string.dqb_products_detail_label_yield_expected,
				detailInfo.getExpectYieldRat()));
		((TextView) findViewById(R.id.despYieldRule)).setText(detailInfo.getIncomeRule());
		((TextView) findViewById(R.id.despTransRule)).setText(detailInfo.getTransferRule());
		((TextView) findViewById(R.id.despDetails)).setText(detailInfo.getDetailContents());
		((TextView) findViewById(R.id.amountLeft)).setText(FormatUtils.formatGroupedMoney(detailInfo.getRemainAmt()));
		Button btn = (Button) findViewById(R.id.purchase);
		btn.setEnabled(false);
		// Status "1" shows the server's sale description and "3" the sold-out text, both with the
		// button disabled. A customer type that differs from the sale's customer type shows the
		// sale customer description. Only when none of these apply is the input panel shown and
		// the button enabled. A null sale status throws here.
		if (detailInfo.getSaleStatus().equals("1")) {
			btn.setText(detailInfo.getSaleDesc());
		} else if (detailInfo.getSaleStatus().equals("3")) {
			btn.setText(R.string.dqb_products_detail_label_sold_out);
		} else if (!TextUtils.equals(detailInfo.getCustType(), detailInfo.getSaleCustType())) {
			btn.setText(detailInfo.getSaleCustDesc());
		} else {
			findViewById(R.id.inputPanel).setVisibility(View.VISIBLE);
			findViewById(R.id.yieldExpected).setVisibility(View.VISIBLE);
			btn.setEnabled(true);
			btn.setOnClickListener(new ProductClickListener(this));
		}
		// The text watcher is added in every branch, even when the input panel stays hidden.
		amountInput.addTextChangedListener(new YieldTextWatcher(this));
	}

	/**
	 * Reads view positions, so it runs from DetailsLayoutListener after layout. It adds three 10
	 * px gray dots, each centered on the start, end or done label, plus a vertical divider. All
	 * are centered at half the start label's left offset. Each call adds new views and leaves
	 * earlier ones in place. Example: with the start label at left 80, top 20, bottom 60, its dot
	 * gets leftMargin 80/2 - 5 = 35 and topMargin 40/2 - 5 + 20 = 35.
	 */
	final void drawTimelineDots() {
		int closedOffset = (int) (findViewById(R.id.transStatusInfoStart).getLeft());
		RelativeLayout panel = (RelativeLayout) findViewById(R.id.transStatusInfoPanel);

		View v = new View(this);
		v.setBackgroundResource(R.drawable.bg_dqb_product_details_dot_gray);
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(10, 10);
		lp.width = 10;
		lp.height = 10;
		lp.leftMargin = closedOffset / 2 - lp.width / 2;
		lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		lp.topMargin = (int) ((findViewById(R.id.transStatusInfoStart).getBottom() - findViewById(R.id.transStatusInfoStart).getTop()) / 2 - 5 + findViewById(
				R.id.transStatusInfoStart).getTop());
		panel.addView(v, lp);

		v = new View(this);
		v.setBackgroundResource(R.drawable.bg_dqb_product_details_dot_gray);
		lp = new RelativeLayout.LayoutParams(10, 10);
		lp.width = 10;
		lp.height = 10;
		lp.leftMargin = closedOffset / 2 - lp.width / 2;
		lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		lp.topMargin = (int) ((findViewById(R.id.transStatusInfoEnd).getBottom() - findViewById(R.id.transStatusInfoEnd).getTop()) / 2 - 5 + findViewById(
				R.id.transStatusInfoEnd).getTop());
		panel.addView(v, lp);

		v = new View(this);
		v.setBackgroundResource(R.drawable.bg_dqb_product_details_dot_gray);
		lp = new RelativeLayout.LayoutParams(10, 10);
		lp.width = 10;
		lp.height = 10;
		lp.leftMargin = closedOffset / 2 - lp.width / 2;
		lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		lp.topMargin = (int) ((findViewById(R.id.transStatusInfoDone).getBottom() - findViewById(R.id.transStatusInfoDone).getTop()) / 2 - 5 + findViewById(
				R.id.transStatusInfoDone).getTop());
		panel.addView(v, lp);

		v = new View(this);
		v.setBackgroundColor(getResources().getColor(R.color.global_lightgray));
		lp = new RelativeLayout.LayoutParams(10, 10);
		lp.width = getResources().getDimensionPixelSize(R.dimen.width_devider);
		// The divider starts at the middle of the start label, and its height is the gap between
		// the start and done bottoms, so with equal label heights it ends at the middle of the
		// done label.
		lp.height = findViewById(R.id.transStatusInfoDone).getBottom() - findViewById(R.id.transStatusInfoStart).getBottom();
		lp.leftMargin = closedOffset / 2 - lp.width / 2;
		lp.topMargin = (int) ((findViewById(R.id.transStatusInfoStart).getBottom() - findViewById(R.id.transStatusInfoStart).getTop()) / 2 + findViewById(
				R.id.transStatusInfoStart).getTop());
		lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		panel.addView(v, lp);
	}

	/**
	 * Scrolls scrollView from "from" to "to" over "duration" ms with deceleration, re-posting
	 * itself each animation frame until it reaches "to". The clock starts in the constructor, so
	 * the 100 ms postDelayed in DetailsTouchListener uses up part of the duration.
	 */
	final class SmoothScroller implements Runnable {
		private final long duration;

		private final int from;

		private final Interpolator interpolator;

		private boolean running = true;

		private long startTime = -1;

		private int currentY = -1;

		private final int to;

		public SmoothScroller(int from, int to, long duration) {
			this.from = from;
			this.to = to;
			this.duration = duration;
			this.interpolator = new DecelerateInterpolator();
			startTime = System.currentTimeMillis();
		}

		@Override
		public void run() {
			// Elapsed time is scaled to 0..1000 and clamped; a duration of 0 throws
			// ArithmeticException. Example: duration 1000, 250 ms elapsed, from 0 to 800: the
			// interpolation is 1 - 0.75² = 0.4375, deltaY is round(-800 * 0.4375) = -350, and
			// currentY is 350.
			long normalizedTime = (1000 * (System.currentTimeMillis() - startTime)) / duration;
			normalizedTime = Math.max(Math.min(normalizedTime, 1000), 0);
			final int deltaY = Math.round((from - to) * interpolator.getInterpolation(normalizedTime / 1000f));
			currentY = from - deltaY;
			scrollView.smoothScrollTo(0, currentY);
			// At the clamped value 1000 the interpolator returns exactly 1, so currentY equals
			// "to" and the re-posting stops.
			if (running && to != currentY) {
				ViewCompat.postOnAnimation(scrollView, this);
			}
		}
	}


}
