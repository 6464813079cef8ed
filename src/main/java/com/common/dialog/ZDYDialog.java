/*
 * Builds an AlertDialog with a title, a message, a negative (left) button and a positive (right)
 * button. Their listeners receive a View rather than the dialog interface.
 */
package com.common.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;

public class ZDYDialog extends AlertDialog {
	public ZDYDialog(Activity activity, String title, String message, String leftText, View.OnClickListener leftListener, String rightText, View.OnClickListener rightListener) {
		super(activity);
		setTitle(title);
		setMessage(message);
		// getButton(which) looks up the Button that was pressed and hands it to the listener.
		setButton(BUTTON_NEGATIVE, leftText, (dialog, which) -> leftListener.onClick(getButton(which)));
		setButton(BUTTON_POSITIVE, rightText, (dialog, which) -> rightListener.onClick(getButton(which)));
	}
}
