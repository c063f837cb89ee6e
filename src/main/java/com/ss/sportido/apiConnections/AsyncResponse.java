/*
 * Listener that receives the raw result text for a named API call.
 */
package com.ss.sportido.apiConnections;

public interface AsyncResponse {
    void onApiResponse(String apiName, String output);
}
