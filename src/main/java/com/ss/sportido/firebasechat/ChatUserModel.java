package com.ss.sportido.firebasechat;

import java.io.Serializable;

/**
 * A player as the chat sign-up needs them: the app's player id (sportidoId, also the chat login
 * name), display fields, and once known the chat account id (uId) and the device's push id.
 * Passed between screens as the "ChatUserModel" extra.
 */
public class ChatUserModel implements Serializable {

    private String sportidoId;
    private String uId;
    private String firstName;
    private String lastName;
    private String email;
    private String imageUrl;
    // "" rather than null, since callers test it with isEmpty().
    private String fcmId = "";

    public String getSportidoId() {
        return sportidoId;
    }

    public void setSportidoId(String sportidoId) {
        this.sportidoId = sportidoId;
    }

    public String getuId() {
        return uId;
    }

    public void setuId(String uId) {
        this.uId = uId;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getFcmId() {
        return fcmId;
    }

    public void setFcmId(String fcmId) {
        this.fcmId = fcmId;
    }
}
