package com.belsabex.identification.ui.base.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

/**
 * One spinner dialog at a time, shown while a server call runs.
 */
public class LoadingDialog {
    private static Dialog dialog;

    public static void show(Context context) {
        hide();
        dialog = new Dialog(context);
        dialog.setContentView(new ProgressBar(context));
        dialog.setCancelable(false);
        dialog.show();
    }

    public static void hide() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }
}
