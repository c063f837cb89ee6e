/*
 * No-argument callback for a connection timeout, for implementers to react to.
 */
package com.ss.sportido.callbacks;

public interface OnConnectionTimeoutListener {
    void onConnectionTimeout();
}
