/*
 * Runs one POST through WSMain on a background thread and hands the raw result text, with a
 * caller-chosen API name, to an AsyncResponse. The constructor prepares a non-cancelable progress
 * dialog, and onPreExecute shows it when progressVisible is true. doInBackground picks a
 * JSON-format or plain post by requestHeader. onPostExecute then closes the dialog before calling
 * the listener on the main thread.
 */
package com.ss.sportido.apiConnections;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import com.ss.sportido.utilities.CustomProgressBar;
import com.ss.sportido.utilities.LogUtil;
import com.ss.sportido.utilities.NetworkCheck;
import com.ss.sportido.utilities.Utilities;

import org.json.JSONObject;

public class CommonAsyncTask extends AsyncTask<String, Void, String> {
    private String TAG = "AsyncTask";

    private Context mContext;
    private String requestHeader;
    private String requestedApi;
    private AsyncResponse asyncResponse;
    private String postUrl;
    private String postValue;
    /**
     * Defaults to true; only the seven-argument constructor changes it.
     */
    private Boolean progressVisible = true;
    private ProgressDialog progress;

    public CommonAsyncTask(Context context, String requestHeader, String requestedApi, String postUrl, String postValue, AsyncResponse asyncResponse) {
        mContext = context;
        this.requestHeader = requestHeader;
        this.requestedApi = requestedApi;
        this.asyncResponse = asyncResponse;
        this.postUrl = postUrl;
        this.postValue = postValue;

        // The dialog is created here but dismissed at once; it appears only in onPreExecute.
        progress = CustomProgressBar.createNonCancelableProgressDialog(context);
        progress.dismiss();
        LogUtil.log(TAG, postUrl);
        LogUtil.log(TAG, postValue);
    }

    public CommonAsyncTask(Context context, String requestHeader, String requestedApi, String postUrl, String postValue, AsyncResponse asyncResponse, Boolean progressVisible) {
        mContext = context;
        this.requestHeader = requestHeader;
        this.requestedApi = requestedApi;
        this.asyncResponse = asyncResponse;
        this.postUrl = postUrl;
        this.postValue = postValue;
        this.progressVisible = progressVisible;

        progress = CustomProgressBar.createNonCancelableProgressDialog(context);
        progress.dismiss();
        LogUtil.log(TAG, postUrl);
        LogUtil.log(TAG, postValue);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

        if (progressVisible) {
            progress.show();
        }
        // A missing network only produces a toast; the request still runs and any failure reaches
        // the listener as "null".
        if (NetworkCheck.isNetworkAvailable(mContext) == false) {
            Utilities.showToast(mContext, "Please check your internet connection!");
        }

    }

    @Override
    protected String doInBackground(String... params) {

        WSMain webService = new WSMain();
        JSONObject json = null;

        try {

            // Only HEADER_JSON, in any letter case, selects the JSON-format post; every other
            // value uses getJsonObjectViaPostCall. A null requestHeader throws inside the try and
            // is caught.
            if (requestHeader.equalsIgnoreCase("HEADER_JSON")) {
                json = webService.getJsonObjectViaPostCallViaJsonFormat(postValue, postUrl);
            } else {
                json = webService.getJsonObjectViaPostCall(postValue, postUrl);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Concatenation turns a null JSONObject into the text "null", so the listener always gets
        // a non-null string, e.g. "null" after any exception.
        return json + "";
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        CloseProgressBar();
        // The listener runs after the dialog has closed, so it can open its own dialogs.
        asyncResponse.onApiResponse(requestedApi, result);
        LogUtil.log(TAG, result);

    }

    private void CloseProgressBar() {
        try {
            // The cast assumes an Activity; any other context throws, and the catch only prints
            // the trace, leaving the dialog as it is.
            if (!((Activity) mContext).isFinishing()) {
                if (progress != null && progress.isShowing()) {
                    progress.dismiss();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
