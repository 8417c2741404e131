/*
 * Tops up the account from one of the user's bank cards. loadData requests the card list, prefills
 * the amount when launched from an external link, and binds the clicks; refreshCards redraws the
 * selected card and then requests recharge channel info. The card chooser returns through request
 * code 1, which reloads the cards together with the chooser's result. submitRecharge checks the
 * amount and posts the selected card's account, bank number and amount. cards and selectedCard
 * hold the state these steps share, with -1 meaning no card is selected.
 */
package com.dradafen.mobile.ec.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dradafen.mobile.ec.bean.Card;
import com.dradafen.mobile.ec.config.ApiClient;
import com.dradafen.mobile.ec.json.ApiException;
import com.dradafen.mobile.ec.util.FormatUtils;
import com.dradafen.mobile.ec.util.ToastUtil;
import com.dradafen.mobile.ec.widget.AlertDialog2;
import com.dradafen.mobile.ec.ui.base.BaseActivity;
import com.dradafen.mobile.ec.ui.common.ChooseCashFrmActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RechargeActivity extends BaseActivity implements View.OnClickListener {

	private EditText amountEdit;
	private TextView accountText;
    private TextView limitRemarkText;
    private TextView channelRemarkText;
    private Button sureButton;
    private LinearLayout typeLayout;
    String bankName;
    String bankNo;
    /**
     * Replaced by an empty list in initViews, so size checks work before any card has loaded.
     */
    List<Card> cards = null;
    int selectedCard = -1;

    @Override
    public void initViews() {
        setContentView(R.layout.recharge);
        sureButton = (Button) findViewById(R.id.recharge_sure_bt);
        accountText = (TextView) findViewById(R.id.recharge_account_tv);
        limitRemarkText = (TextView) findViewById(R.id.recharge_limit_remark);
        channelRemarkText = (TextView) findViewById(R.id.recharge_channelremark_tv);
        amountEdit = (EditText) findViewById(R.id.recharge_subamt);
        typeLayout = (LinearLayout) findViewById(R.id.recharge_type_layout);
        cards = new ArrayList<Card>();
        // Adds thousands separators while typing, which is why submitRecharge strips commas.
        FormatUtils.addThousandsWatcher(amountEdit);
        setTitleRes(R.string.recharge_txt_title);
    }

    @Override
    public void loadData() throws ApiException {
        loadCards();

        if (getIntent().getBooleanExtra("param_is_from_external", false)) {
            // The external URL's "amt" query parameter becomes the starting amount; it is read
            // only when "param_is_from_external" is true.
            Uri uri = Uri.parse(getIntent().getStringExtra("param_external_url"));
            amountEdit.setText(uri.getQueryParameter("amt"));
        }
        // Clicks are bound after the card request is sent, not in initViews.
        bindClickListeners();
    }

    /**
	 * 加载银行卡列表
	 */
    private void loadCards() {
        ApiClient.httpPost(this, "services/account/card",
                null, false, new RechargeCardCallback(this));
    }

	public void refreshCards() {
        updateCardView();
        loadChannelInfo();
	}

    /**
     * Does nothing until at least one card is loaded and one is selected.
     */
    final void updateCardView(){
        if (cards.size() > 0 && selectedCard != -1) {
            Card card = cards.get(selectedCard);
            accountText.setText(card.getBankGrpName() + "\t\t" + card.getBankAccoDisplay());

            if (!TextUtils.isEmpty(card.getRemark())) {
                limitRemarkText.setVisibility(View.VISIBLE);
                // A remark containing the recharge_limit_remark text gets a clickable
                // RechargeLimitLinkSpan over its last seven characters; LinkMovementMethod is set
                // so the TextView passes touches to that span.
                if (card.getRemark().contains(getString(R.string.recharge_limit_remark))) {
                    SpannableStringBuilder partyProtocolSpan = new SpannableStringBuilder(card.getRemark());
                    partyProtocolSpan.setSpan(new RechargeLimitLinkSpan(this), card.getRemark().length() - 7,
                            card.getRemark().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    limitRemarkText.setMovementMethod(LinkMovementMethod.getInstance());
                    limitRemarkText.setText(partyProtocolSpan);
                } else {
                    limitRemarkText.setText(card.getRemark());
                }
            } else {
                limitRemarkText.setVisibility(View.GONE);
            }

            // A card whose recharge channel is closed is shown in red with its channel remark, and
            // the confirm button is disabled; any other flag restores the blue text and enables
            // the button.
            if (Card.FLAG_CHANNEL_CLOSE.equals(card.getRechargeFlag())) {
                channelRemarkText.setVisibility(View.VISIBLE);
                channelRemarkText.setText(card.getRechargeRemark());
                accountText.setTextColor(getResources().getColor(R.color.global_red));
                sureButton.setEnabled(false);
            } else {
                channelRemarkText.setVisibility(View.GONE);
                accountText.setTextColor(getResources().getColor(R.color.global_blue_tv));
                sureButton.setEnabled(true);
            }
        }
    }

    final void loadChannelInfo(){
        ApiClient.httpPost(this, "services/etrading/get_ec_recharge",
                null, false, new RechargeProfitCallback(this));
    }

	private void bindClickListeners() {
		sureButton.setOnClickListener(this);
        typeLayout.setOnClickListener(this);
	}

    private void submitRecharge() {
        // Commas are removed, so "1,234.50" parses as 1234.5.
        String amountText = amountEdit.getText().toString().trim().replace(",", "");
        // A lone "." would make Double.parseDouble throw, so it becomes "0.", which parses as 0
        // and hits the empty-amount prompt.
        if (".".equals(amountText)) {
            amountText = "0.";
        }
        // The card check runs first, so with no tradeable bank names the amount is never parsed.
        if(ToastUtil.getTradeBankDisplayNames(cards).length == 0){
            ToastUtil.showToast(this, R.string.prompt_invalid_trade_bankaccount, Toast.LENGTH_LONG);
        }else if (amountText.length() == 0 || Double.parseDouble(amountText) == 0) {
            ToastUtil.showToast(this, R.string.prompt_empty_recharge_amount, Toast.LENGTH_LONG);
        } else if (Double.parseDouble(amountText) < 0.01) {
            ToastUtil.showToast(this, R.string.prompt_invalid_recharge_amount_limit, Toast.LENGTH_LONG);
        } else {
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("bankAcco", cards.get(selectedCard).getBankAcco());
            params.put("bankNo", cards.get(selectedCard).getBankNo());
            params.put("subAmt", Double.parseDouble(amountText));
            ApiClient.httpPost(this, "services/etrading/ec_recharge",
                    params, true, new RechargeResultCallback(this));
        }
    }

    /**
     * Builds a two-button dialog: the positive button opens the given URL with the given page
     * title through OpenWebPageClickListener, and the negative one, labelled public_btn_sure, gets
     * EmptyDialogClickListener.
     */
    final void showConfirmDialog(String message, String buttonText, String title, String url) {
        new AlertDialog2.AlertDialogBuilder(this)
                .setMessage(message)
                .setPositiveButton(buttonText,
                        new OpenWebPageClickListener(this, title, url))
                .setNegativeButton(getString(R.string.public_btn_sure), new EmptyDialogClickListener(this)
                ).create().show();
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        switch (v.getId()) {
            case R.id.recharge_type_layout:
                ToastUtil.closeKeyboard(this);
                Intent intent = new Intent(this, ChooseCashFrmActivity.class);
                // "B" is passed as PARAM_CASHFRM and the current selection as PARAM_INDEX, so the
                // chooser knows which card is already selected.
                intent.putExtra(ChooseCashFrmActivity.PARAM_CASHFRM, "B");
                intent.putExtra(ChooseCashFrmActivity.PARAM_INDEX, selectedCard);
                startActivityForResult(intent, 1);
                break;
            case R.id.recharge_sure_bt:
                ToastUtil.closeKeyboard(this);
                submitRecharge();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 1:
                if (resultCode == Activity.RESULT_OK) {
                    // After the chooser returns OK the card list is fetched again, and
                    // RechargeLoadCallback receives the chooser's data along with the fresh list.
                    ApiClient.httpPost(RechargeActivity.this, "services/account/card",
                            null, false, new RechargeLoadCallback(RechargeActivity.this, data));
                }
                break;
            case 4:
                if (resultCode == Activity.RESULT_OK) {
                    // A successful result on request 4 is passed on to this activity's caller
                    // before it finishes.
                    setResult(Activity.RESULT_OK);
                    finish();
                }
                break;
            case 6:
                // On request 6 a cancel closes this screen and an OK reloads the cards.
                if (resultCode == Activity.RESULT_CANCELED) {
                    closeSelf();
                } else if (resultCode == Activity.RESULT_OK) {
                    loadCards();
                }
                break;
            default:
                // Only request codes not handled above reach the base class.
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    /**
     * Returns a new list with open-channel cards first and closed ones after, each group keeping
     * its order; cards itself is not changed. Example: [A closed, B open, C open] becomes [B, C,
     * A].
     */
    final List<Card> sortCardsByAvailability(){
        List<Card> closedCards = new ArrayList<Card>();
        List<Card> openedCards = new ArrayList<Card>();
        for(Card card : cards){
            if (Card.FLAG_CHANNEL_CLOSE.equals(card.getRechargeFlag())) {
                closedCards.add(card);
            }else{
                openedCards.add(card);
            }
        }
        openedCards.addAll(closedCards);

        return openedCards;
    }
}
