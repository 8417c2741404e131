/*
 * Handles the server reply to the create-card request on CardBindActivity. When the reply carries
 * YLT info, the channel whose bank number matches the reply is selected and applied before
 * startChinaPay runs. Otherwise EnterAuthCodeActivity opens with the serial number, the masked
 * phone and the form values read from the activity's fields. Errors get a dialog for codes the
 * activity recognises and go to its generic handler otherwise.
 */
package com.dradafen.mobile.ec.ui.bankcard;

import android.content.Intent;

import com.dradafen.mobile.ec.bean.CreateCardResult;
import com.dradafen.mobile.ec.bean.YLTInfo;
import com.dradafen.mobile.ec.data.LoginStatus;
import com.dradafen.mobile.ec.config.DataCallback;
import com.dradafen.mobile.ec.json.JsonMapper;
import com.dradafen.mobile.ec.ui.R;
import com.dradafen.mobile.ec.ui.common.EnterAuthCodeActivity;
import com.dradafen.mobile.ec.util.FormatUtils;

import org.json.JSONObject;

/**
 * 添加银行卡，创建绑卡成功回调
 */
class CreateCardCallback implements DataCallback {

	private final CardBindActivity activity;

	CreateCardCallback(CardBindActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(JSONObject jResult) throws Exception {
		// 返回银联通信息时走银联通流程
		CreateCardResult result = JsonMapper.fromJsonObject(jResult, CreateCardResult.class);
		if (result.getYltInfo() != null) {
			YLTInfo yltInfo = result.getYltInfo();
			activity.yltSerialNo = result.getSerialNo();
			// 选中返回银行对应的渠道
			for (int i = 0; i < activity.channelList.size(); i++) {
				String bankNo = result.getBankNo();
				String channelBankNo = activity.channelList.get(i).getBankNo();
				// If no channel matches, selectedIndex keeps its earlier value and startChinaPay
				// still runs.
				if (bankNo.equals(channelBankNo)) {
					activity.selectedIndex = i;
					activity.applyChannel(false);
					break;
				}
			}
			activity.startChinaPay(yltInfo);
		} else {
			Intent intent = new Intent(activity, EnterAuthCodeActivity.class);
			intent.putExtra("param_serialno", result.getSerialNo());
			intent.putExtra(EnterAuthCodeActivity.PARAM_AUTHCODE_TYPE, 7);
			// The remark embeds the masked phone number in a font tag that uses the global_orange
			// colour string.
			intent.putExtra(EnterAuthCodeActivity.PARAM_AUTHCODE_INFO,
							activity.getString(R.string.enter_authcode_txt_remark_bindcard,
							"<font color=" + activity.getString(R.string.global_orange) + ">" +
							FormatUtils.maskMiddleDigits(activity.phoneEdit.getText().toString().trim().replaceAll(" ", ""))
							+ "</font>"));
			// selectedIndex must point at a channel here, and the card-number watcher sets it to
			// -1 when fewer than ten digits remain.
			intent.putExtra(CardBindActivity.PARAM_BANK_NO,
					activity.channelList.get(activity.selectedIndex).getBankNo());
			// Card and phone numbers are sent without spaces.
			intent.putExtra(CardBindActivity.PARAM_BANK_ACCOUNT, activity.accountEdit.getText().toString()
					.replace(" ", "").trim());
			intent.putExtra(CardBindActivity.PARAM_MOBILE_NO, activity.phoneEdit.getText().toString()
					.trim().replaceAll(" ", ""));
			// Name and ID number are passed only for an uncertified user.
			if (LoginStatus.getInstance().isUncertified()) {
				intent.putExtra(CardBindActivity.PARAM_INV_NAME, activity.nameEdit.getText().toString()
						.trim());
				intent.putExtra(CardBindActivity.PARAM_CERT_NUM, activity.idEdit.getText().toString()
						.trim());
			}
			// Request code 23 lets the activity recognise the authorisation-code result.
			activity.startActivityForResult(intent, 23);
		}
	}

	@Override
	public void onError(int errCode, String errMsg) {
		// 绑卡失败类错误码弹窗提示
		if (activity.isKnownErrorCode(errCode)) {
			activity.showErrorDialog(errCode, errMsg);
		} else {
			activity.handleErrorCode(errCode, errMsg);
		}
	}

}
