/*
 * Callback contract to start a call, from either a string or a provider model.
 */
package com.ss.sportido.activity.servicesFeed.callBacks;

import com.ss.sportido.models.ProviderModel;

public interface StartPhoneCall {
    void startCall(String call);

    void startCall(ProviderModel model);
}
