// Stand-in for the AndroidContacts library (see ContactsGetterBuilder): the kinds of contact data to read.
package com.tomash.androidcontacts.contactgetter.main;

public enum FieldType {
    NAME_DATA, PHONE_NUMBERS
}
