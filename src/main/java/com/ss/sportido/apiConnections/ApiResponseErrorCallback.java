/*
 * Listener that receives either a successful body or an error, each tagged with the request's
 * flag.
 */
package com.ss.sportido.apiConnections;

public interface ApiResponseErrorCallback {
    void getApiResponse(Object result, int flag);

    void getApiError(Throwable t, int flag);
}
