/*
 * Callback contract to share a provider's service.
 */
package com.ss.sportido.activity.servicesFeed.callBacks;

import com.ss.sportido.models.ProviderModel;

public interface CallShareProviderService {
    void shareProviderService(ProviderModel providerModel);
}
