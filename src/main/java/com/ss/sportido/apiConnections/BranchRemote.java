package com.ss.sportido.apiConnections;

import android.content.Context;

import org.json.JSONObject;

import io.branch.referral.BranchError;
import io.branch.referral.network.BranchRemoteInterface;

/**
 * Branch's calls: with the backend setting, sent through WSMain, which puts the setting in place of
 * Branch's host as it does the backend's (Branch's own connection takes only https); unset, sent by
 * Branch's own connection.
 */
public class BranchRemote extends BranchRemoteInterface {

    private final BranchRemoteInterface own;

    public BranchRemote(Context context) {
        own = getDefaultBranchRemoteInterface(context);
    }

    private static boolean toBackend() {
        return !System.getProperty("sportido.backend", "").isEmpty();
    }

    @Override
    public BranchResponse doRestfulGet(String url) throws BranchRemoteException {
        return toBackend() ? response(new WSMain().serviceResponse(url)) : own.doRestfulGet(url);
    }

    @Override
    public BranchResponse doRestfulPost(String url, JSONObject payload) throws BranchRemoteException {
        return toBackend() ? response(new WSMain().serviceResponseForJsonFormat(payload.toString(), url)) : own.doRestfulPost(url, payload);
    }

    private static BranchResponse response(String body) throws BranchRemoteException {
        if (body == null) throw new BranchRemoteException(BranchError.ERR_BRANCH_NO_CONNECTIVITY);
        return new BranchResponse(body, 200);
    }
}
