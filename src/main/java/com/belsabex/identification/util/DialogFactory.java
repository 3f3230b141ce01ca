/*
 * Assembles an AlertDialog from an optional title, an optional message and up to three optional
 * button labels, with one click listener shared by every button.
 */
package com.belsabex.identification.util;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * Builds the app's alert dialogs; a null text leaves that part out.
 */
public class DialogFactory {

    public static Dialog createDialog(Context context, String title, String message, String positive,
                                      String negative, String neutral, DialogInterface.OnClickListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        if (title != null) builder.setTitle(title);
        if (message != null) builder.setMessage(message);
        // All three buttons report to the same listener, which tells them apart by its which
        // argument: BUTTON_POSITIVE, BUTTON_NEGATIVE or BUTTON_NEUTRAL.
        if (positive != null) builder.setPositiveButton(positive, listener);
        if (negative != null) builder.setNegativeButton(negative, listener);
        if (neutral != null) builder.setNeutralButton(neutral, listener);
        return builder.create();
    }
}
