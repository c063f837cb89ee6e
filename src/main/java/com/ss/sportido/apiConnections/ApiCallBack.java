/*
 * Bridges Retrofit's Callback to ApiResponseErrorCallback. Each request gets its own instance, and
 * onResponse or onFailure forwards the body or the error along with the flag given at
 * construction, so one listener can tell several requests apart. When asked, a spinner dialog is
 * shown from the constructor and dismissed when either callback runs, so the instance should be
 * created just before the call is enqueued.
 */
package com.ss.sportido.apiConnections;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.WindowManager;

import com.ss.sportido.R;
import com.ss.sportido.dialogs.CustomProgressDialog;
import com.ss.sportido.utilities.Utilities;

import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ApiCallBack<T> implements Callback<T> {
    private Context context;
    private ApiResponseErrorCallback responseErrorCallback;
    /**
     * Returned unchanged with every result or error; the caller decides what each value means.
     */
    private int flag;
    private ProgressDialog pDialog;
    private CustomProgressDialog dialog;

    public ApiCallBack(Context context, ApiResponseErrorCallback responseErrorCallback, int flag,boolean isProgressRequired) {
        this.context = context;
        this.responseErrorCallback = responseErrorCallback;
        this.flag = flag;

        if(isProgressRequired){
            createProgressDialog(context);
        }
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {

        // The dialog is closed before dispatch, so the listener's own UI work isn't hidden behind
        // the spinner.
        dismissDialog();

        if (response.isSuccessful()) {
            responseErrorCallback.getApiResponse(response.body(), flag);

        } else {
            // Non-2xx responses show a toast and are passed to responseErrorCallback as errors.
            Utilities.showToast(context, "Server Not Responding");
            responseErrorCallback.getApiError(new Exception("HTTP " + response.code()), flag);

        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {

        Log.e("@@Error@@", t.toString());

        responseErrorCallback.getApiError(t, flag);
        dismissDialog();

        // A timeout also clears FLAG_NOT_TOUCHABLE on the Activity's window, lifting any touch
        // block set there while waiting.
        if(t instanceof SocketTimeoutException) {
            if (context instanceof Activity) {
                ((Activity) context).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            }
        }

        if (dialog!=null && dialog.isProgressShowing()){
            dialog.hideProgressBar();
        }
    }

    private void createProgressDialog(Context context) {
        pDialog = new ProgressDialog(context);
        try {
            // A BadTokenException, thrown when the Activity's window is no longer valid, is
            // ignored so that construction still completes.
            pDialog.show();
        }catch (WindowManager.BadTokenException e){}

        pDialog.setCancelable(false);
        pDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The custom layout is set after show(), replacing the dialog's default content.
        pDialog.setContentView(R.layout.progress_dialog);
    }

    private void dismissDialog(){
        // The context must be an Activity here; the finishing check avoids dismissing on a window
        // that is being torn down.
        Activity activity=(Activity)context;
        if (!activity.isFinishing() && pDialog!=null) {
            pDialog.dismiss();
        }
    }
}
