// Stand-in for the app's own server: accounts. Registration (reg/option, reg/auto, reg/sms,
// reg/wap, reg/manu + reg/verify with an SMS code this server issues), login (login/hand,
// login/auto, login/auto/sqt001), binding a phone number (login/bind/req, login/bind/sqt001),
// passwords (pwd/find, pwd/change), migrate/migrate and the account summary (user/get,
// user/get/sqt001).
package stubserver;

import java.time.LocalDate;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import stubserver.State.Account;
import stubserver.StubServer.ApiError;
import stubserver.StubServer.Call;
import stubserver.StubServer.Endpoint;

final class AccountApi {
    private AccountApi() {}

    static void register(Map<String, Endpoint> r) {
        r.put("reg/option", AccountApi::regOption);
        r.put("reg/auto", AccountApi::regAuto);
        r.put("reg/sms", AccountApi::regByUuid);
        r.put("reg/wap", AccountApi::regByUuid);
        r.put("reg/manu", AccountApi::regManu);
        r.put("reg/verify", AccountApi::regVerify);
        r.put("login/hand", c -> login(c, c.need("account"), c.str("passwd")));
        r.put("login/auto/sqt001", c -> login(c, c.need("oldid"), c.str("passwd")));
        r.put("login/auto", c -> withUser(c.state, c.account(), "登录成功"));
        r.put("login/bind/req", AccountApi::bindReq);
        r.put("login/bind/sqt001", AccountApi::bindCode);
        r.put("pwd/find", AccountApi::pwdFind);
        r.put("pwd/change", AccountApi::pwdChange);
        r.put("migrate/migrate", AccountApi::migrate);
        r.put("user/get", AccountApi::userGet);
        r.put("user/get/sqt001", AccountApi::userGetSqt);
    }

    static JSONObject withUser(State s, Account a, String msg) throws JSONException {
        return new JSONObject().put("msg", msg).put("user", s.userJson(a));
    }

    /** A phone number as this server accepts it: 7 to 15 digits. */
    static String phone(String raw) {
        String p = raw.replaceAll("[\\s-]", "");
        if (p.startsWith("+86")) p = p.substring(3);
        if (!p.matches("\\d{7,15}")) throw new ApiError("1101", "号码错误", "请输入正确的手机号码");
        return p;
    }

    /** Issues a 6-digit code to phone (at most 5 per number) and "sends" it by SMS. */
    static String issueCode(State s, String key, String phone, String what) {
        int sent = s.codesSent.merge(phone, 1, Integer::sum);
        if (sent > 5) throw new ApiError("1108", "发送次数过多", "验证码发送次数已达上限，请联系客服");
        String code = s.digits(6);
        s.pendingCodes.put(key, code);
        s.sendSms(phone, code + "（" + what + "验证码），请勿告诉他人。", code);
        return code;
    }

    static void checkCode(State s, String key, String code) {
        String expected = s.pendingCodes.get(key);
        if (expected == null) throw new ApiError("1102", "验证码无效", "请先获取验证码");
        if (!expected.equals(code.trim())) throw new ApiError("1103", "验证码错误", "验证码错误，请重新输入");
        s.pendingCodes.remove(key);
    }

    /** The start: an account that is still valid is handed back as "upgrade"; otherwise the ways to register. */
    static JSONObject regOption(Call c) throws JSONException {
        JSONObject up = c.param.optJSONObject("upgrade");
        Account a = up == null ? null : c.state.account(up.optString("uid", ""));
        if (a != null && a.pwd.equals(up.optString("pwd", "")) && a.migratedTo == null) {
            return new JSONObject().put("msg", "欢迎回来").put("upgrade", c.state.userJson(a));
        }
        String safe = c.state.digits(8);
        return new JSONObject().put("msg", "请完成注册")
                .put("p", new JSONArray().put("wap").put("sms").put("auto"))
                .put("sms", new JSONObject().put("num", c.state.smsGateway).put("safe", safe)
                        .put("query", "3").put("wait", "10").put("check", new JSONArray().put("注册成功")))
                .put("wap", new JSONObject().put("url", c.state.baseUrl + "/reg/wap")
                        .put("retry", "2").put("query", "3").put("wait", "5"));
    }

    /** reg/sms and reg/wap: the operator would name the phone; here the device's uuid makes one account. */
    static JSONObject regByUuid(Call c) throws JSONException {
        String uuid = c.need("uuid");
        Account a = c.state.accountByUuid(uuid);
        if (a != null) return withUser(c.state, a, "欢迎回来");
        a = c.state.createAccount("", null);
        a.uuid = uuid;
        return withUser(c.state, a, "注册成功，您的账号是" + a.uid).put("register", "false");
    }

    static JSONObject regAuto(Call c) throws JSONException {
        String num = phone(c.need("num"));
        String uuid = c.str("uuid");
        Account a = c.state.accountByPhone(num);
        if (a != null) {
            if (!uuid.isEmpty() && uuid.equals(a.uuid)) return withUser(c.state, a, "欢迎回来");
            throw new ApiError("1104", "号码已注册", "该号码已注册，请直接登录");
        }
        a = c.state.createAccount(num, null);
        a.uuid = uuid;
        c.state.sendSms(num, "注册成功，您的账号" + a.uid + "，密码" + a.pwd, null);
        return withUser(c.state, a, "注册成功，您的账号是" + a.uid).put("register", "false");
    }

    /** Only the code goes out (by SMS); verify "0" sends the app to the code screen. No account
     * is handed over before reg/verify has checked the code. */
    static JSONObject regManu(Call c) throws JSONException {
        String num = phone(c.need("num"));
        issueCode(c.state, "reg:" + num, num, "注册");
        return new JSONObject().put("msg", "验证码已发送至" + num).put("verify", "0");
    }

    static JSONObject regVerify(Call c) throws JSONException {
        String num = phone(c.need("account"));
        checkCode(c.state, "reg:" + num, c.need("passwd"));
        Account a = c.state.accountByPhone(num);
        if (a != null) {
            return withUser(c.state, a, "验证成功，欢迎回来").put("verify", "0").put("register", "true");
        }
        // a new registration: the password goes out by SMS, and the app offers to move an old account
        a = c.state.createAccount(num, null);
        c.state.sendSms(num, "注册成功，您的账号" + a.uid + "，密码" + a.pwd, null);
        return withUser(c.state, a, "注册成功，您的账号是" + a.uid).put("verify", "0")
                .put("register", "false").put("migrate", "1");
    }

    static JSONObject login(Call c, String account, String pwd) throws JSONException {
        Account a = Call.check(c.state.lookup(account), pwd);
        return withUser(c.state, a, "登录成功");
    }

    /** The account being bound: param oldid/passwd when given, else the ctx account. */
    static Account bindAccount(Call c) {
        String old = c.str("oldid");
        return old.isEmpty() ? c.account() : Call.check(c.state.lookup(old), c.str("passwd"));
    }

    static JSONObject bindReq(Call c) throws JSONException {
        Account a = bindAccount(c);
        String mobile = phone(c.need("mobile"));
        Account other = c.state.accountByPhone(mobile);
        if (other != null && other != a) throw new ApiError("1104", "号码已绑定", "该号码已绑定其他账号");
        issueCode(c.state, "bind:" + a.uid + ":" + mobile, mobile, "绑定");
        return new JSONObject().put("msg", "验证码已发送至" + mobile);
    }

    static JSONObject bindCode(Call c) throws JSONException {
        Account a = bindAccount(c);
        String mobile = phone(c.need("mobile"));
        checkCode(c.state, "bind:" + a.uid + ":" + mobile, c.need("code"));
        a.phone = mobile;
        if (a.answerPhone.isEmpty()) a.answerPhone = mobile;
        return withUser(c.state, a, "绑定成功");
    }

    /** Finds the account by phone (or uid) and "sends" its password to the bound phone. */
    static Account sendPassword(State s, String num) {
        Account a = s.lookup(num.trim());
        if (a == null) throw new ApiError("301", "账号不存在", "该号码未注册");
        if (a.phone.isEmpty()) throw new ApiError("1101", "未绑定手机", "该账号未绑定手机号，无法找回密码");
        s.sendSms(a.phone, "您的账号" + a.uid + "的密码是：" + a.pwd, a.pwd);
        return a;
    }

    static JSONObject pwdFind(Call c) throws JSONException {
        Account a = sendPassword(c.state, c.need("num"));
        return new JSONObject().put("msg", "密码已通过短信发送至" + a.phone);
    }

    static JSONObject pwdChange(Call c) throws JSONException {
        Account a = c.account();
        if (!a.pwd.equals(c.str("old"))) throw new ApiError("1105", "原密码错误", "原密码不正确");
        String pwd = c.str("new");
        if (pwd.length() < 6 || pwd.length() > 16) throw new ApiError("1107", "密码格式错误", "新密码长度需为6到16位");
        a.pwd = pwd;
        return new JSONObject().put("msg", "密码修改成功");
    }

    /** Moves an old account's balance, gift, points and packages into the ctx account. */
    static JSONObject migrate(Call c) throws JSONException {
        Account to = c.account();
        Account from = Call.check(c.state.lookup(c.need("account")), c.str("passwd"));
        if (from == to) throw new ApiError("1109", "无法迁移", "不能迁移到当前账号");
        if (from.migratedTo != null) throw new ApiError("1110", "已迁移", "该账号已迁移到" + from.migratedTo);
        long money = from.balance + from.gift;
        to.balance += from.balance;
        to.gift += from.gift;
        to.points += from.points;
        to.packages.addAll(from.packages);
        int points = from.points;
        from.balance = from.gift = 0;
        from.points = 0;
        from.packages.clear();
        from.migratedTo = to.uid;
        return new JSONObject().put("msg", "迁移成功：转入" + State.money(money) + "元，" + points + "积分");
    }

    static JSONObject userGet(Call c) throws JSONException {
        Account a = c.account();
        int minutes = c.state.minutesLeft(a);
        return new JSONObject().put("balance", State.money(a.balance)).put("mbalance", String.valueOf(minutes))
                .put("point", String.valueOf(a.points)).put("sum", String.valueOf(minutes)).put("unit", "分钟")
                .put("pacageminute", String.valueOf(minutes)).put("amount", State.money(a.gift))
                .put("vip", c.state.vipJson(a));
    }

    static JSONObject userGetSqt(Call c) throws JSONException {
        Account a = c.account();
        boolean gift = false;
        for (State.Task t : c.state.tasks) gift |= "1".equals(c.state.taskStatus(a, t));
        boolean ending = false;
        for (State.Pkg p : a.packages) ending |= !p.end.isAfter(LocalDate.now().plusDays(7));
        return new JSONObject().put("amount", State.money(a.gift)).put("wallet", State.money(a.balance))
                .put("point", String.valueOf(a.points)).put("hasGift", gift ? "1" : "0")
                .put("hasEnd", ending ? "1" : "0").put("vip", c.state.vipJson(a));
    }
}
