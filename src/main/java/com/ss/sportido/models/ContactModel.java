/*
 * Contact entry built in a single constructor call from an id, picture path, name, email and
 * phone. It has only getters, so a changed contact needs a new instance. The constructor takes the
 * id first.
 */
package com.ss.sportido.models;

public class ContactModel {

    private String picturePath;
    private String name;
    private String email;
    private String phone;
    private String Contact_id;

    public ContactModel(String contact_id, String picturePath, String name, String email, String phone) {
        this.Contact_id = contact_id;
        this.picturePath = picturePath;
        this.name = name;
        this.email = email;
        this.phone = phone;
    }

    public String getPicturePath() {
        return picturePath;
    }

    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }

    public String getPhone() {
        return phone;
    }

    public String getContact_id() {
        return Contact_id;
    }
}
