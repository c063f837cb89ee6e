// Stand-in for the AndroidContacts library (com.tomash.androidcontacts): one contact of the phone's
// contacts provider, as ContactsGetterBuilder reads it.
package com.tomash.androidcontacts.contactgetter.entity;

import java.util.ArrayList;
import java.util.List;

public class ContactData {

    private String compositeName = "";
    private List<PhoneNumber> phoneList = new ArrayList<>();

    public String getCompositeName() {
        return compositeName;
    }

    public void setCompositeName(String compositeName) {
        this.compositeName = compositeName;
    }

    public List<PhoneNumber> getPhoneList() {
        return phoneList;
    }
}
