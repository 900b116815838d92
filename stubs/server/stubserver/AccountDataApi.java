// Stand-in for the app's own server: what an account holds besides its login. Packages
// (package/get, package/get/sqt001, package/cancel), VIP (vip/detail, vipnum/add), gift tasks
// (task/detail, task/gift/get), gift packages (gift/list, gift/buy), the golden egg (activity/egg/get, activity/egg/open), the message
// centre (message/log, /detail, /send, /asread), contacts backup (contacts/ver, /get, /update)
// and weather/get.
package stubserver;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.zip.CRC32;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import stubserver.State.Account;
import stubserver.State.Msg;
import stubserver.State.Pkg;
import stubserver.StubServer.ApiError;
import stubserver.StubServer.Call;
import stubserver.StubServer.Endpoint;

final class AccountDataApi {
    private AccountDataApi() {}

    static void register(Map<String, Endpoint> r) {
        r.put("package/get", AccountDataApi::packages);
        r.put("package/get/sqt001", AccountDataApi::packagesSqt);
        r.put("package/cancel", AccountDataApi::packageCancel);
        r.put("vip/detail", AccountDataApi::vipDetail);
        r.put("vipnum/add", AccountDataApi::vipnumAdd);
        r.put("task/detail", AccountDataApi::taskDetail);
        r.put("task/gift/get", AccountDataApi::giftGet);
        r.put("gift/list", c -> gifts(c.account(), new JSONObject()));
        r.put("gift/buy", AccountDataApi::giftBuy);
        r.put("activity/egg/get", c -> egg(c, c.account(), null));
        r.put("activity/egg/open", AccountDataApi::eggOpen);
        r.put("message/log", AccountDataApi::messageLog);
        r.put("message/detail", AccountDataApi::messageDetail);
        r.put("message/send", AccountDataApi::messageSend);
        r.put("message/asread", AccountDataApi::messageAsRead);
        r.put("contacts/ver", AccountDataApi::contactsVer);
        r.put("contacts/get", AccountDataApi::contactsGet);
        r.put("contacts/update", AccountDataApi::contactsUpdate);
        r.put("weather/get", AccountDataApi::weather);
    }

    // ---- packages ----
    static boolean active(Pkg p) { return !p.end.isBefore(LocalDate.now()) && p.minutesLeft > 0; }

    static boolean ending(Pkg p) { return !p.end.isAfter(LocalDate.now().plusDays(7)); }

    static JSONObject packages(Call c) throws JSONException {
        JSONArray list = new JSONArray();
        for (Pkg p : c.account().packages) {
            list.put(new JSONObject().put("pid", p.pid).put("pname", p.name)
                    .put("pbalance", String.valueOf(p.minutesLeft)).put("rbalance", "0")
                    .put("mbalance", String.valueOf(p.minutesLeft)).put("enddate", p.end.atTime(23, 59, 59).format(State.TIME))
                    .put("pinfo", p.info).put("url", c.state.img(p.colour)).put("isactive", active(p) ? "1" : "0")
                    .put("renew", ending(p) ? "1" : "0").put("pmoney", State.money(p.price)));
        }
        return new JSONObject().put("package", list);
    }

    static JSONObject packagesSqt(Call c) throws JSONException {
        JSONArray list = new JSONArray();
        for (Pkg p : c.account().packages) {
            list.put(new JSONObject().put("pid", p.pid).put("pname", p.name)
                    .put("pbalance", String.valueOf(p.minutesLeft)).put("enddate", p.end.format(State.DAY))
                    .put("link", giftFor(c.account(), p) != null ? "1" : ending(p) ? "2" : "0").put("ext_max", "12"));
        }
        return new JSONObject().put("package", list);
    }

    static JSONObject packageCancel(Call c) throws JSONException {
        Account a = c.account();
        String pid = c.need("pid");
        for (Pkg p : a.packages) {
            if (p.pid.equals(pid)) {
                a.packages.remove(p);
                if (pid.equals(a.packageId)) a.packageId = "0";
                return new JSONObject().put("msg", "已取消套餐：" + p.name);
            }
        }
        throw new ApiError("1401", "套餐不存在", "没有找到这个套餐");
    }

    // ---- VIP ----
    static final long[] VIP_MONTH = {0, 1000, 2000, 3000};   // cents per month for VIP1..3

    static JSONObject vipDetail(Call c) throws JSONException {
        Account a = c.account();
        int level = c.state.vipLevel(a);
        int grade = Math.max(1, Math.abs(level));
        JSONArray describe = new JSONArray();
        String[] rights = {"", "亲情号码1个、专属头像", "亲情号码2个、专属主题", "亲情号码3个、通话9折"};
        for (int g = 1; g <= 3; g++) {
            describe.put(new JSONObject().put("title", "VIP" + g).put("body", rights[g])
                    .put("attr", State.money(VIP_MONTH[g]) + "元/月"));
        }
        JSONArray renew = new JSONArray();
        for (int m : new int[] {1, 3, 6, 12}) renew.put(State.money(VIP_MONTH[grade] * m));
        JSONArray upgrade = new JSONArray();
        // A level at or below the one in force costs nothing (the client then refuses it).
        for (int g = 1; g <= 3; g++) upgrade.put(State.money(g <= level ? 0 : VIP_MONTH[g]));
        String title = level > 0 ? "<b>VIP" + level + "</b> 有效期至 " + a.vipUntil.format(State.DAY)
                : level < 0 ? "<b>VIP" + -level + "</b> 已过期" : "<b>您还不是VIP</b>";
        return new JSONObject().put("title", title).put("describe", describe).put("level", String.valueOf(level))
                .put("btname", level > 0 ? "续费VIP" : "开通VIP")
                .put("btjump", level > 0 ? "ejump://activity.vip.extend" : "ejump://activity.vip.update")
                .put("renew", new JSONObject().put("need", renew).put("readme", "按VIP" + grade + "续费1、3、6、12个月"))
                .put("upgrade", new JSONObject().put("need", upgrade).put("readme", "<font color=\"#e60012\">VIP1至VIP3每月价格</font>"))
                .put("vip", c.state.vipJson(a));
    }

    static JSONObject vipnumAdd(Call c) throws JSONException {
        Account a = c.account();
        JSONArray in = c.param.optJSONArray("num");
        List<String> nums = new ArrayList<>();
        for (int i = 0; in != null && i < in.length(); i++) {
            String n = in.optString(i, "").trim();
            if (!n.isEmpty()) nums.add(AccountApi.phone(n));
        }
        // The numbers are added to those set before; VIP level n allows n numbers.
        int level = c.state.vipLevel(a);
        if (level <= 0) throw new ApiError("1602", "不是VIP", "开通VIP后才能设置亲情号码");
        List<String> all = new ArrayList<>(a.vipnums);
        for (String n : nums) if (!all.contains(n)) all.add(n);
        if (all.size() > level) throw new ApiError("1601", "号码过多", "VIP" + level + "最多设置" + level + "个亲情号码");
        a.vipnums.clear();
        a.vipnums.addAll(all);
        return new JSONObject().put("msg", "亲情号码已保存").put("num", new JSONArray(a.vipnums));
    }

    // ---- gift tasks ----
    static JSONObject taskDetail(Call c) throws JSONException {
        Account a = c.account();
        JSONArray ids = c.param.optJSONArray("taskids");
        JSONArray list = new JSONArray();
        for (int i = 0; ids != null && i < ids.length(); i++) {
            State.Task t = c.state.task(ids.optString(i));
            if (t == null) continue;
            list.put(new JSONObject().put("id", t.id).put("title", t.title).put("gift", t.gift)
                    .put("status", c.state.taskStatus(a, t)).put("content", t.content).put("description", t.description));
        }
        return new JSONObject().put("list", list);
    }

    static JSONObject giftGet(Call c) throws JSONException {
        Account a = c.account();
        State.Task t = c.state.task(c.need("taskid"));
        if (t == null) throw new ApiError("1701", "任务不存在", "没有这个任务");
        String status = c.state.taskStatus(a, t);
        if ("2".equals(status)) throw new ApiError("1111", "已领取", "该礼包已经领取过了");
        if (!"1".equals(status)) throw new ApiError("1111", "任务未完成", "请先完成任务：" + t.description);
        a.claimedTasks.add(t.id);
        a.points += t.points;
        a.gift += t.cents;
        return new JSONObject().put("title", t.title).put("msg", "领取成功：" + t.gift);
    }

    // ---- gift packages: minutes for a package, claimed by name ----
    static State.Gift giftFor(Account a, Pkg p) {
        for (State.Gift g : a.gifts) if (State.open(g) && g.pid.equals(p.pid)) return g;
        return null;
    }

    /** The gift list (v "true" while it can be claimed) and a hint, put into o. */
    static JSONObject gifts(Account a, JSONObject o) throws JSONException {
        JSONArray list = new JSONArray();
        boolean closed = false;
        for (State.Gift g : a.gifts) {
            list.put(new JSONObject().put("v", String.valueOf(State.open(g))).put("s", g.name)
                    .put("e", g.until.format(State.DAY)));
            closed |= !State.open(g);
        }
        return o.put("gift", list).put("hint", closed ? "已领取或已过期的礼包" : "");
    }

    static JSONObject giftBuy(Call c) throws JSONException {
        Account a = c.account();
        String name = c.need("name");
        State.Gift gift = null;
        for (State.Gift g : a.gifts) if (g.name.equals(name) && (gift == null || State.open(g))) gift = g;
        if (gift == null) throw new ApiError("1112", "礼包不存在", "没有找到这个礼包");
        if (gift.claimed) throw new ApiError("1111", "已领取", "该礼包已经领取过了");
        if (!State.open(gift)) throw new ApiError("1111", "已过期", "该礼包已过期");
        Pkg p = null;
        for (Pkg q : a.packages) if (q.pid.equals(gift.pid)) p = q;
        if (p == null) p = c.state.addPackage(a, gift.name, 0, 30, 0, "领取的赠送通话", "27ae60");
        p.minutesTotal += gift.minutes;
        p.minutesLeft += gift.minutes;
        gift.claimed = true;
        return gifts(a, new JSONObject().put("msg", "领取成功：" + p.name + "增加" + gift.minutes + "分钟"));
    }

    // ---- golden egg ----
    static JSONObject egg(Call c, Account a, String msg) throws JSONException {
        c.state.eggNewDay(a);
        JSONObject o = new JSONObject().put("freetimes", "今日免费" + a.eggFree + "次")
                .put("integral", "积分：" + a.points + "(" + a.points / c.state.eggCost + "次)")
                .put("rule", c.state.eggRule()).put("last", a.eggLast.isEmpty() ? "暂无" : a.eggLast);
        return msg == null ? o : o.put("msg", msg).put("point", String.valueOf(a.points));
    }

    static JSONObject eggOpen(Call c) throws JSONException {
        Account a = c.account();
        State s = c.state;
        s.eggNewDay(a);
        if (a.eggFree > 0) a.eggFree--;
        else if (a.points >= s.eggCost) a.points -= s.eggCost;
        else throw new ApiError("1106", "积分不足", "免费次数已用完，积分不足" + s.eggCost + "，快去赚取积分吧");
        Object[] prize = s.eggPrizes.get(a.eggOpens++ % s.eggPrizes.size());
        int n = (Integer) prize[1];
        switch ((String) prize[0]) {
            case "points": a.points += n; break;
            case "cents": a.gift += n; break;
            case "turn": a.eggFree += n; break;
            default: break;
        }
        a.eggLast = (String) prize[2];
        return egg(c, a, "none".equals(prize[0]) ? "谢谢参与，再接再厉" : "恭喜获得" + prize[2]);
    }

    // ---- messages ----
    static Msg message(Call c, Account a, String id) {
        for (Msg m : c.state.messages) if (m.id.equals(id) && m.owner.equals(a.uid)) return m;
        throw new ApiError("1501", "消息不存在", "没有找到这条消息");
    }

    static String party(Msg m) { return m.from.equals(m.owner) ? m.to : m.from; }

    static JSONObject messageLog(Call c) throws JSONException {
        Account a = c.account();
        // An empty msgid asks for the account's whole log; a message id for its conversation.
        String msgid = c.str("msgid");
        Msg first = msgid.isEmpty() ? null : message(c, a, msgid);
        JSONArray content = new JSONArray();
        for (Msg m : c.state.messages) {
            if (!m.owner.equals(a.uid) || first != null && !party(m).equals(party(first))) continue;
            content.put(new JSONObject().put("i", m.id).put("t", m.type).put("h", m.title).put("b", m.body)
                    .put("w", m.time.format(State.TIME)).put("e", m.note).put("r", m.read ? "1" : "0")
                    .put("from", m.from).put("to", m.to));
        }
        return new JSONObject().put("content", content);
    }

    static JSONObject messageDetail(Call c) throws JSONException {
        Msg m = message(c, c.account(), c.need("id"));
        m.read = true;
        return new JSONObject().put("text", m.type).put("detail", m.body);
    }

    static JSONObject messageSend(Call c) throws JSONException {
        Account a = c.account();
        Msg m = new Msg();
        m.id = c.state.nextId("");
        m.owner = a.uid;
        m.from = a.uid;
        m.to = c.str("to").isEmpty() ? "service" : c.str("to");
        m.title = c.str("title");
        m.body = c.need("msg");
        m.read = true;
        c.state.messages.add(m);
        return new JSONObject().put("id", m.id);
    }

    static JSONObject messageAsRead(Call c) throws JSONException {
        Account a = c.account();
        JSONArray ids = c.param.optJSONArray("msgid");
        int n = 0;
        for (int i = 0; ids != null && i < ids.length(); i++) {
            for (Msg m : c.state.messages) {
                if (m.owner.equals(a.uid) && m.id.equals(ids.optString(i)) && !m.read) { m.read = true; n++; }
            }
        }
        return new JSONObject().put("count", String.valueOf(n));
    }

    // ---- contacts backup ----
    static String crc(JSONObject item) {
        String given = item.optString("crc", "");
        if (!given.isEmpty()) return given;
        CRC32 crc = new CRC32();
        crc.update((item.optString("name") + "|" + item.optString("number")).getBytes(java.nio.charset.StandardCharsets.UTF_8));
        return Long.toHexString(crc.getValue());
    }

    static JSONObject contactsVer(Call c) throws JSONException {
        Account a = c.account();
        JSONObject o = new JSONObject().put("changed", String.valueOf(a.contactsVer).equals(c.str("ver")) ? "0" : "1");
        if (a.contactsVer == 0) return o;
        JSONArray detail = new JSONArray();
        for (int v = a.contactsVer; v >= 1; v--) {
            if (!a.contactVersions.containsKey(v)) continue;
            detail.put(new JSONObject().put("ver", String.valueOf(v)).put("time", a.contactTimes.get(v))
                    .put("count", String.valueOf(a.contactVersions.get(v).size())));
        }
        return o.put("detail", detail).put("ver", String.valueOf(a.contactsVer));
    }

    static JSONObject contactsGet(Call c) throws JSONException {
        Account a = c.account();
        JSONArray vers = c.param.optJSONArray("cvers");
        int ver = a.contactsVer;
        for (int i = 0; vers != null && i < vers.length(); i++) {
            int v = vers.optInt(i, -1);
            if (a.contactVersions.containsKey(v)) ver = v;
        }
        List<JSONObject> items = ver == 0 ? new ArrayList<>() : a.contactVersions.get(ver);
        return new JSONObject().put("ver", String.valueOf(ver)).put("contacts", new JSONArray(items));
    }

    static JSONObject contactsUpdate(Call c) throws JSONException {
        Account a = c.account();
        JSONArray add = c.param.optJSONArray("add"), del = c.param.optJSONArray("del");
        int added = 0, removed = 0;
        for (int i = 0; add != null && i < add.length(); i++) {
            JSONObject item = add.optJSONObject(i);
            if (item == null) continue;
            String crc = crc(item);
            JSONObject copy = new JSONObject().put("name", item.optString("name")).put("number", item.optString("number")).put("crc", crc);
            if (a.contacts.put(crc, copy) == null) added++;
        }
        for (int i = 0; del != null && i < del.length(); i++) if (a.contacts.remove(del.optString(i)) != null) removed++;
        a.contactsVer++;
        a.contactVersions.put(a.contactsVer, new ArrayList<>(a.contacts.values()));
        a.contactTimes.put(a.contactsVer, LocalDateTime.now().format(State.TIME));
        return new JSONObject().put("ver", String.valueOf(a.contactsVer)).put("added", String.valueOf(added))
                .put("deleted", String.valueOf(removed)).put("count", String.valueOf(a.contacts.size()));
    }

    // ---- weather: the city follows from the phone number, the values from city and date ----
    static final String[][] CITIES = {
        {"北京", "北京", "12"}, {"上海", "上海", "17"}, {"广东", "广州", "22"},
        {"四川", "成都", "16"}, {"湖北", "武汉", "17"}, {"黑龙江", "哈尔滨", "5"},
    };

    static JSONObject weather(Call c) throws JSONException {
        String phone = c.str("phone");
        int h = 0;
        for (char ch : phone.toCharArray()) h = h * 31 + ch;
        String[] city = CITIES[Math.floorMod(h, CITIES.length)];
        LocalDate today = LocalDate.now();
        int base = Integer.parseInt(city[2]);
        JSONObject o = new JSONObject().put("country", "中国").put("province", city[0]).put("city", city[1])
                .put("day", today.format(State.DAY)).put("unit", "°C");
        for (int d = 0; d < 4; d++) {
            LocalDate day = today.plusDays(d);
            int season = (int) Math.round(10 * Math.cos(2 * Math.PI * (day.getDayOfYear() - 200) / 365.0));
            int low = base + season - 4 + Math.floorMod(day.getDayOfMonth() * 7 + h, 3);
            int high = low + 6 + Math.floorMod(day.getDayOfMonth() + h, 4);
            int code = 1 + Math.floorMod(day.getDayOfYear() * 13 + city[1].hashCode(), 22);
            o.put("day" + (d + 1), new JSONObject().put("code", String.valueOf(code))
                    .put("highest", String.valueOf(high)).put("lowest", String.valueOf(low)));
            if (d == 0) o.put("now", String.valueOf(low + (high - low) * Math.min(LocalDateTime.now().getHour(), 14) / 14));
        }
        return o;
    }
}
