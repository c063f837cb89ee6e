/*
 * Shows a one-button alert with the given message, or with a fixed no-connection message, built on
 * the caller's context.
 */
package com.ss.sportido.utilities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * Simple one-button alerts. Nothing is shown for a finishing activity, whose window is going.
 */
public class CustomAlert {

    public static void getNetworkAlert(Context context) {
        getAlert("No internet connection. Please check your connection and try again.", context);
    }

    public static void getAlert(String message, Context context) {
        // A null context or a finishing activity returns before anything is built; any other
        // context, activity or not, goes on to the builder.
        if (context == null || (context instanceof Activity && ((Activity) context).isFinishing())) {
            return;
        }
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setCancelable(true)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }
}
