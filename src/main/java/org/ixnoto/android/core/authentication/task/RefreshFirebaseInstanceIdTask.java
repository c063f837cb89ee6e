/*
 * Fetches this device's FCM token off the main thread, then on the main thread writes a small
 * record of the device under users/<uid>/instances/<token> in the chat app's node.
 */
package org.ixnoto.android.core.authentication.task;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.iid.FirebaseInstanceId;

import org.ixnoto.android.core.ChatManager;
import org.ixnoto.android.utils.ChatUtils;
import org.ixnoto.android.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Stores this device's FCM token under the signed-in user's instances, so chat notifications
 * reach it. Nothing is written when there is no token or no signed-in user.
 */
public class RefreshFirebaseInstanceIdTask extends AsyncTask<Object, Object, String> {

    private static final String TAG = RefreshFirebaseInstanceIdTask.class.getName();
    private final Context mContext;

    public RefreshFirebaseInstanceIdTask(Context context) {
        // Application context, so a task that outlives its screen does not keep the activity.
        this.mContext = context.getApplicationContext();
    }

    @Override
    protected String doInBackground(Object... params) {
        try {
            // getToken returns null while no token has been made yet; an exception is logged and
            // also ends as null.
            return FirebaseInstanceId.getInstance().getToken();
        } catch (Exception e) {
            Log.w(TAG, "no FCM token: " + e.toString());
            return null;
        }
    }

    @Override
    protected void onPostExecute(String token) {
        FirebaseUser firebaseUser = FirebaseAuth.getInstance().getCurrentUser();
        // appId is checked too, since getAppReference would otherwise build its path from an unset
        // id.
        if (!StringUtils.isValid(token) || firebaseUser == null || !StringUtils.isValid(ChatManager.Configuration.appId)) {
            return;
        }
        Map<String, Object> instance = new HashMap<>();
        instance.put("device_model", ChatUtils.getDeviceModel());
        instance.put("platform", "Android");
        instance.put("platform_version", ChatUtils.getSystemVersion());
        instance.put("language", ChatUtils.getSystemLanguage(mContext.getResources()));
        // Keyed by the token, so a rerun with the same token overwrites the same record, while a
        // new token adds a second node next to the old one.
        ChatManager.getAppReference()
                .child("users/" + firebaseUser.getUid() + "/instances/" + token)
                .setValue(instance);
    }
}
