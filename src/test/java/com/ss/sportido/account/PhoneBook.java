/*
 * Keeps contacts and their phone numbers in an in-memory SQLite database behind a ContentProvider
 * registered for the contacts authority, so app code that reads contacts through a ContentResolver
 * gets rows from two tables. install() must run before add(), which writes a contact row and, when
 * a number is given, a phone row that points at the contact's generated id. query, insert, update
 * and delete each choose their table from the URI path.
 */
package com.ss.sportido.account;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.ContactsContract;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The phone's contacts, as Android's contacts provider holds them: people with a display name,
 * and their numbers in the phones table (Robolectric has no contacts provider of its own).
 */
public class PhoneBook extends ContentProvider {

    private SQLiteDatabase db;

    /** Installs an empty phone book under the contacts authority. */
    static void install() {
        Robolectric.setupContentProvider(PhoneBook.class, ContactsContract.AUTHORITY);
    }

    /** Saves a contact with one number, as the phone's contacts app would. */
    static void add(String name, String number) {
        ContentValues person = new ContentValues();
        person.put(ContactsContract.Contacts.DISPLAY_NAME, name);
        person.put(ContactsContract.Contacts.HAS_PHONE_NUMBER, number == null ? 0 : 1);
        // The id comes from this class's own insert, which appends SQLite's new row id to the URI;
        // parseId reads it back so the phone row can refer to the contact.
        long id = ContentUris.parseId(RuntimeEnvironment.getApplication().getContentResolver().insert(ContactsContract.Contacts.CONTENT_URI, person));
        // A null number leaves the contact with has_phone_number 0 and no phone row.
        if (number == null) return;
        ContentValues phone = new ContentValues();
        phone.put(ContactsContract.CommonDataKinds.Phone.CONTACT_ID, id);
        phone.put(ContactsContract.CommonDataKinds.Phone.NUMBER, number);
        RuntimeEnvironment.getApplication().getContentResolver().insert(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, phone);
    }

    @Override
    public boolean onCreate() {
        // A null path gives an in-memory database, so each installed provider starts empty.
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE contacts (_id INTEGER PRIMARY KEY, display_name TEXT, has_phone_number INTEGER)");
        // The column names match the ContactsContract constants (Phone.NUMBER is data1), so
        // ContentValues keys and projections map straight onto the tables.
        db.execSQL("CREATE TABLE phones (_id INTEGER PRIMARY KEY, contact_id INTEGER, data1 TEXT)");
        return true;
    }

    private static String table(Uri uri) {
        // Phone.CONTENT_URI has the path /data/phones; any other path, including
        // Contacts.CONTENT_URI, falls through to contacts.
        return uri.getPath().startsWith("/data/phones") ? "phones" : "contacts";
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        return db.query(table(uri), projection, selection, args, null, null, sortOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return ContentUris.withAppendedId(uri, db.insert(table(uri), null, values));
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return db.update(table(uri), values, selection, args);
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return db.delete(table(uri), selection, args);
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }
}
