/*
 * Two EventModel callbacks: one joins the event, the other opens its landing.
 */
package com.ss.sportido.callbacks;

import com.ss.sportido.models.EventModel;

public interface CallJoinEvent {
    void JoinEvent(EventModel model);
    void CallEventLanding(EventModel model);

}
