/*
 * Shows a hint over the whole screen: a translucent dark frame with white text placed at a point
 * taken from the fragment arguments. A click anywhere is handled by DialogDismissClickListener.
 */
package com.dradafen.mobile.ec.view;

import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * 基金列表排序引导：全屏半透明蒙层，在拖动手柄的位置提示可以拖动改变排序，点击任意处关闭
 */
public class MaskFundProductsReorderDialog extends DialogFragment {

	private static final String ARG_POINT = "arg_point";

	/**
	 * @param point 拖动手柄在窗口中的位置
	 */
	public static MaskFundProductsReorderDialog newInstance(Point point) {
		MaskFundProductsReorderDialog dialog = new MaskFundProductsReorderDialog();
		Bundle args = new Bundle();
		// The point goes into the arguments Bundle, which the fragment manager restores when the
		// fragment is recreated.
		args.putParcelable(ARG_POINT, point);
		dialog.setArguments(args);
		return dialog;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The translucent no-title theme lets the activity underneath show through the mask.
		setStyle(STYLE_NO_TITLE, android.R.style.Theme_Translucent_NoTitleBar);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Point point = getArguments().getParcelable(ARG_POINT);

		FrameLayout mask = new FrameLayout(getActivity());
		// ARGB black with alpha 0x99, about 60% opacity.
		mask.setBackgroundColor(0x99000000);

		TextView hint = new TextView(getActivity());
		hint.setText("按住这里拖动，可以调整排序");
		hint.setTextColor(Color.WHITE);
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
		// The margins place the text's top-left corner at the point, measured inside the frame.
		params.leftMargin = point.x;
		params.topMargin = point.y;
		mask.addView(hint, params);

		// The listener sits on the whole frame, so a click on the text or on the mask is handled
		// the same way.
		mask.setOnClickListener(new DialogDismissClickListener(this));
		return mask;
	}
}
