/*
 * Callback pair that reports a selected wallet, or a wallet whose info icon was tapped, back to
 * its host.
 */
package com.ss.sportido.activity.servicesFeed.payment;

import com.ss.sportido.models.WalletModel;

public interface WalletSelectionCallBack {
    void onWalletSelection(WalletModel walletModel);
    void onWalletInfoClick(WalletModel walletModel);
}
