/*
 * Carries one Boolean sign-up flag, fixed at construction and exposed only through a getter.
 */
package com.ss.sportido.models;

import java.io.Serializable;

public class WidgetExploreHeader implements Serializable {

    private Boolean isSignUp;

    public WidgetExploreHeader(Boolean isSignUp) {
        this.isSignUp = isSignUp;
    }

    public Boolean getSignUp() {
        return isSignUp;
    }
}
