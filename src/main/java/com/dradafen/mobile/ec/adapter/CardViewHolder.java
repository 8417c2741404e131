/*
 * Holds the views of one card-management row so CardMgrAdapter looks them up once at inflation and
 * reuses them through the row's tag.
 */
package com.dradafen.mobile.ec.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * <p>
 * 我的卡ViewHolder
 * </p>
 * 
 */
class CardViewHolder {
    
    TextView investorView;
    TextView nameView;
    TextView numberView;
    ImageView logoView;
    ImageView channelView;
    LinearLayout container;
}
