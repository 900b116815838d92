/*
 * Reads the phone's contacts provider: one query lists every phone number with its name and photo,
 * another lists the numbers of one contact id. loadImage shows a photo or a default picture. Each
 * helper keeps only the application context, and every query closes its cursor before it returns.
 */
package net.ot24.et.contact;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

import net.ot24.et.sqtlib.R;

/**
 * Reads the phone's contacts provider: every number of every contact, and a contact's numbers.
 */
public class ContactHelper {

    private final Context context;

    private ContactHelper(Context context) {
        // Keeping the application context means the helper never holds on to the activity that
        // made it.
        this.context = context.getApplicationContext();
    }

    public static ContactHelper getInstance(Context context) {
        // A new helper each time; no instance is shared.
        return new ContactHelper(context);
    }

    /** Every phone number of the contacts, by name. */
    public List<Contact> getContacts() {
        List<Contact> contacts = new ArrayList<Contact>();
        // The projection fixes the column order that the loop reads by index 0 to 3; rows come
        // sorted by display name.
        Cursor c = context.getContentResolver().query(Phone.CONTENT_URI, new String[] {
                Phone.CONTACT_ID, Phone.DISPLAY_NAME, Phone.NUMBER, Phone.PHOTO_URI }, null, null,
                Phone.DISPLAY_NAME);
        if (c == null) {
            // The provider can return a null cursor; callers then get an empty list.
            return contacts;
        }
        try {
            while (c.moveToNext()) {
                // Each row is one phone number, so a contact with two numbers gives two entries.
                contacts.add(new Contact(c.getLong(0), c.getString(1), c.getString(2),
                        c.getString(3)));
            }
        } finally {
            c.close();
        }
        return contacts;
    }

    /** The numbers of the contact with this id; null when it has none. */
    public ArrayList<String> getPhoneNumbers(long contactId) {
        ArrayList<String> numbers = new ArrayList<String>();
        Cursor c = context.getContentResolver().query(Phone.CONTENT_URI,
                new String[] { Phone.NUMBER }, Phone.CONTACT_ID + "=?",
                new String[] { String.valueOf(contactId) }, null);
        if (c == null) {
            // Both a null cursor and a contact without numbers give null, never an empty list, so
            // callers must test for null.
            return null;
        }
        try {
            while (c.moveToNext()) {
                numbers.add(c.getString(0));
            }
        } finally {
            c.close();
        }
        return numbers.isEmpty() ? null : numbers;
    }

    /** Shows the contact's photo, or the default picture when there is none. */
    public void loadImage(ImageView view, Uri photo, int defaultId, boolean rounded) {
        if (photo == null) {
            // A default id of zero or below falls back to the library's own picture.
            view.setImageResource(defaultId > 0 ? defaultId : R.drawable.contact_item_default);
        } else {
            view.setImageURI(photo);
        }
    }
}
