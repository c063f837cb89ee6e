/*
 * Wraps a list of explore banners in one Serializable object; the list is kept by reference, not
 * copied, and is null until set.
 */
package com.ss.sportido.models;

import java.io.Serializable;
import java.util.ArrayList;

public class FeedExploreOffersModel implements Serializable {

    private ArrayList<ExploreBannersModel> exploreOffers;

    public ArrayList<ExploreBannersModel> getExploreOffers() {
        return exploreOffers;
    }

    public void setExploreOffers(ArrayList<ExploreBannersModel> exploreOffers) {
        this.exploreOffers = exploreOffers;
    }
}
