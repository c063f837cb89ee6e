/*
 * Callback taking a slug string used to open a provider listing.
 */
package com.ss.sportido.callbacks;

public interface BannerRedirect {
    void openProviderListing(String slug);
}
