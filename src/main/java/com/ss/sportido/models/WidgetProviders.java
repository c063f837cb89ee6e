/*
 * Mutable Serializable holder pairing a list of suggested ProviderModel entries with three
 * descriptive strings: provider subtype, redirection type and booking type. No field is
 * initialized, so each getter returns null until its setter runs.
 */
package com.ss.sportido.models;

import java.io.Serializable;
import java.util.ArrayList;

public class WidgetProviders implements Serializable {
    private String provider_subtype;
    private ArrayList<ProviderModel> suggested_provider;
    private String redirection_type;
    private String provider_booking_type;

    public String getProvider_subtype() {
        return provider_subtype;
    }

    public void setProvider_subtype(String provider_subtype) {
        this.provider_subtype = provider_subtype;
    }

    public ArrayList<ProviderModel> getSuggested_provider() {
        return suggested_provider;
    }

    /**
     * Stores the caller's list reference rather than a copy, so later edits to that list are
     * visible through getSuggested_provider.
     */
    public void setSuggested_provider(ArrayList<ProviderModel> suggested_provider) {
        this.suggested_provider = suggested_provider;
    }

    public String getRedirection_type() {
        return redirection_type;
    }

    public void setRedirection_type(String redirection_type) {
        this.redirection_type = redirection_type;
    }

    public String getProvider_booking_type() {
        return provider_booking_type;
    }

    public void setProvider_booking_type(String provider_booking_type) {
        this.provider_booking_type = provider_booking_type;
    }
}
