/*
 * Shows the profit sharing screen and its share images. initData reads whether sharing is allowed,
 * always loads the sharing-on info, and only then wires the toggle, whose changes post profitTp 1
 * or 2 to the share_profit service. showShareInfo fills the text and starts two image loads whose
 * URLs are baseUrl plus relative paths. getShareImgPath picks where a share image is stored
 * locally.
 */
package com.dradafen.mobile.ec.ui.xjb;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.os.Environment;
import android.text.Html;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.dradafen.mobile.ec.bean.ProfitShareInfo;
import com.dradafen.mobile.ec.config.ApiClient;
import com.dradafen.mobile.ec.config.BaseDataSource;
import com.dradafen.mobile.ec.json.ApiException;
import com.dradafen.mobile.ec.json.BankLogoLoadTask;
import com.dradafen.mobile.ec.ui.R;
import com.dradafen.mobile.ec.ui.base.BaseActivity;
import com.networkbench.agent.impl.instrumentation.NBSAsyncTaskInstrumentation;

import java.util.HashMap;
import java.util.Map;

/**
 * 分享收益
 *
 */
public class XJBShareProfitActivity extends BaseActivity {

	/**
	 * Intent extra key for the sharing-allowed flag, which ShareProfitClickListener sets from the
	 * account income.
	 */
	public static String EXTRA_SHARE_PROFIT = "params_share_profit";
	private ToggleButton shareToggle;
	Button shareButton;
	private TextView infoText;
	private ImageView shareImage;
	private boolean shareEnabled;

	@Override
	public void initViews() {
		setContentView(R.layout.shareprofit_layout);
		shareToggle = (ToggleButton) findViewById(R.id.shareprofit_operate_bt);
		shareButton = (Button) findViewById(R.id.shareprofit_share_bt);
		infoText = (TextView) findViewById(R.id.shareprofit_info);
		shareImage = (ImageView) findViewById(R.id.shareprofit_iv);
		setTitleRes(R.string.shareprofit_btn);
	}

	@Override
	public void initData() throws ApiException {
		// A missing extra counts as allowed. When sharing is not allowed the toggle is disabled
		// and gets no listener, so only the initial sharing-on request is made.
		shareEnabled = this.getIntent().getBooleanExtra(EXTRA_SHARE_PROFIT, true);
		shareToggle.setEnabled(shareEnabled);
		loadShareInfoOn();
		if(shareEnabled) {
			shareToggle.setOnCheckedChangeListener(new ShareToggleListener(this));
		}
	}

	/**
	 * 开启分享活期赚每一元
	 */
	final void loadShareInfoOn() {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("profitTp", "1");
		ApiClient.httpPost(this,
				"services/etrading/share_profit", params, false, new ShareProfitCallback(this));
	}

	/**
	 * 关闭分享活期赚每一元
	 */
	final void loadShareInfoOff() {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("profitTp", "2");
		ApiClient.httpPost(this,
				"services/etrading/share_profit", params, false, new ShareProfitFallbackCallback(this));
	}

	void showShareInfo(ProfitShareInfo info) {
		// The base URL and the relative path are joined with no separator added, so one of them
		// must supply the slash.
		String imgStr = BaseDataSource.baseUrl + info.getImg();
		infoText.setText(Html.fromHtml(info.getText()));
		BankLogoLoadTask logoTask = new BankLogoLoadTask(XJBShareProfitActivity.this,shareImage, imgStr);
		Void[] logoParams = new Void[0];
		// When the task is an AsyncTask it is started through the tracing helper with no
		// parameters; otherwise execute is called directly.
		if (!(logoTask instanceof AsyncTask)) {
			logoTask.execute(logoParams);
		} else {
			NBSAsyncTaskInstrumentation.execute((AsyncTask) logoTask, logoParams);
		}
		String shareImgStr = BaseDataSource.baseUrl + info.getShareImg();
		ShareImageLoadTask shareTask = new ShareImageLoadTask(this, shareImgStr, info);
		Void[] shareParams = new Void[0];
		if (!(shareTask instanceof AsyncTask)) {
			shareTask.execute(shareParams);
		} else {
			NBSAsyncTaskInstrumentation.execute((AsyncTask) shareTask, shareParams);
		}
	}
	
	/**
	 * 有外部存储时返回 SD 卡下的路径，否则返回缓存目录下的路径
	 * 
	 * @param shareImgUrl
	 *            文件名
	 * @return 输出分享图文的本地路径
	 */
	@SuppressLint("SdCardPath")
	final String getShareImgPath(String shareImgUrl) {
		String shareImgPath;
		// "mounted" is the external storage state for usable storage. For example, shareImgUrl
		// "a.png" gives /mnt/sdcard/HTF_XJB/a.png when storage is mounted and <cache dir>/a.png
		// otherwise.
		if ("mounted".equals(Environment.getExternalStorageState())) {
			shareImgPath = "/mnt/sdcard/HTF_XJB/" + shareImgUrl;
		} else {
			shareImgPath = getCacheDir().getAbsolutePath() + "/" + shareImgUrl;
		}
		return shareImgPath;
	}
}
