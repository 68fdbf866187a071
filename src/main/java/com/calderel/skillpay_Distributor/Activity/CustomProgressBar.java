/*
 * Shows a ProgressDialog with no title and the given text as its message, keeping it in dialog so
 * a later callback can dismiss it.
 */
package com.calderel.skillpay_Distributor.Activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;

/**
 * A progress dialog with a title; the caller dismisses it through the dialog field.
 */
public class CustomProgressBar {
    public Dialog dialog;

    public Dialog show(Context context, String title) {
        dialog = ProgressDialog.show(context, null, title);
        return dialog;
    }
}
