/*
 * Callback contract to open a provider landing from a provider model, or an inventory listing for
 * a service and slot.
 */
package com.ss.sportido.activity.servicesFeed.callBacks;

import com.ss.sportido.models.ProviderModel;
import com.ss.sportido.models.ServicesModel;
import com.ss.sportido.models.SlotModel;

public interface CallProviderLanding {
    void openProviderLanding(ProviderModel providerModel);

    void openInventoryListing(ServicesModel service, SlotModel slotModel);
}
