/*
 * Wraps one private SharedPreferences file with a typed getter and setter per key, each supplying
 * its own default when the key is absent. Reads go through get and writes through put, which
 * commits with apply. saveReplyValues copies a fixed list of keys from a server reply object, and
 * several getters read keys that no setter here writes. Callers such as CallManager and User read
 * these values rather than holding their own copies.
 */
package net.ot24.et.logic.db;

import android.content.Context;
import android.content.SharedPreferences;

import net.ot24.et.define.CallTactic;
import net.ot24.et.utils.AppUtils;

import org.json.JSONObject;

/**
 * The app's settings, kept in SharedPreferences: the stored account, the call options and the
 * values that the server's replies leave for later screens.
 */
public final class AppConfig {

    private AppConfig() {
    }

    /**
     * The preferences are looked up by name on every call, so every method sees the same file and
     * no instance is kept.
     */
    private static SharedPreferences prefs() {
        return AppUtils.getContext().getSharedPreferences("app_config", Context.MODE_PRIVATE);
    }

    private static String get(String key, String defaultValue) {
        return prefs().getString(key, defaultValue);
    }

    private static void put(String key, String value) {
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // get right after a put already sees the new value.
        prefs().edit().putString(key, value).apply();
    }

    private static boolean get(String key, boolean defaultValue) {
        // Each key must keep one type: reading a key stored as a string with getBoolean throws
        // ClassCastException.
        return prefs().getBoolean(key, defaultValue);
    }

    private static void put(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    // the stored account

    public static String getUid() {
        // The empty default makes isLoggedIn false until a uid is stored.
        return get("uid", "");
    }

    public static void setUid(String uid) {
        put("uid", uid);
    }

    public static String getPwd() {
        return get("pwd", "");
    }

    public static void setPwd(String pwd) {
        put("pwd", pwd);
    }

    public static boolean isLoggedIn() {
        // True as soon as any non-empty uid is stored; the password is not checked.
        return getUid().length() > 0;
    }

    /** The old account that a saved-account login tries once. */
    public static String getSavedAccount() {
        return get("saved_account", "");
    }

    public static void setSavedAccount(String account) {
        put("saved_account", account);
    }

    public static String getSavedPassword() {
        return get("saved_password", "");
    }

    public static void setSavedPassword(String password) {
        put("saved_password", password);
    }

    public static void setGuestMode(boolean guest) {
        put("guest_mode", guest);
    }

    // calls

    public static CallTactic getCallTactics() {
        // valueOf throws IllegalArgumentException if the stored text names no constant. With
        // nothing stored, the tactic is noUse, which CallManager sends as a callback call.
        return CallTactic.valueOf(get("call_tactics", CallTactic.noUse.name()));
    }

    public static void setCallTactics(CallTactic tactic) {
        put("call_tactics", tactic.name());
    }

    public static void setDialToneEnabled(boolean enabled) {
        put("dial_tone", enabled);
    }

    public static void setVibrateEnabled(boolean enabled) {
        put("vibrate", enabled);
    }

    public static void setCallTipEnabled(boolean enabled) {
        put("call_tip", enabled);
    }

    public static boolean isAutoAnswerEnabled() {
        return get("auto_answer", true);
    }

    public static void setAutoAnswerEnabled(boolean enabled) {
        put("auto_answer", enabled);
    }

    /** "normal" or "quick". */
    public static String getCallAnswerMode() {
        return get("call_answer_mode", "normal");
    }

    public static void setCallAnswerMode(String mode) {
        put("call_answer_mode", mode);
    }

    public static String getAnswerPhone() {
        return get("answer_phone", "");
    }

    public static void setAnswerPhone(String phone) {
        put("answer_phone", phone);
    }

    public static String getVipNumber() {
        // Like ofs, session, charge_info, discount_info and the other REPLY_VALUES keys, this key
        // has no setter here; saveReplyValues fills it.
        return get("vip_number", "");
    }

    public static String getOfs() {
        return get("ofs", "");
    }

    public static String getCallFeedbackFlag() {
        // Defaults to "0"; CallManager.hangUp sets "1" after a placed call.
        return get("call_feedback", "0");
    }

    public static void setCallFeedbackFlag(String flag) {
        put("call_feedback", flag);
    }

    public static int getFeedbackCallCount() {
        // Stored with putInt, so this key must not be written as a string.
        return prefs().getInt("feedback_call_count", 0);
    }

    public static void setFeedbackCallCount(int count) {
        prefs().edit().putInt("feedback_call_count", count).apply();
    }

    /** The values that the account's reply carries in its "config" object, under these names. */
    private static final String[] REPLY_VALUES = { "sms_block_list", "vip_number", "ofs", "session",
            "safe_check_switch", "unsafe_app_list", "discount_info", "charge_info",
            "expired_icon_url" };

    /**
     * Only keys present in the reply are copied; absent ones keep their stored value. optString
     * turns non-string values into text, so {"ofs":5} stores "5".
     */
    public static void saveReplyValues(JSONObject config) {
        for (String key : REPLY_VALUES) {
            if (config.has(key)) {
                put(key, config.optString(key));
            }
        }
    }

    /** The senders and body patterns of SMS to block, ";"-separated. */
    public static String getSmsBlockList() {
        return get("sms_block_list", "");
    }

    // first run and the guide

    public static boolean isGuideShown() {
        // A boolean key, separate from the string key guide_flag read by getGuideFlag.
        return get("guide_shown", false);
    }

    public static void setGuideShown(boolean shown) {
        put("guide_shown", shown);
    }

    public static String getGuideFlag() {
        // Stored as text, and the default is the string "false", not a boolean.
        return get("guide_flag", "false");
    }

    public static void setGuideFlag(String flag) {
        put("guide_flag", flag);
    }

    public static String getMigrateFlag() {
        return get("migrate_flag", "");
    }

    public static void setMigrateFlag(String flag) {
        put("migrate_flag", flag);
    }

    public static String getRegisterFlag() {
        return get("register_flag", "");
    }

    public static void setRegisterFlag(String flag) {
        put("register_flag", flag);
    }

    public static void setPendingPhone(String phone) {
        put("pending_phone", phone);
    }

    public static void setPendingPhoneName(String name) {
        put("pending_phone_name", name);
    }

    public static String getLastPhone() {
        return get("last_phone", "");
    }

    // the golden egg

    public static void setEggFreeTimes(String times) {
        put("egg_free_times", times);
    }

    public static String getEggIntegral() {
        // Points are kept as text, "0" when never set.
        return get("egg_integral", "0");
    }

    public static void setEggIntegral(String integral) {
        put("egg_integral", integral);
    }

    public static String getEggRule() {
        return get("egg_rule", "");
    }

    public static void setEggRule(String rule) {
        put("egg_rule", rule);
    }

    public static String getEggLast() {
        return get("egg_last", "");
    }

    public static void setEggLast(String last) {
        put("egg_last", last);
    }

    // account screens

    public static void savePackageId(String packageId) {
        put("package_id", packageId);
    }

    public static String getIconUrl() {
        return get("icon_url", "");
    }

    public static String getExpiredIconUrl() {
        return get("expired_icon_url", "");
    }

    public static String getSafeCheckSwitch() {
        // Text, "0" when no reply has carried it.
        return get("safe_check_switch", "0");
    }

    /** Apps that make balance checks unsafe, ";"-separated package names. */
    public static String getUnsafeAppList() {
        return get("unsafe_app_list", "");
    }

    public static void setChargeSource(String source) {
        put("charge_source", source);
    }

    public static String getChargeInfo() {
        return get("charge_info", "");
    }

    public static String getChargeInfoChanged() {
        // Kept as text. setChargeNeedRefresh stores String.valueOf(refresh), so callers compare
        // with "true" or "false".
        return get("charge_info_changed", "false");
    }

    public static void setChargeNeedRefresh(boolean refresh) {
        put("charge_info_changed", String.valueOf(refresh));
    }

    public static String getDiscountInfo() {
        return get("discount_info", "");
    }

    public static String getSession() {
        return get("session", "");
    }

    public static boolean isCall12306Enabled() {
        // Defaults to true and has no setter here.
        return get("call12306", true);
    }

    // skins and images

    public static void saveCurrentSkin(String skin) {
        put("current_skin", skin);
    }

    /** The picked avatar's image, which the settings header shows (getIconUrl). */
    public static void saveCurrentSkinPath(String path) {
        // Writes the icon_url key, the same one getIconUrl reads, not current_skin.
        put("icon_url", path);
    }

    /** The folder of the skin pack worn (SkinManager), "" for the default look. */
    public static String getSkinDir() {
        return get("skin_dir", "");
    }

    public static void setSkinDir(String dir) {
        put("skin_dir", dir);
    }

    public static void saveImageName(String name) {
        put("image_name", name);
    }
}
