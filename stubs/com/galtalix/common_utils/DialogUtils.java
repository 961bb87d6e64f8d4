/*
 * Stand-in for the maker's dialog helper: a dialog with no title whose content is a layout.
 */
package com.galtalix.common_utils;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

public class DialogUtils {
	public static Dialog createDialog(Context context, int layout) {
		Dialog dialog = new Dialog(context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(layout);
		return dialog;
	}
}
