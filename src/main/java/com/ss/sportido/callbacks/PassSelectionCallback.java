/*
 * Single callback that passes the chosen PassLandingModel to its implementer.
 */
package com.ss.sportido.callbacks;

import com.ss.sportido.models.PassLandingModel;

public interface PassSelectionCallback {
    void onPassSelection(PassLandingModel model);
}
