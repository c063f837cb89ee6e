/*
 * Pair of no-argument callbacks for a confirm dialog's negative and positive choices.
 */
package com.ss.sportido.callbacks;

public interface ConfirmDialogCallback {
    void onNegativeClick();
    void onPositiveClick();
}
