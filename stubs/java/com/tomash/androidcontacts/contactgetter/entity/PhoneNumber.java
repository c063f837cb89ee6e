// Stand-in for the AndroidContacts library (see ContactData): one phone number of a contact.
package com.tomash.androidcontacts.contactgetter.entity;

public class PhoneNumber {

    private final String mainData;

    public PhoneNumber(String mainData) {
        this.mainData = mainData;
    }

    public String getMainData() {
        return mainData;
    }
}
