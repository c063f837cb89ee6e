/*
 * Serializable holder for one company offer, with a group id and name, sport name, offer image,
 * discount, random id, subtype and hex color, all as strings. No field is checked or converted, so
 * discount and hexColor keep whatever format the source gave them.
 */
package com.ss.sportido.models;

import java.io.Serializable;

public class CompanyOfferModel implements Serializable {

    private String company_group_id;
    private String company_group_name;
    private String sport_name;
    private String offer_image;
    private String discount;
    private String random_id;
    private String subtype;
    /**
     * Stored exactly as given and never parsed in this class, so a malformed colour string is not
     * rejected here.
     */
    private String hexColor;

    public String getRandom_id() {
        return random_id;
    }

    public void setRandom_id(String random_id) {
        this.random_id = random_id;
    }

    public String getCompany_group_name() {
        return company_group_name;
    }

    public void setCompany_group_name(String company_group_name) {
        this.company_group_name = company_group_name;
    }

    public String getOffer_image() {
        return offer_image;
    }

    public void setOffer_image(String offer_image) {
        this.offer_image = offer_image;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getCompany_group_id() {
        return company_group_id;
    }

    public void setCompany_group_id(String company_group_id) {
        this.company_group_id = company_group_id;
    }

    public String getSport_name() {
        return sport_name;
    }

    public void setSport_name(String sport_name) {
        this.sport_name = sport_name;
    }

    public String getSubtype() {
        return subtype;
    }

    public void setSubtype(String subtype) {
        this.subtype = subtype;
    }

    public String getHexColor() {
        return hexColor;
    }

    public void setHexColor(String hexColor) {
        this.hexColor = hexColor;
    }
}
