/*
 * Adds a contact in two inserts: first an empty raw contact with no account, then a mobile phone
 * data row tied to that contact's id. Failures are logged and are not passed back to the caller.
 */
package net.ot24.et.utils;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.provider.ContactsContract;

/**
 * Saves a phone number as a new contact in the phone's contacts.
 */
public final class PhoneNumberSaver {

    private PhoneNumberSaver() {
    }

    public static void save(Context context, String number) {
        try {
            ContentResolver resolver = context.getContentResolver();
            ContentValues values = new ContentValues();
            // Null account type and name create the raw contact without any account.
            values.putNull(ContactsContract.RawContacts.ACCOUNT_TYPE);
            values.putNull(ContactsContract.RawContacts.ACCOUNT_NAME);
            Uri rawContact = resolver.insert(ContactsContract.RawContacts.CONTENT_URI, values);
            // A null uri means the provider did not add the row; only a log line records it, and
            // no phone row is written.
            if (rawContact == null) {
                AppLogger.log("contact not saved: " + number);
                return;
            }
            // The new row's id is read from the returned uri; the phone row needs it to belong to
            // this contact.
            long rawContactId = ContentUris.parseId(rawContact);

            values = new ContentValues();
            values.put(ContactsContract.Data.RAW_CONTACT_ID, rawContactId);
            values.put(ContactsContract.Data.MIMETYPE,
                    ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE);
            values.put(ContactsContract.CommonDataKinds.Phone.NUMBER, number);
            // TYPE_MOBILE is set for every number, fixed-line ones included.
            values.put(ContactsContract.CommonDataKinds.Phone.TYPE,
                    ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE);
            resolver.insert(ContactsContract.Data.CONTENT_URI, values);
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
    }
}
