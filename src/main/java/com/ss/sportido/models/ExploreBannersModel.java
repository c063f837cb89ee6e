/*
 * Holds one explore banner as five plain strings with matching getters and setters; nothing is
 * validated or converted, so callers get back exactly what was set, and each field stays null
 * until its setter runs.
 */
package com.ss.sportido.models;

public class ExploreBannersModel {

    private String ebm_redirect_type;
    private String ebm_bg_image;
    private String ebm_offer_name;
    /**
     * Ranking is kept as text, so sorting banners by it needs a numeric parse first; compared as
     * strings, "10" sorts before "9".
     */
    private String ebm_ranking;
    private String ebm_redirect_value;

    public String getEbm_redirect_type() {
        return ebm_redirect_type;
    }

    public void setEbm_redirect_type(String ebm_redirect_type) {
        this.ebm_redirect_type = ebm_redirect_type;
    }

    public String getEbm_bg_image() {
        return ebm_bg_image;
    }

    public void setEbm_bg_image(String ebm_bg_image) {
        this.ebm_bg_image = ebm_bg_image;
    }

    public String getEbm_offer_name() {
        return ebm_offer_name;
    }

    public void setEbm_offer_name(String ebm_offer_name) {
        this.ebm_offer_name = ebm_offer_name;
    }

    public String getEbm_ranking() {
        return ebm_ranking;
    }

    public void setEbm_ranking(String ebm_ranking) {
        this.ebm_ranking = ebm_ranking;
    }

    public String getEbm_redirect_value() {
        return ebm_redirect_value;
    }

    public void setEbm_redirect_value(String ebm_redirect_value) {
        this.ebm_redirect_value = ebm_redirect_value;
    }
}
