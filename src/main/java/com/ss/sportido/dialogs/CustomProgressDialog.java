/*
 * Manages a full-screen, non-cancelable spinner dialog tied to one Context. showProgressBar builds
 * a fresh Dialog and stores it in the dialog field, and hideProgressBar and isProgressShowing act
 * only on that stored one. The Context must be an Activity, because showProgressBar casts it to
 * check whether the activity is finishing.
 */
package com.ss.sportido.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;

import com.ss.sportido.R;

public class CustomProgressDialog {

    private Context mContext;
    private ProgressBar progressBar;
    private Dialog dialog;

    private static CustomProgressDialog object;

    private CustomProgressDialog(Context context) {
        mContext = context;
    }

    /**
     * Returns the static instance when one is set, otherwise a new instance bound to the given
     * context.
     */
    public static CustomProgressDialog getInstance(Context context){

        if (object!=null){
            return object;
        }
        else {
            return new CustomProgressDialog(context);
        }
    }

    public void showProgressBar(){
        // The field keeps only the latest dialog, so call hideProgressBar before showing again or
        // the earlier dialog can no longer be dismissed here.
        dialog = new Dialog(mContext);
        dialog.setCancelable(false);//non-cancelable
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_progress_bar_layout);// layout
        //layout for dialog
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        // Copies the current window attributes first so only width and height change. The
        // transparent background leaves just the spinner layout over the screen.
        layoutParams.copyFrom(dialog.getWindow().getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialog.getWindow().setAttributes(layoutParams);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        progressBar = (ProgressBar) dialog.findViewById(R.id.spinner);
        // In indeterminate mode the progress value of 10 is not drawn.
        progressBar.setIndeterminate(true);
        progressBar.setProgress(10);

        //checking whether activity finished or not

        if (!((Activity)mContext).isFinishing()){
            // Reached only while the activity is not finishing, since adding a window to a
            // finishing activity can throw. Otherwise the dialog is built and stored but never
            // shown.
            dialog.show();
        }

    }

    public void hideProgressBar(){
        // Does nothing when no dialog has been built yet or it is already hidden.
        if (dialog != null){
            if (dialog.isShowing()){
                dialog.dismiss();
            }
        }

    }

    public boolean isProgressShowing(){
        if (dialog != null){
            return dialog.isShowing();
        }
        else {
            return  false;
        }
    }

}
