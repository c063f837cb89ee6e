package com.ss.sportido.activity.search;

/**
 * Lets a results list hand clicks back to its host.
 */
public interface SeeMoreResults {
    //Sends the entire search result model
    void callBackMoreResults(SearchResultModel searchResultModel);

    //Subtype click callback
    void onSubTypeClick(SearchSubTypeModel subTypeModel);
}
