// Stand-in for the Places compat library (see Places): one autocomplete suggestion.
package com.google.android.libraries.places.compat;

import android.text.style.CharacterStyle;

public class AutocompletePrediction {

    private final String placeId;
    private final String fullText;

    AutocompletePrediction(String placeId, String fullText) {
        this.placeId = placeId;
        this.fullText = fullText;
    }

    public String getPlaceId() {
        return placeId;
    }

    /** The text is given without match highlighting, whatever style is passed. */
    public CharSequence getFullText(CharacterStyle style) {
        return fullText;
    }
}
