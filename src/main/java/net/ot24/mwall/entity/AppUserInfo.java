/*
 * Keeps the wall's identity: two static strings filled in by the app, and a uuid stored in private
 * shared preferences. Callers read the uuid to tell whether the device has registered yet.
 */
package net.ot24.mwall.entity;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Who the app wall speaks for: the app's key, the app's user id and the device's uuid that the
 * wall server gave on registration (kept in the wall's preferences).
 */
public class AppUserInfo {

	/** the app key given by the wall server, set at init. */
	public static String APPKEY = "";

	/** the app's user id, set before the wall screen opens. */
	public static String APPUSERID = "";

	private static final String PREFS = "mwall";

	private static final String KEY_UUID = "uuid";

	/**
	 * The stored uuid.
	 * 
	 * @param context
	 * @return the uuid, "" when the device is not registered yet
	 */
	public static String getUuid(Context context) {
		return prefs(context).getString(KEY_UUID, "");
	}

	/**
	 * Stores the uuid that the server gave.
	 * 
	 * @param context
	 * @param uuid
	 */
	public static void saveUuid(Context context, String uuid) {
		// commit writes synchronously and blocks the caller until the preferences file is saved.
		prefs(context).edit().putString(KEY_UUID, uuid).commit();
	}

	private static SharedPreferences prefs(Context context) {
		// MODE_PRIVATE keeps the preferences file readable only by this app.
		return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
	}
}
