/*
 * Generic holder that pairs a feed's name and referral amount with a payload of type T and the
 * sport it belongs to. It is Serializable, but the payload field is not transient, so serializing
 * an instance only succeeds when the T value and the SportModel are serializable too.
 */
package com.ss.sportido.activity.playersFeed.playersBySport;

import com.ss.sportido.models.SportModel;

import java.io.Serializable;

public class HomePlayersModel<T> implements Serializable {

    private String feedName;
    private int referralAmount;
    private T feedData;
    private SportModel sportModel;

    public HomePlayersModel(int referralAmount, String feedName, T feedData, SportModel sportModel) {
        this.referralAmount = referralAmount;
        this.feedName = feedName;
        this.feedData = feedData;
        this.sportModel = sportModel;
    }

    public String getFeedName() {
        return feedName;
    }

    public void setFeedName(String feedName) {
        this.feedName = feedName;
    }

    public int getReferralAmount() {
        return referralAmount;
    }

    public void setReferralAmount(int referralAmount) {
        this.referralAmount = referralAmount;
    }

    public T getFeedData() {
        return feedData;
    }

    public void setFeedData(T feedData) {
        this.feedData = feedData;
    }

    public SportModel getSportModel() {
        return sportModel;
    }

    public void setSportModel(SportModel sportModel) {
        this.sportModel = sportModel;
    }
}
