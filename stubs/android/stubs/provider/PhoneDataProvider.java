// Stand-in for the phone's own providers of contacts (ContactsContract: Contacts, Data/Phone;
// authority com.android.contacts) and of the call log (CallLog.Calls; authority call_log). The
// phone's contacts and call log are device data that Robolectric does not provide; the tests and
// the README start register this provider for both authorities, e.g.
//   Robolectric.setupContentProvider(PhoneDataProvider.class, ContactsContract.AUTHORITY);
//   Robolectric.setupContentProvider(PhoneDataProvider.class, CallLog.AUTHORITY);
// Its tables live in an in-memory SQLite database, so the app's selections and sort orders work
// as on a phone. It answers the queries the app makes (ContactHelper, the dial tab's adapters,
// WelcomeActivity.handleDialIntent) and lets tests fill it through the ContentResolver:
// insert into Contacts.CONTENT_URI (display_name, photo_uri), into Phone.CONTENT_URI or
// Data.CONTENT_URI (data1 = number, data2 = type, and contact_id or raw_contact_id of a contact,
// or display_name to make a new one), and into CallLog.Calls.CONTENT_URI (number, name, type,
// date, duration, new). Changes are announced to the resolver's observers.
package stubs.provider;

import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.CallLog;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;

public class PhoneDataProvider extends ContentProvider {

    private static final int CONTACTS = 1;
    private static final int CONTACT_ID = 2;
    private static final int DATA = 3;
    private static final int DATA_ID = 4;
    private static final int PHONES = 5;
    private static final int PHONE_ID = 6;
    private static final int CALLS = 7;
    private static final int CALL_ID = 8;

    private static final UriMatcher MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        String c = ContactsContract.AUTHORITY;
        MATCHER.addURI(c, "contacts", CONTACTS);
        MATCHER.addURI(c, "contacts/#", CONTACT_ID);
        MATCHER.addURI(c, "data", DATA);
        MATCHER.addURI(c, "data/#", DATA_ID);
        MATCHER.addURI(c, "data/phones", PHONES);
        MATCHER.addURI(c, "data/phones/#", PHONE_ID);
        MATCHER.addURI(CallLog.AUTHORITY, "calls", CALLS);
        MATCHER.addURI(CallLog.AUTHORITY, "calls/#", CALL_ID);
    }

    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE contacts (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + " display_name TEXT, photo_uri TEXT)");
        db.execSQL("CREATE TABLE data (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + " contact_id INTEGER, mimetype TEXT, data1 TEXT, data2 INTEGER)");
        db.execSQL("CREATE TABLE calls (_id INTEGER PRIMARY KEY AUTOINCREMENT, number TEXT,"
                + " name TEXT, type INTEGER, date INTEGER, duration INTEGER, new INTEGER DEFAULT 1)");
        db.execSQL("CREATE VIEW contacts_view AS SELECT _id, display_name, photo_uri,"
                + " EXISTS (SELECT 1 FROM data WHERE data.contact_id = contacts._id)"
                + " AS has_phone_number FROM contacts");
        // Here raw_contact_id is the contact's own id. On a phone, raw contacts have ids of their
        // own.
        db.execSQL("CREATE VIEW data_view AS SELECT data._id AS _id, data.contact_id AS contact_id,"
                + " data.contact_id AS raw_contact_id, mimetype, data1, data2,"
                + " contacts.display_name AS display_name, contacts.photo_uri AS photo_uri"
                + " FROM data JOIN contacts ON data.contact_id = contacts._id");
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
            String sortOrder) {
        int match = MATCHER.match(uri);
        String view;
        switch (match) {
        case CONTACTS:
        case CONTACT_ID:
            view = "contacts_view";
            break;
        case DATA:
        case DATA_ID:
        case PHONES:
        case PHONE_ID:
            view = "data_view";
            break;
        case CALLS:
        case CALL_ID:
            view = "calls";
            break;
        // Filter and lookup URIs, such as Phone.CONTENT_FILTER_URI or Contacts.CONTENT_LOOKUP_URI,
        // match no pattern here and throw. The phone's contacts provider answers them.
        default:
            throw new IllegalArgumentException("Unknown URI " + uri);
        }
        Cursor c = db.query(view, projection, withId(uri, match, selection), selectionArgs,
                null, null, sortOrder);
        c.setNotificationUri(getContext().getContentResolver(), uri);
        return c;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        int match = MATCHER.match(uri);
        ContentValues v = new ContentValues(values);
        long id;
        switch (match) {
        // The phone's contacts provider refuses inserts into Contacts.CONTENT_URI, because it
        // builds contacts from raw contacts. Here the row is written as given, photo_uri included.
        case CONTACTS:
            id = db.insertOrThrow("contacts", null, v);
            break;
        case DATA:
        case PHONES:
            Long contactId = v.getAsLong(Phone.CONTACT_ID);
            if (contactId == null) {
                contactId = v.getAsLong(Phone.RAW_CONTACT_ID);
            }
            // The phone's provider rejects a data row that has no raw_contact_id. Here, with
            // neither contact_id nor raw_contact_id, a new contact is made from display_name and
            // photo_uri.
            if (contactId == null) {
                ContentValues contact = new ContentValues();
                contact.put(Phone.DISPLAY_NAME, v.getAsString(Phone.DISPLAY_NAME));
                contact.put(Phone.PHOTO_URI, v.getAsString(Phone.PHOTO_URI));
                contactId = db.insertOrThrow("contacts", null, contact);
            }
            ContentValues data = new ContentValues();
            data.put("contact_id", contactId);
            // Any mimetype given in values is ignored and every data row becomes a phone number.
            // So data_view and has_phone_number only ever see phones, unlike on a phone.
            data.put("mimetype", Phone.CONTENT_ITEM_TYPE);
            data.put("data1", v.getAsString(Phone.NUMBER));
            Integer type = v.getAsInteger(Phone.TYPE);
            data.put("data2", type != null ? type : Phone.TYPE_MOBILE);
            id = db.insertOrThrow("data", null, data);
            break;
        case CALLS:
            id = db.insertOrThrow("calls", null, v);
            break;
        default:
            throw new IllegalArgumentException("Cannot insert into " + uri);
        }
        notifyChange(uri);
        return ContentUris.withAppendedId(uri, id);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int match = MATCHER.match(uri);
        int count = db.update(table(uri, match), values, withId(uri, match, selection),
                selectionArgs);
        notifyChange(uri);
        return count;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int match = MATCHER.match(uri);
        String where = withId(uri, match, selection);
        int count;
        if (match == CONTACTS || match == CONTACT_ID) {
            db.delete("data", "contact_id IN (SELECT _id FROM contacts"
                    + (where == null ? "" : " WHERE " + where) + ")", selectionArgs);
            count = db.delete("contacts", where, selectionArgs);
        } else {
            count = db.delete(table(uri, match), where, selectionArgs);
        }
        notifyChange(uri);
        return count;
    }

    @Override
    public String getType(Uri uri) {
        switch (MATCHER.match(uri)) {
        case CONTACTS:
            return ContactsContract.Contacts.CONTENT_TYPE;
        case CONTACT_ID:
            return ContactsContract.Contacts.CONTENT_ITEM_TYPE;
        case DATA:
        case PHONES:
            return Phone.CONTENT_TYPE;
        case DATA_ID:
        case PHONE_ID:
            return Phone.CONTENT_ITEM_TYPE;
        case CALLS:
            return CallLog.Calls.CONTENT_TYPE;
        case CALL_ID:
            return CallLog.Calls.CONTENT_ITEM_TYPE;
        default:
            return null;
        }
    }

    private static String table(Uri uri, int match) {
        switch (match) {
        case CONTACTS:
        case CONTACT_ID:
            return "contacts";
        case DATA:
        case DATA_ID:
        case PHONES:
        case PHONE_ID:
            return "data";
        case CALLS:
        case CALL_ID:
            return "calls";
        default:
            throw new IllegalArgumentException("Unknown URI " + uri);
        }
    }

    /** The selection, narrowed to the row that an item URI names. */
    private static String withId(Uri uri, int match, String selection) {
        if (match != CONTACT_ID && match != DATA_ID && match != PHONE_ID && match != CALL_ID) {
            return selection;
        }
        String byId = "_id = " + ContentUris.parseId(uri);
        return selection == null || selection.length() == 0 ? byId
                : byId + " AND (" + selection + ")";
    }

    private void notifyChange(Uri uri) {
        getContext().getContentResolver().notifyChange(uri, null);
    }

    /** Adds a contact with one number; returns the contact's id. */
    public static long addContact(ContentResolver resolver, String name, String number) {
        ContentValues contact = new ContentValues();
        contact.put(ContactsContract.Contacts.DISPLAY_NAME, name);
        long id = ContentUris.parseId(resolver.insert(ContactsContract.Contacts.CONTENT_URI,
                contact));
        ContentValues phone = new ContentValues();
        phone.put(Phone.CONTACT_ID, id);
        phone.put(Phone.NUMBER, number);
        resolver.insert(Phone.CONTENT_URI, phone);
        return id;
    }

    /** Adds a call-log record (type: CallLog.Calls.INCOMING_TYPE, OUTGOING_TYPE or MISSED_TYPE). */
    public static Uri addCall(ContentResolver resolver, String number, int type, long date,
            long durationSeconds) {
        ContentValues call = new ContentValues();
        call.put(CallLog.Calls.NUMBER, number);
        call.put(CallLog.Calls.TYPE, type);
        call.put(CallLog.Calls.DATE, date);
        call.put(CallLog.Calls.DURATION, durationSeconds);
        return resolver.insert(CallLog.Calls.CONTENT_URI, call);
    }
}
