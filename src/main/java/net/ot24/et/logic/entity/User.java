/*
 * Mirrors the account row. getFromDB loads it from App.DatabaseDao by the uid kept in AppConfig,
 * or builds a blank one. The getters and setters move plain strings in and out with no parsing.
 * The static helpers answer the login state from AppConfig and open the login or registration
 * screen through App.navigator. Changing fields here does not change AppConfig, which keeps its
 * own uid, password and answer phone.
 */
package net.ot24.et.logic.entity;

import android.content.Context;

import net.ot24.et.App;
import net.ot24.et.logic.db.AppConfig;

/**
 * The account row that the server's replies fill: balances, points, packages and VIP data. Kept in
 * the entity store under its uid.
 */
public class User {

    /**
     * Every field is text as the server sent it; balances, points and counts are not converted to
     * numbers here.
     */
    private String uid;
    private String pwd;
    private String phone;
    private String answerPhone;
    private String packageId;
    private String balance;
    private String mbalance;
    private String point;
    private String packageSum;
    private String packageminute;
    private String amount;
    private String wallet;
    private String unit;
    private String hasGift;
    private String vip;
    private String viplimit;
    private String limitmsg;
    private String vipnum;
    /**
     * Stored and returned as given; nothing here compares it with ContactBackup CRCs.
     */
    private String contactbackupver;
    /**
     * Kept as a single string; nothing here splits it into MyPackage objects.
     */
    private String myPackage;

    /** The account that is stored in the settings; a blank row while its data is not stored. */
    public static User getFromDB() {
        // The key is AppConfig.getUid(), which is "" when no one is logged in, so that case looks
        // up an empty id.
        User user = App.DatabaseDao.findById(AppConfig.getUid(), User.class);
        if (user == null) {
            // The blank row carries only the stored uid and vip "0", every other field is null,
            // and this method does not save it.
            user = new User();
            user.uid = AppConfig.getUid();
            user.vip = "0";
        }
        return user;
    }

    /**
     * The context is not used; the answer is just whether AppConfig holds a non-empty uid.
     */
    public static boolean isNoLogin(Context context) {
        return !AppConfig.isLoggedIn();
    }

    /** Opens the login screen. */
    public static void login(Context context) {
        // The context is ignored here and in registerManu; App.navigator decides how the screen
        // opens.
        App.navigator.startLogin();
    }

    /** Opens the registration with a phone number. */
    public static void registerManu(Context context) {
        App.navigator.startRegister();
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getPwd() {
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAnswerPhone() {
        return answerPhone;
    }

    public void setAnswerPhone(String answerPhone) {
        this.answerPhone = answerPhone;
    }

    public String getPackageId() {
        return packageId;
    }

    public void setPackageId(String packageId) {
        this.packageId = packageId;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getMbalance() {
        return mbalance;
    }

    public void setMbalance(String mbalance) {
        this.mbalance = mbalance;
    }

    public String getPoint() {
        return point;
    }

    public void setPoint(String point) {
        this.point = point;
    }

    public String getPackageSum() {
        return packageSum;
    }

    public void setPackageSum(String packageSum) {
        this.packageSum = packageSum;
    }

    public void setPackageminute(String packageminute) {
        this.packageminute = packageminute;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getWallet() {
        return wallet;
    }

    public void setWallet(String wallet) {
        this.wallet = wallet;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setHasGift(String hasGift) {
        this.hasGift = hasGift;
    }

    public String getVip() {
        return vip;
    }

    public void setVip(String vip) {
        this.vip = vip;
    }

    public void setViplimit(String viplimit) {
        this.viplimit = viplimit;
    }

    public String getLimitmsg() {
        return limitmsg;
    }

    public void setLimitmsg(String limitmsg) {
        this.limitmsg = limitmsg;
    }

    public String getVipnum() {
        return vipnum;
    }

    public void setVipnum(String vipnum) {
        this.vipnum = vipnum;
    }

    public String getContactbackupver() {
        return contactbackupver;
    }

    public void setContactbackupver(String contactbackupver) {
        this.contactbackupver = contactbackupver;
    }

    public String getMyPackage() {
        return myPackage;
    }

    public void setMyPackage(String myPackage) {
        this.myPackage = myPackage;
    }
}
