/*
 * Callback through which offer rows ask their host screen to open an offer.
 */
package com.ss.sportido.activity.offers;

import com.ss.sportido.models.CompanyOfferModel;

public interface CallOfferLanding {
    public void openOfferLanding(CompanyOfferModel model);
}
