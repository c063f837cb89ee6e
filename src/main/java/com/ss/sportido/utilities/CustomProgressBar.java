package com.ss.sportido.utilities;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.WindowManager;

import com.ss.sportido.R;

/**
 * Makes the app's loading dialog: the progress_dialog layout on a transparent window. Each
 * create method shows the dialog at once; callers that want it hidden until a request starts
 * dismiss it right after creating it.
 */
public class CustomProgressBar {

    /**
     * Back closes the dialog; a touch outside it does not.
     */
    public static ProgressDialog createProgressDialog(Context context) {
        ProgressDialog dialog = create(context);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    /**
     * Back and a touch outside both close the dialog.
     */
    public static ProgressDialog createCancelableProgressDialog(Context context) {
        ProgressDialog dialog = create(context);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    /**
     * Only dismiss() closes the dialog.
     */
    public static ProgressDialog createNonCancelableProgressDialog(Context context) {
        ProgressDialog dialog = create(context);
        dialog.setCancelable(false);
        return dialog;
    }

    /**
     * The platform spinner with a "Loading..." message instead of the app layout, for longer
     * uploads. Only dismiss() closes it.
     */
    public static ProgressDialog createNonCancelableLoadingProgressDialog(Context context) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setMessage("Loading...");
        dialog.setCancelable(false);
        try {
            dialog.show();
        } catch (WindowManager.BadTokenException e) {
            e.printStackTrace();
        }
        return dialog;
    }

    private static ProgressDialog create(Context context) {
        ProgressDialog dialog = new ProgressDialog(context);
        // show() throws BadTokenException when the context has no live window; the dialog is
        // still set up and returned, unshown.
        try {
            dialog.show();
        } catch (WindowManager.BadTokenException e) {
            e.printStackTrace();
        }
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        dialog.setContentView(R.layout.progress_dialog);
        return dialog;
    }
}
