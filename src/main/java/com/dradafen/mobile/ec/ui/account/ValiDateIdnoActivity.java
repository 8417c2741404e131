/*
 * ID-number check step. The entered number is posted together with the serial number received from
 * the caller. ValidateIdnoCallback then hands a new serial number back and closes the screen.
 * showPopup overlays a full-screen, dimmed popup whose button closes it.
 */
package com.dradafen.mobile.ec.ui.account;

import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.dradafen.mobile.ec.config.ApiClient;
import com.dradafen.mobile.ec.json.ApiException;
import com.dradafen.mobile.ec.ui.R;
import com.dradafen.mobile.ec.ui.base.BaseActivity;
import com.dradafen.mobile.ec.util.ToastUtil;
import com.dradafen.mobile.ec.widget.ClearableEditText;

import java.util.HashMap;
import java.util.Map;

/**
 *对用户的身份证进行校验
 *
 */
public class ValiDateIdnoActivity extends BaseActivity{
	
	private ClearableEditText idnoEdit;
	/**
	 * Package-private so ClosePopupListener can dismiss it; it is null until showPopup runs.
	 */
	PopupWindow popupWindow;
	
	@Override
	public void initView() {
		setContentView(R.layout.activity_validate_idno);
		idnoEdit = (ClearableEditText) findViewById(R.id.validate_idno_idno);
		setTitleRes(R.string.validate_idno_title);
	}
	
	@Override
	public void initData() throws ApiException {
		 findViewById(R.id.validate_idno_sure_bt).setOnClickListener(new IdnoValidateClickListener(this));
	     findViewById(R.id.validate_idno_iv).setOnClickListener(new IdnoSubmitClickListener(this));
	     idnoEdit.addTextChangedListener(new IdnoTextWatcher(this));
	}

	protected void validateIdno() {
		// Trimming first makes a whitespace-only entry count as empty, so it shows the hint toast
		// instead of sending a request.
		if (idnoEdit.getText().toString().trim().isEmpty()) {
			ToastUtil.showToast(this, R.string.bind_card_userid_hint, Toast.LENGTH_LONG);
		} else {
			Map<String, Object> param = new HashMap<String, Object>();
			// The serial number is taken unchanged from the intent that opened this screen.
			param.put("serialNo", getIntent().getStringExtra("param_serialno"));
			param.put("idNo", idnoEdit.getText().toString().trim());
			ApiClient.httpPost(this, "services/account/validate_idno", param, true, new ValidateIdnoCallback(this));
		}
	}
	
    final void showPopup() {
        // Each call builds a new popup and overwrites the field. The popup fills the screen and is
        // focusable.
        popupWindow = new PopupWindow(createPopupView(), LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true);
        // 0xb0000000 is ARGB black at alpha 0xb0, about 69% opaque, which dims the screen behind
        // the popup.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0xb0000000));
        popupWindow.setAnimationStyle(R.style.homeAD);
        popupWindow.showAtLocation(findViewById(R.id.validate_idno_root), Gravity.CENTER, 0, 0);
    }

    private View createPopupView() {
        View view = getLayoutInflater().inflate(R.layout.pop_modifymobileno_idno, null);
        Button modifyMobilBtn = (Button) view.findViewById(R.id.pop_modifymobile_btn);
        modifyMobilBtn.setOnClickListener(new ClosePopupListener(this));
        return view;
    }
    
}
