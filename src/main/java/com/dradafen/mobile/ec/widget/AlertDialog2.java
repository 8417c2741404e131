/*
 * Builds a platform alert dialog from values gathered by a chained builder. AlertDialogBuilder
 * only records the title, message, custom view, two buttons and the cancel flag, and no dialog
 * exists until create() makes a new AlertDialog2 and copies across only the parts that were set.
 * Each call to create() or show() yields a separate dialog, so one builder can be reused.
 */
package com.dradafen.mobile.ec.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

/**
 * 应用统一样式的提示对话框
 */
public class AlertDialog2 extends AlertDialog {

	/**
	 * Protected, so code outside this package and its subclasses gets a dialog through the
	 * builder.
	 */
	protected AlertDialog2(Context context) {
		super(context);
	}

	/**
	 * 链式构建 AlertDialog2
	 */
	public static class AlertDialogBuilder {

		private final Context context;
		private CharSequence title;
		private CharSequence message;
		private View view;
		private CharSequence positiveText;
		private DialogInterface.OnClickListener positiveListener;
		private CharSequence negativeText;
		private DialogInterface.OnClickListener negativeListener;
		/**
		 * Defaults to true, so the back key cancels the dialog unless setCancelable(false) is
		 * called.
		 */
		private boolean cancelable = true;

		public AlertDialogBuilder(Context context) {
			this.context = context;
		}

		/**
		 * The resource id is turned into text right away through the builder's context, when the
		 * setter runs and not when create() runs.
		 */
		public AlertDialogBuilder setTitle(int titleId) {
			return setTitle(context.getText(titleId));
		}

		public AlertDialogBuilder setTitle(CharSequence title) {
			this.title = title;
			return this;
		}

		public AlertDialogBuilder setMessage(int messageId) {
			return setMessage(context.getText(messageId));
		}

		public AlertDialogBuilder setMessage(CharSequence message) {
			this.message = message;
			return this;
		}

		public AlertDialogBuilder setView(View view) {
			this.view = view;
			return this;
		}

		public AlertDialogBuilder setPositiveButton(int textId, DialogInterface.OnClickListener listener) {
			return setPositiveButton(context.getText(textId), listener);
		}

		/**
		 * Calling this again replaces both the text and the listener; a null listener still gives
		 * a button, which then only closes the dialog.
		 */
		public AlertDialogBuilder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
			positiveText = text;
			positiveListener = listener;
			return this;
		}

		public AlertDialogBuilder setNegativeButton(int textId, DialogInterface.OnClickListener listener) {
			return setNegativeButton(context.getText(textId), listener);
		}

		public AlertDialogBuilder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
			negativeText = text;
			negativeListener = listener;
			return this;
		}

		public AlertDialogBuilder setCancelable(boolean cancelable) {
			this.cancelable = cancelable;
			return this;
		}

		/**
		 * Fields left null are skipped, so the platform defaults apply; a button appears only when
		 * its text is non-null, whatever its listener is.
		 */
		public AlertDialog2 create() {
			AlertDialog2 dialog = new AlertDialog2(context);
			if (title != null) {
				dialog.setTitle(title);
			}
			if (message != null) {
				dialog.setMessage(message);
			}
			if (view != null) {
				dialog.setView(view);
			}
			if (positiveText != null) {
				dialog.setButton(BUTTON_POSITIVE, positiveText, positiveListener);
			}
			if (negativeText != null) {
				dialog.setButton(BUTTON_NEGATIVE, negativeText, negativeListener);
			}
			dialog.setCancelable(cancelable);
			return dialog;
		}

		/**
		 * Does create() and then shows the dialog; the shown dialog is returned so the caller can
		 * dismiss it later.
		 */
		public AlertDialog2 show() {
			AlertDialog2 dialog = create();
			dialog.show();
			return dialog;
		}
	}
}
