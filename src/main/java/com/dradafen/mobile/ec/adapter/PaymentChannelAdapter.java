/*
 * Binds cards to selectable payment-source rows and decides for each card whether the row is
 * usable, greyed out with a remark, or routed to CardUpdateClickListener. channelMode picks which
 * of the card's flags can close the row. applyChannelState then sets background, enabled state,
 * remark visibility and channel icon together, highlighting the row at selectedIndex. Recycled
 * rows are first put back to defaults by resetHolder, because the bind only ever turns the account
 * and icon views on.
 */
package com.dradafen.mobile.ec.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dradafen.mobile.ec.adapter.base.BaseListAdapter;
import com.dradafen.mobile.ec.bean.Card;
import com.dradafen.mobile.ec.ui.R;

import java.util.List;

public class PaymentChannelAdapter extends BaseListAdapter<Card> {

    /**
     * 当前选中银行卡的位置
     */
    private int selectedIndex;
    /**
     * 渠道模式：-1 按交易标记与充值渠道判断，0 按实时渠道判断，其他按快速实时渠道判断
     */
    private int channelMode = -1;

    /**
     * failFlag is stored as channelMode, replacing the -1 default.
     */
    public PaymentChannelAdapter(Context context, List<Card> items, int selectIndex, int failFlag) {
        super(context, items);
        this.selectedIndex = selectIndex;
        this.channelMode = failFlag;
    }

    @SuppressLint("InflateParams")
    @Override
    public View buildView(int position, View convertView, ViewGroup parent) {
        PaymentChannelViewHolder holder;
        if (convertView == null) {
            convertView = ((Activity) context).getLayoutInflater().inflate(R.layout.choose_cashfrm_item_style, null);
            holder = new PaymentChannelViewHolder();
            holder.root = (LinearLayout) convertView.findViewById(R.id.choose_cashfrm_layout);
            holder.remarkLayout = (LinearLayout) convertView.findViewById(R.id.choose_cashfrm_remark_layout);
            holder.nameView = (TextView) convertView.findViewById(R.id.choose_cashfrm_name);
            holder.bankAccView = (TextView) convertView.findViewById(R.id.choose_cashfrm_bankacc);
            holder.descView = (TextView) convertView.findViewById(R.id.choose_cashfrm_desc);
            holder.channelIcon = (ImageView) convertView.findViewById(R.id.choose_cashfrm_channeltype);
            convertView.setTag(holder);
        } else {
            holder = (PaymentChannelViewHolder) convertView.getTag();
            // Only recycled rows are reset; freshly inflated rows start from the layout's own
            // state.
            resetHolder(holder);
        }

        Card card = getItem(position);
        holder.nameView.setText(card.getBankGrpName());
        // The account line and icon are shown only when the card has a display account; otherwise
        // they keep their reset or inflated state.
        if (!TextUtils.isEmpty(card.getBankAccoDisplay())) {
            holder.bankAccView.setVisibility(View.VISIBLE);
            holder.channelIcon.setVisibility(View.VISIBLE);
            holder.bankAccView.setText(context.getString(R.string.choose_cashfrm_bankacc, card.getBankAccoDisplay()));
        }

        // Checked first: in mode -1, any trade flag other than normal takes precedence over the
        // recharge-flag check below.
        if (channelMode == -1 && !Card.CODE_TRADEFLAG_NORMAL.equals(card.getTradeFlag())) {
            // Called for the grey styling and the icon; the click listener and disabled state it
            // sets are replaced just below.
            applyChannelState(holder, card, false, position);
            if (Card.CODE_TRADEFLAG_UPUATE.equals(card.getTradeFlag())) {
                String desc = context.getString(R.string.choose_cashfrm_desc_update);
                // 整段描述加上不做处理的ClickableSpan
                SpannableStringBuilder ssb = new SpannableStringBuilder(desc);
                ClickableSpan clickSpan = new UpdateClickableSpan(this);
                ssb.setSpan(clickSpan, 0, desc.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.descView.setText(ssb);
            } else {
                holder.descView.setText(context.getString(R.string.choose_cashfrm_desc));
            }
            // Replaces the channel-choice listener set by applyChannelState, so tapping this row
            // hands the card to CardUpdateClickListener instead of selecting it.
            holder.root.setOnClickListener(new CardUpdateClickListener(this, card));
            // The row keeps its disabled look but must stay enabled so the click reaches the listener.
            holder.root.setEnabled(true);
        } else if (channelMode != -1) {
            // Mode 0 checks the real-time flag and any other mode except -1 checks the fast
            // real-time flag. A closed flag shows the matching remark and disables the row.
            if (channelMode == 0) {
                if (Card.FLAG_CHANNEL_CLOSE.equals(card.getRealtimeFlag())) {
                    holder.descView.setText(card.getRealtimeRemark());
                    applyChannelState(holder, card, false, position);
                } else {
                    applyChannelState(holder, card, true, position);
                }
            } else {
                if (Card.FLAG_CHANNEL_CLOSE.equals(card.getFastrealtimeFlag())) {
                    holder.descView.setText(card.getFastrealtimeRemark());
                    applyChannelState(holder, card, false, position);
                } else {
                    applyChannelState(holder, card, true, position);
                }
            }
        } else {
            // Mode -1 with a normal trade flag: the recharge flag decides.
            if (Card.FLAG_CHANNEL_CLOSE.equals(card.getRechargeFlag())) {
                holder.descView.setText(card.getRechargeRemark());
                applyChannelState(holder, card, false, position);
            } else {
                applyChannelState(holder, card, true, position);
            }
        }
        return convertView;
    }

    private void applyChannelState(PaymentChannelViewHolder holder, Card card, boolean enable, int position) {
        // Set even for rows about to be disabled; setEnabled(false) below keeps the view from
        // delivering the click.
        holder.root.setOnClickListener(new ChooseCashFrmClickListener(this, position));
        if (enable) {
            // The off background is set first and overridden only when this enabled row is at
            // selectedIndex.
            holder.root.setBackgroundResource(R.drawable.bg_payment_off);
            if (selectedIndex == position) {
                holder.root.setBackgroundResource(R.drawable.bg_payment_on);
            }
            holder.root.setEnabled(true);
        } else {
            holder.root.setBackgroundResource(R.drawable.bg_payment_disable);
            holder.root.setEnabled(false);
        }
        // The remark block shows only for disabled rows.
        holder.remarkLayout.setVisibility(enable ? View.GONE : View.VISIBLE);

        if (!TextUtils.isEmpty(card.getSignWay())) {
            // Uses the same signWay codes as the card list. parseInt throws on non-numeric text;
            // 1–4 choose the on or off icon by enable, 5 hides the icon, and other values leave
            // the icon as it was.
            switch (Integer.parseInt(card.getSignWay())) {
                case 1: // 快钱
                    holder.channelIcon.setImageResource(enable ? R.drawable.ic_payment_express_on : R.drawable.ic_payment_express_disable);
                    break;
                case 2: // 银联通
                    holder.channelIcon.setImageResource(enable ? R.drawable.ic_payment_ylt_on : R.drawable.ic_payment_ylt_off);
                    break;
                case 3: // 网银
                    holder.channelIcon.setImageResource(enable ? R.drawable.ic_payment_nb_on : R.drawable.ic_payment_nb_off);
                    break;
                case 4: // 通联
                    holder.channelIcon.setImageResource(enable ? R.drawable.ic_payment_tl_on : R.drawable.ic_payment_tl_off);
                    break;
                case 5: // 无，隐藏
                    holder.channelIcon.setVisibility(View.GONE);
                    break;
            }
        }
    }

    private void resetHolder(PaymentChannelViewHolder holder) {
        // Restores the defaults that buildView only changes in one direction, so a reused row does
        // not show the previous card's account, icon, remark or selection.
        holder.root.setBackgroundResource(R.drawable.bg_payment_off);
        holder.bankAccView.setVisibility(View.GONE);
        holder.channelIcon.setVisibility(View.GONE);
        holder.remarkLayout.setVisibility(View.GONE);
    }

    /**
     * Views of one payment row, found once at inflation and kept in the row's tag.
     */
    public static final class PaymentChannelViewHolder {

        LinearLayout root;
        TextView nameView;
        TextView bankAccView;
        TextView descView;
        LinearLayout remarkLayout;
        ImageView channelIcon;
    }
}
