/*
 * Serializable feed card holding a sport, an image, a feed name and a JSON redirection array.
 * JSONArray does not implement Serializable, so the array is marked transient. The custom
 * writeObject and readObject carry it as its JSON text after the default fields.
 */
package com.ss.sportido.models;

import java.io.IOException;
import java.io.InvalidObjectException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;

public class CustomFeedModel implements Serializable{
    private SportModel sportModel;
    private String image;
    private transient JSONArray redirection;
    private String feedName;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getFeedName() {
        return feedName;
    }

    public void setFeedName(String feedName) {
        this.feedName = feedName;
    }

    public JSONArray getRedirection() {
        return redirection;
    }

    public void setRedirection(JSONArray redirection) {
        this.redirection = redirection;
    }

    public SportModel getSportModel() {
        return sportModel;
    }

    public void setSportModel(SportModel sportModel) {
        this.sportModel = sportModel;
    }

    /**
     * Writes the array's text, or null when it is unset, after the default fields. readObject must
     * read values back in this same order.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        out.defaultWriteObject();
        out.writeObject(redirection != null ? redirection.toString() : null);
    }

    /**
     * Rebuilds the array from the stored text, and null stays null. Text that fails to parse
     * becomes an InvalidObjectException, so callers see a serialization error. For example, a
     * stored "[1,2]" reads back as a two-element JSONArray.
     */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        String json = (String) in.readObject();
        try {
            redirection = json != null ? new JSONArray(json) : null;
        } catch (JSONException e) {
            throw new InvalidObjectException(e.getMessage());
        }
    }
}
