/*
 * Serializable holder that pairs a feed name with a payload of any type and a SportModel, so that
 * one wrapper can carry different feed data. Every field is set in the constructor and can be
 * replaced later through its setter.
 */
package com.ss.sportido.activity.joinFeed;

import com.ss.sportido.models.SportModel;

import java.io.Serializable;

/**
 * The type parameter T is unbounded. The payload is Serializable only if the T value placed in it
 * is.
 */
public class FeedGroupsModel<T> implements Serializable{
    private String feedName;
    private T feedData;
    private SportModel sportModel;

    public FeedGroupsModel(String feedName,T feedData, SportModel sportModel) {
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
