/*
 * Drives the app's own request classes against a stub server that is started fresh for each test.
 * Each test checks what the request writes to the phone (AppConfig, the stored User, the database,
 * App.RequestParams) and what the server's State objects hold afterwards. Most tests use
 * Heard.send, which blocks until onFinish and then reads the named callback calls. The call-error
 * and find-password parse tests skip the network: they attach a Heard and hand a JSON reply
 * straight to the request.
 */
package net.ot24.et.logic.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.provider.CallLog;
import android.provider.ContactsContract;

import java.util.LinkedHashMap;
import java.util.List;

import net.ot24.et.App;
import net.ot24.et.EtCore;
import net.ot24.et.Tests;
import net.ot24.et.logic.call.model.CallItem;
import net.ot24.et.logic.call.model.CallState;
import net.ot24.et.logic.db.AppConfig;
import net.ot24.et.logic.entity.ContactBackup;
import net.ot24.et.logic.entity.MsgSend;
import net.ot24.et.logic.entity.User;
import net.ot24.et.sqtlib.net.FindPwdCallback;
import net.ot24.et.sqtlib.net.FindPwdRequest;
import net.ot24.mwall.entity.AppInfo;
import net.ot24.mwall.entity.TopItem;
import net.ot24.mwall.request.ListCallback;
import net.ot24.mwall.request.ListRequest;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.provider.PhoneDataProvider;
import stubserver.State;
import stubserver.StubServer;

/**
 * Each endpoint group of the server stand-in, driven through the app's own request classes:
 * what the request keeps on the phone and what the stand-in's state holds afterwards.
 */
@RunWith(RobolectricTestRunner.class)
public class RequestTest {

    /**
     * Per-test server; assertions read its state() objects, which the server changes in place.
     */
    private StubServer server;
    private Application app;

    @Before
    public void setUp() {
        server = Tests.startServer();
        Tests.resetMemory();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Creates the account with a balance in cents and logs the app in as it; 1234 cents later
     * shows as "12.34".
     */
    private State.Account login(long cents) {
        State.Account a = server.state().createAccount("13700000001", "123456");
        a.balance = cents;
        Tests.loginAs(server, a.uid);
        return a;
    }

    @Test
    public void accountsRegisterWithAnSmsCodeBindChangePasswordAndMigrate() {
        String phone = "13811112222";
        Heard manu = Heard.send(new RegManuTask(app, "CN", phone), RegManuCallback.class);
        // Only the second argument of onRegManuResult is checked; this first step does not log in.
        assertEquals("0", manu.get("onRegManuResult")[1]);
        assertFalse(AppConfig.isLoggedIn());
        // lastCodeTo gives the code the server recorded as sent to that number, as a user would
        // type it; only this verify step logs in and stores the uid and password.
        Heard.send(new RegVerifyTask(app, "CN", phone, server.lastCodeTo(phone)), RegVerifyCallback.class)
                .get("onRegVerifyResult");
        assertEquals("0", App.RequestParams.get("verify"));
        State.Account a = server.state().accountByPhone(phone);
        assertEquals(a.uid, AppConfig.getUid());
        assertEquals(a.pwd, AppConfig.getPwd());
        assertEquals(phone, User.getFromDB().getPhone());

        // The server applies the new password to the same account object, so a.pwd reads it
        // directly.
        Heard.send(new ChangePwdTask(app, a.pwd, "654321", false), ChangePwdCallback.class).get("onPwdChanged");
        assertEquals("654321", a.pwd);

        String mobile = "13833334444";
        // Binding takes two steps like registration: the SMS request, then the bind carrying the
        // code sent to the new mobile. Afterwards both the server account and the stored user hold
        // it.
        Heard.send(new BindSmsRequest(app, "CN", a.uid, "654321", mobile), BindSmsCallback.class).get("showMessage");
        Heard.send(new BindSqt001Request(app, "CN", a.uid, "654321", mobile, server.lastCodeTo(mobile)),
                BindSqt001Callback.class).get("showMessage");
        assertEquals(mobile, a.phone);
        assertEquals(mobile, User.getFromDB().getPhone());

        // An account with an empty phone and 300 cents migrates into the logged-in one; its
        // balance ends on a, and old records where it went.
        State.Account old = server.state().createAccount("", "111111");
        old.balance = 300;
        Heard.send(new MigrateRequest(app, old.uid, "111111", false), MigrateCallback.class).get("showMessage");
        assertEquals(300, a.balance);
        assertEquals(a.uid, old.migratedTo);
    }

    @Test
    public void accountDataFlowsIntoTheStoredUser() {
        // The same provider class serves both authorities, so the contact upload and call-log
        // reads find content.
        Robolectric.setupContentProvider(PhoneDataProvider.class, ContactsContract.AUTHORITY);
        Robolectric.setupContentProvider(PhoneDataProvider.class, CallLog.AUTHORITY);
        State.Account a = login(1234);
        a.vipGrade = 2;
        a.vipUntil = java.time.LocalDate.now().plusDays(9);

        Heard.send(new UserInfoTask(app, false), UserInfoCallback.class).get("onUserInfoUpdated");
        User u = User.getFromDB();
        // 1234 cents become "12.34"; the unit and package sum come from the server's reply.
        assertEquals("12.34", u.getBalance());
        assertEquals("分钟", u.getUnit());
        assertEquals("30", u.getPackageSum());

        Heard.send(new VipNumAddRequest(app, new String[] { "13900000002", "02087654321" }, false),
                VipNumAddCallback.class).get("onVipNumAdded");
        assertEquals(List.of("13900000002", "02087654321"), a.vipnums);
        // Each stored VIP number is followed by ";", so two numbers give "a;b;".
        assertEquals("13900000002;02087654321;", User.getFromDB().getVipnum());

        Heard egg = Heard.send(new EggOpenRequest(app), EggOpenCallback.class);
        assertEquals("恭喜获得10积分", egg.get("showEggStatus")[0]);
        // Opening the egg uses up eggFree and, as its message says, adds 10 points, so the stored
        // total reads "60".
        assertEquals(0, a.eggFree);
        assertEquals("60", User.getFromDB().getPoint());

        Heard.send(new PackageGetRequest(app), PackageGetCallback.class).get("onDone");
        assertTrue(User.getFromDB().getMyPackage().contains(a.packages.get(0).pid));

        PhoneDataProvider.addContact(app.getContentResolver(), "王五", "13711112222");
        Heard.send(new ContactsUpdateRequest(app, null, null), ContactsUpdateCallback.class)
                .get("onContactsUpdated");
        assertEquals(1, a.contacts.size());
        // After the first upload of one contact, the stored backup version is "1" and one
        // ContactBackup row exists.
        assertEquals("1", User.getFromDB().getContactbackupver());
        assertEquals(1, App.DatabaseDao.findAll(ContactBackup.class).size());

        Heard.send(new MessageSendRequest(app, new MsgSend(a.uid, "service", "问题", "怎么充值"), false),
                MessageSendCallback.class).get("onDone");
        // The newest message is the last entry in the server's list.
        assertEquals("怎么充值", server.state().messages.get(server.state().messages.size() - 1).body);
    }

    @Test
    public void shopBuysAgainstTheBalance() {
        State.Account a = login(600);
        // 600 cents minus the package leaves 100, so product 101 costs 500 here. The second
        // purchase then fails with 1302 and leaves the balance unchanged.
        Heard ok = Heard.send(new MallBuyRequest(app, "101", "test"), MallBuyCallback.class);
        assertTrue(((String) ok.get("showMessage")[0]).contains("60分钟通话包"));
        assertEquals(100, a.balance);
        // The account's existing package plus the bought one.
        assertEquals(2, a.packages.size());

        Heard poor = Heard.send(new MallBuyRequest(app, "101", "test"), MallBuyCallback.class);
        assertEquals("1302", poor.get("onError")[0]);
        assertEquals("余额不足", poor.get("onError")[1]);
        assertEquals(100, a.balance);
    }

    @Test
    public void pstnCallStatesAndCost() {
        State.Account a = login(0);
        LinkedHashMap<String, CallItem> calls = new LinkedHashMap<>();
        calls.put("13912345678", new CallItem("13912345678", "甲"));
        calls.put("0201234567", new CallItem("0201234567", "乙"));
        calls.put("110", new CallItem("110", "丙"));
        // One callback request for three numbers: a mobile, a fixed line, and "110", which the
        // reply marks as an error.
        Heard placed = Heard.send(new PstnCallRequest(app, 0, calls, "callback", "dial"), PstnCallCallback.class);
        assertNotNull(placed.get("onCallStarted")[0]);
        // callback leg 0.05 + mobile 0.10 + fixed line 0.12; the refused number costs nothing
        assertEquals(0.27, (Double) placed.get("onCallStarted")[1], 1e-9);
        CallItem mobile = calls.get("13912345678");
        // The request updates each CallItem of the passed map in place from the reply.
        assertEquals(CallState.call, mobile.getState());
        assertEquals("回拨成功，请注意接听来电", mobile.getStatus());
        assertEquals(CallState.err, calls.get("110").getState());
        assertEquals("号码有误", calls.get("110").getStatus());

        // With no packages and no gift left, the server asks for a payment choice instead of
        // placing the call: onAsk fires and the item keeps a null state. Resending with
        // setPayment("1") then places the call.
        a.packages.clear();
        a.gift = 0;
        LinkedHashMap<String, CallItem> more = new LinkedHashMap<>();
        more.put("13912345678", new CallItem("13912345678", "甲"));
        Heard ask = Heard.send(new PstnCallRequest(app, 0, more, "callback", "dial"), PstnCallCallback.class);
        assertNotNull(ask.get("onAsk"));
        assertNull(more.get("13912345678").getState());
        Heard.send(new PstnCallRequest(app, 0, more, "callback", "dial").setPayment("1"), PstnCallCallback.class)
                .get("onCallStarted");
        assertEquals(CallState.call, more.get("13912345678").getState());

        // Direct SIP dial: the valid number gets the direct-dial status, and "12" is refused like
        // "110".
        LinkedHashMap<String, CallItem> sip = new LinkedHashMap<>();
        sip.put("13912345678", new CallItem("13912345678", "甲"));
        sip.put("12", new CallItem("12", "丁"));
        Heard.send(new SipCallRequest(app, 0, sip, "direct", "dial").setPayment("1"), SipCallCallback.class)
                .get("onCallStarted");
        assertEquals("直拨接通中", sip.get("13912345678").getStatus());
        assertEquals("号码有误", sip.get("12").getStatus());
    }

    @Test
    public void aSipNumberErrorFailsThatCall() throws Exception {
        LinkedHashMap<String, CallItem> sip = new LinkedHashMap<>();
        sip.put("12", new CallItem("12", "丁"));
        SipCallRequest request = new SipCallRequest(app, 0, sip, "direct", "dial");
        Heard heard = Heard.attach(request, SipCallCallback.class);
        // org.json's lenient parser accepts the single quotes and unquoted keys. The called
        // entry's state makes that item an error while onCallStarted still fires.
        request.handleResponse(new JSONObject(
                "{isask:0, package:'c1', caller:{rate:0}, called:[{phone:'12', state:'511', rate:0}]}"));
        heard.get("onCallStarted");
        assertEquals(CallState.err, sip.get("12").getState());
        assertEquals("号码有误", sip.get("12").getStatus());
    }

    @Test
    public void netcallFindsThePasswordThroughTheZipLibBody() {
        State.Account a = server.state().createAccount("13766667777", "246810");
        // A known number succeeds, and the code the server sends to it is the account's password.
        Heard found = Heard.send(new FindPwdRequest(app, "13766667777"), FindPwdCallback.class);
        assertNotNull(found.get("onFindPwdSuccess"));
        assertEquals(a.pwd, server.lastCodeTo("13766667777"));

        Heard unknown = Heard.send(new FindPwdRequest(app, "13700009999"), FindPwdCallback.class);
        // An unknown number reaches onError with "3" in its first two arguments and the reason
        // third.
        assertEquals("3", unknown.get("onError")[0]);
        assertEquals("3", unknown.get("onError")[1]);
        assertEquals("该号码未注册", unknown.get("onError")[2]);
    }

    @Test
    public void netcallHearsASuccessWithoutReasonAndEveryErrorCode() throws Exception {
        FindPwdRequest request = new FindPwdRequest(app, "13766667777");
        Heard heard = Heard.attach(request, FindPwdCallback.class);
        // parseResponse reads the ctx object: err "0" counts as success even without a reason
        // field, and err "4" passes its reason as onError's third argument.
        request.parseResponse(new JSONObject("{ctx:{err:'0'}}"));
        assertNotNull(heard.get("onFindPwdSuccess"));
        request.parseResponse(new JSONObject("{ctx:{err:'4', reason:'不支持的请求'}}"));
        assertEquals("不支持的请求", heard.get("onError")[2]);
    }

    @Test
    public void appWallListsItsAppsAndTopItems() {
        // the app's start gives the wall its store before the wall's first request
        Tests.waitUntil(() -> !server.state().wallDevices.isEmpty());
        // Page 1 loads four apps in the server's order and also stores them in EtCore.db under
        // pageNo 1. onListEnd follows, and every server top item ends up stored.
        Heard list = Heard.send(new ListRequest(app, 1, true), ListCallback.class);
        @SuppressWarnings("unchecked")
        List<AppInfo> apps = (List<AppInfo>) list.get("onListLoaded")[0];
        assertEquals(4, apps.size());
        assertEquals(server.state().wallApps.get(0).title, apps.get(0).getTitle());
        assertEquals(4, EtCore.db.findAllByWhere(AppInfo.class, "pageNo = 1").size());
        assertNotNull(list.get("onListEnd"));
        assertEquals(server.state().wallTop.size(), EtCore.db.findAll(TopItem.class).size());
    }
}
