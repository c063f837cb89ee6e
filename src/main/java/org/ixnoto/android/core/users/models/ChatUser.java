/*
 * Plain IChatUser holding an id, display name, email, picture URL, the app's own ids and going
 * data, filled through the two-argument constructor or the setters.
 */
package org.ixnoto.android.core.users.models;

import org.ixnoto.android.model.GoingData;

public class ChatUser implements IChatUser {

    private String id;
    private String fullName;
    private String email;
    private String profilePictureUrl;
    private String sportido_id;
    private String sportidoGroupId;
    /**
     * GoingData is Serializable, so a ChatUser holding it can still travel as an Intent extra.
     */
    private GoingData goingData;

    /**
     * Leaves every field null, for code that fills the object through setters.
     */
    public ChatUser() {
    }

    /**
     * Used when only an id and a display name are known, such as a group recipient built from the
     * group's id and name.
     */
    public ChatUser(String id, String fullName) {
        this.id = id;
        this.fullName = fullName;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public void setId(String id) {
        this.id = id;
    }

    @Override
    public String getFullName() {
        return fullName;
    }

    @Override
    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    @Override
    public void setEmail(String email) {
        this.email = email;
    }

    @Override
    public String getProfilePictureUrl() {
        return profilePictureUrl;
    }

    @Override
    public void setProfilePictureUrl(String profilePictureUrl) {
        this.profilePictureUrl = profilePictureUrl;
    }

    @Override
    public String getSportido_id() {
        return sportido_id;
    }

    @Override
    public void setSportido_id(String sportidoId) {
        this.sportido_id = sportidoId;
    }

    @Override
    public String getSportidoGroupId() {
        return sportidoGroupId;
    }

    @Override
    public void setSportidoGroupId(String sportidoGroupId) {
        this.sportidoGroupId = sportidoGroupId;
    }

    @Override
    public GoingData getGoingData() {
        return goingData;
    }

    @Override
    public void setGoingData(GoingData goingData) {
        this.goingData = goingData;
    }

    @Override
    public String toString() {
        // Leaves out the picture URL, group id and going data.
        return "ChatUser{id='" + id + "', fullName='" + fullName + "', email='" + email
                + "', sportido_id='" + sportido_id + "'}";
    }
}
