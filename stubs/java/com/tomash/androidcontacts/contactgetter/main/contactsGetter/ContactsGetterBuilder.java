// Stand-in for the AndroidContacts library (com.tomash.androidcontacts): reads the phone's contacts
// from the ContactsContract provider, optionally only those with phone numbers and with names like
// a text, into the app's ContactData subclass. The display name is always read; phone numbers are
// read unless only other fields were asked for.
package com.tomash.androidcontacts.contactgetter.main.contactsGetter;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;

import com.tomash.androidcontacts.contactgetter.entity.ContactData;
import com.tomash.androidcontacts.contactgetter.entity.PhoneNumber;
import com.tomash.androidcontacts.contactgetter.main.FieldType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ContactsGetterBuilder {

    private final Context context;
    private final EnumSet<FieldType> fields = EnumSet.noneOf(FieldType.class);
    private boolean onlyWithPhones;
    private String nameLike;

    public ContactsGetterBuilder(Context context) {
        this.context = context;
    }

    public ContactsGetterBuilder onlyWithPhones() {
        onlyWithPhones = true;
        return this;
    }

    public ContactsGetterBuilder addField(FieldType... types) {
        fields.addAll(Arrays.asList(types));
        return this;
    }

    public ContactsGetterBuilder withNameLike(String text) {
        nameLike = text;
        return this;
    }

    public <T extends ContactData> List<T> buildList(Class<T> type) {
        ContentResolver resolver = context.getContentResolver();
        StringBuilder selection = new StringBuilder("1");
        List<String> args = new ArrayList<>();
        if (onlyWithPhones) selection.append(" AND ").append(ContactsContract.Contacts.HAS_PHONE_NUMBER).append(" = 1");
        if (nameLike != null && !nameLike.isEmpty()) {
            selection.append(" AND ").append(ContactsContract.Contacts.DISPLAY_NAME).append(" LIKE ?");
            args.add("%" + nameLike + "%");
        }
        Map<Long, T> contacts = new LinkedHashMap<>();
        try (Cursor c = resolver.query(ContactsContract.Contacts.CONTENT_URI,
                new String[]{ContactsContract.Contacts._ID, ContactsContract.Contacts.DISPLAY_NAME},
                selection.toString(), args.toArray(new String[0]), ContactsContract.Contacts.DISPLAY_NAME + " ASC")) {
            while (c != null && c.moveToNext()) {
                T contact = type.getDeclaredConstructor().newInstance();
                String name = c.getString(1);
                contact.setCompositeName(name == null ? "" : name);
                contacts.put(c.getLong(0), contact);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Cannot create " + type.getName(), e);
        }
        // Only the display name and phone numbers are ever filled into the contacts, whatever
        // fields were asked for; the library also reads other kinds of contact data, such as email
        // addresses, which this stub never does.
        boolean phones = onlyWithPhones || fields.isEmpty() || fields.contains(FieldType.PHONE_NUMBERS);
        if (phones && !contacts.isEmpty()) {
            try (Cursor c = resolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                    new String[]{ContactsContract.CommonDataKinds.Phone.CONTACT_ID, ContactsContract.CommonDataKinds.Phone.NUMBER},
                    null, null, null)) {
                while (c != null && c.moveToNext()) {
                    T contact = contacts.get(c.getLong(0));
                    if (contact != null && c.getString(1) != null) contact.getPhoneList().add(new PhoneNumber(c.getString(1)));
                }
            }
        }
        return new ArrayList<>(contacts.values());
    }
}
