// Stand-in for the app's own server: the data that server keeps (accounts, balances, packages,
// VIP, messages, contacts backups, gift tasks, golden egg, shop, themes, orders, SMS outbox, calls,
// app wall), as plain Java objects in memory. Seed data is only the starting state; every reply is
// computed from these objects. Tests read and change them through StubServer.state().
package stubserver;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class State {
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");

    // ---- plain data objects (public fields, so tests can read and seed them) ----
    public static final class Account {
        public String uid, pwd, phone = "", answerPhone = "", uuid = "", packageId = "0";
        public long balance, gift;          // cents: base account (wallet) and gift account
        public int points;
        public int vipGrade;                // 0 none, 1..3 bought level
        public LocalDate vipUntil;          // null = never VIP
        public final List<String> vipnums = new ArrayList<>();
        public final List<Pkg> packages = new ArrayList<>();
        public final List<Gift> gifts = new ArrayList<>();
        public final Set<String> claimedTasks = new LinkedHashSet<>();
        public int eggFree = 1, eggOpens, purchases;
        public LocalDate eggDay = LocalDate.now();
        public String eggLast = "";
        public int contactsVer;             // 0 = no backup yet
        public final Map<String, JSONObject> contacts = new LinkedHashMap<>();   // crc -> item
        public final Map<Integer, List<JSONObject>> contactVersions = new LinkedHashMap<>();
        public final Map<Integer, String> contactTimes = new LinkedHashMap<>();
        public String migratedTo;
        /** Left with the app by the account's reply: SMS senders/patterns to block (";"-separated),
         * and the balance below which the balance screen offers an SMS charge ("" for none). */
        public String smsBlockList = "", smsChargeBelow = "";
    }

    public static final class Pkg {
        public String pid, name, info, colour;
        public int minutesTotal, minutesLeft;
        public long price;
        public LocalDate end;
    }

    /** A gift of call minutes for one of the account's packages, to be claimed before it lapses. */
    public static final class Gift {
        public String name, pid;
        public int minutes;
        public LocalDate until;
        public boolean claimed;
    }

    public static final class Msg {
        public String id, owner, from, to, title, body, type = "1", note = "";
        public LocalDateTime time = LocalDateTime.now();
        public boolean read;
    }

    public static final class Order {
        public String id, type, uid, paykey = "", extend = "";
        public long amount;
        public boolean paid;
    }

    public static final class Card { public String num, pwd; public long amount; public boolean used; }

    public static final class ShopItem {
        public String id, section, name, info, kind, mark, colour;
        public long price;
        public int stock, value, days;      // value: minutes (package), grade (vip), points (points)
        public LocalDateTime end;
    }

    public static final class Theme {
        public String id, tab, type, name, colour;
        public int needVip;
    }

    public static final class Task {
        public String id, title, gift, content, description, rule;
        public int points;
        public long cents;
    }

    public static final class Sms { public String phone, text, code; public LocalDateTime time; }

    public static final class CallRecord {
        public String id, uid, kind, caller;
        public final Map<String, String> states = new LinkedHashMap<>();
    }

    public static final class WallApp {
        public int id, code;
        public String title, message, pack, size, ver, worth, colour;
        public int downloads;
    }

    public static final class WallDevice {
        public String uuid, imei, hash;
        public final Set<String> packs = new LinkedHashSet<>(), installed = new LinkedHashSet<>();
        public final List<String> events = new ArrayList<>();
    }

    // ---- the state itself ----
    String baseUrl = "http://localhost:8724";
    final Random random = new Random();
    private int nextUid = 10000001, seq = 1000;
    public final Map<String, Account> accounts = new LinkedHashMap<>();
    public final List<Sms> smsLog = new ArrayList<>();
    public final Map<String, String> pendingCodes = new LinkedHashMap<>(); // "reg:phone" / "bind:uid:phone"
    final Map<String, Integer> codesSent = new LinkedHashMap<>();
    public final List<Msg> messages = new ArrayList<>();
    public final Map<String, Order> orders = new LinkedHashMap<>();
    public final Map<String, Card> cards = new LinkedHashMap<>();
    public final List<ShopItem> shop = new ArrayList<>();
    public final List<Theme> themes = new ArrayList<>();
    public final List<Task> tasks = new ArrayList<>();
    public final List<CallRecord> calls = new ArrayList<>();
    public final Map<String, Double> rates = new LinkedHashMap<>();   // number prefix -> per minute
    public double callbackLegRate = 0.05;
    public String callbackLine = "02000000000", smsGateway = "10690000";
    public final List<WallApp> wallApps = new ArrayList<>();
    public final Map<String, WallDevice> wallDevices = new LinkedHashMap<>();
    public final List<String[]> wallTop = new ArrayList<>();          // title, colour, type, typevalue
    public int wallTopVer = 3;
    public int eggCost = 20;
    /** Egg prizes, won in turn: kind (points|cents|turn|none), amount, text. */
    public final List<Object[]> eggPrizes = new ArrayList<>();

    State() { seed(); }

    synchronized String nextId(String prefix) { return prefix + (++seq); }

    // ---- accounts ----
    public synchronized Account account(String uid) { return uid == null ? null : accounts.get(uid); }

    public synchronized Account accountByPhone(String phone) {
        if (phone == null || phone.isEmpty()) return null;
        for (Account a : accounts.values()) if (phone.equals(a.phone)) return a;
        return null;
    }

    /** By uid first, then by bound phone. */
    public synchronized Account lookup(String idOrPhone) {
        Account a = account(idOrPhone);
        return a != null ? a : accountByPhone(idOrPhone);
    }

    Account accountByUuid(String uuid) {
        for (Account a : accounts.values()) if (!uuid.isEmpty() && uuid.equals(a.uuid)) return a;
        return null;
    }

    /** A new account as registration makes it: a trial package, a gift, a welcome message. */
    public synchronized Account createAccount(String phone, String pwd) {
        Account a = new Account();
        a.uid = String.valueOf(nextUid++);
        a.pwd = pwd != null && !pwd.isEmpty() ? pwd : digits(6);
        a.phone = phone == null ? "" : phone;
        a.answerPhone = a.phone;
        a.gift = 100;
        a.points = 50;
        Pkg trial = addPackage(a, "新用户体验包", 30, 7, 0, "注册赠送的30分钟通话", "3c8dbc");
        addGift(a, trial, "新用户礼包60分钟", 60, 7);
        accounts.put(a.uid, a);
        Msg m = new Msg();
        m.id = nextId(""); m.owner = a.uid; m.from = "service"; m.to = a.uid;
        m.title = "欢迎使用";
        m.body = "您的账号是 " + a.uid + "，已赠送体验通话30分钟和1.00元话费。";
        messages.add(m);
        return a;
    }

    Pkg addPackage(Account a, String name, int minutes, int days, long price, String info, String colour) {
        Pkg p = new Pkg();
        p.pid = nextId("p"); p.name = name; p.info = info; p.colour = colour;
        p.minutesTotal = p.minutesLeft = minutes; p.price = price;
        p.end = LocalDate.now().plusDays(days);
        a.packages.add(p);
        return p;
    }

    /** A gift of minutes for package p that can be claimed for days days. */
    public synchronized Gift addGift(Account a, Pkg p, String name, int minutes, int days) {
        Gift g = new Gift();
        g.name = name; g.pid = p.pid; g.minutes = minutes; g.until = LocalDate.now().plusDays(days);
        a.gifts.add(g);
        return g;
    }

    /** Not yet claimed and not lapsed. */
    static boolean open(Gift g) { return !g.claimed && !g.until.isBefore(LocalDate.now()); }

    String digits(int n) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < n; i++) b.append((char) ('0' + random.nextInt(10)));
        return b.toString();
    }

    /** VIP level as the client reads it: 1..3 active, minus the level once lapsed, 0 never. */
    public int vipLevel(Account a) {
        if (a.vipGrade <= 0 || a.vipUntil == null) return 0;
        return a.vipUntil.isBefore(LocalDate.now()) ? -a.vipGrade : a.vipGrade;
    }

    int minutesLeft(Account a) {
        int m = 0;
        for (Pkg p : a.packages) if (!p.end.isBefore(LocalDate.now())) m += p.minutesLeft;
        return m;
    }

    static String money(long cents) {
        return (cents < 0 ? "-" : "") + Math.abs(cents) / 100 + "." + String.format("%02d", Math.abs(cents) % 100);
    }

    JSONObject vipJson(Account a) throws JSONException {
        return new JSONObject().put("grade", String.valueOf(vipLevel(a))).put("viplimit", "3")
                .put("limitmsg", a.vipUntil == null ? "" : "有效期至 " + a.vipUntil.format(DAY))
                .put("vipnum", new JSONArray(a.vipnums));
    }

    /** The "user" object of replies, keys as protocol.md lists them. */
    public synchronized JSONObject userJson(Account a) throws JSONException {
        StringBuilder nums = new StringBuilder();
        for (String n : a.vipnums) nums.append(n).append(';');
        int minutes = minutesLeft(a);
        JSONObject v = vipJson(a);
        return new JSONObject().put("uid", a.uid).put("pwd", a.pwd).put("phone", a.phone)
                .put("answerPhone", a.answerPhone).put("packageId", a.packageId)
                .put("balance", money(a.balance)).put("mbalance", String.valueOf(minutes))
                .put("point", String.valueOf(a.points)).put("packageSum", String.valueOf(minutes))
                .put("amount", money(a.gift)).put("wallet", money(a.balance)).put("unit", "分钟")
                .put("vip", v.getString("grade")).put("viplimit", v.getString("viplimit"))
                .put("limitmsg", v.getString("limitmsg")).put("vipnum", nums.toString())
                .put("config", new JSONObject().put("sms_block_list", a.smsBlockList))
                .put("smspay", new JSONArray().put(new JSONObject().put("id", "balance").put("type", "balance")
                        .put("condition", a.smsChargeBelow).put("action", "1")));
    }

    // ---- SMS outbox ----
    /** "Sends" an SMS: kept in the log, printed on one line. code may be null. */
    public synchronized Sms sendSms(String phone, String text, String code) {
        Sms s = new Sms();
        s.phone = phone; s.text = text; s.code = code; s.time = LocalDateTime.now();
        smsLog.add(s);
        System.out.println("[stub SMS to " + phone + "] " + text);
        return s;
    }

    public synchronized String lastSmsTo(String phone) {
        for (int i = smsLog.size() - 1; i >= 0; i--) if (smsLog.get(i).phone.equals(phone)) return smsLog.get(i).text;
        return null;
    }

    /** The code (or found password) carried by the latest such SMS to phone. */
    public synchronized String lastCodeTo(String phone) {
        for (int i = smsLog.size() - 1; i >= 0; i--) {
            Sms s = smsLog.get(i);
            if (s.phone.equals(phone) && s.code != null) return s.code;
        }
        return null;
    }

    // ---- tasks ----
    boolean taskDone(Account a, Task t) {
        switch (t.rule) {
            case "phone": return !a.phone.isEmpty();
            case "vipnum": return !a.vipnums.isEmpty();
            case "egg": return a.eggOpens > 0;
            case "shop": return a.purchases > 0;
            default: return false;
        }
    }

    /** "0" not done, "1" done and unclaimed, "2" claimed. */
    public synchronized String taskStatus(Account a, Task t) {
        return a.claimedTasks.contains(t.id) ? "2" : taskDone(a, t) ? "1" : "0";
    }

    Task task(String id) {
        for (Task t : tasks) if (t.id.equals(id)) return t;
        return null;
    }

    // ---- egg ----
    void eggNewDay(Account a) {
        if (!LocalDate.now().equals(a.eggDay)) {
            a.eggDay = LocalDate.now();
            if (a.eggFree < 1) a.eggFree = 1;
        }
    }

    String eggRule() {
        StringBuilder b = new StringBuilder("每天赠送1次免费砸蛋，之后每次消耗" + eggCost + "积分。奖品依次为：");
        for (Object[] p : eggPrizes) b.append(p[2]).append('；');
        return b.toString();
    }

    // ---- shop, themes, wall ----
    public synchronized ShopItem shopItem(String id) {
        for (ShopItem s : shop) if (s.id.equals(id)) return s;
        return null;
    }

    WallApp wallApp(String pack) {
        for (WallApp w : wallApps) if (w.pack.equals(pack)) return w;
        return null;
    }

    String img(String colour) { return baseUrl + "/files/img/" + colour + ".png"; }

    // ---- billing: only tests mark things paid ----
    public synchronized Order order(String id) { return orders.get(id); }

    Order newOrder(String type, Account a, long amount, String paykey, String extend) {
        Order o = new Order();
        o.id = nextId(type.toUpperCase().substring(0, 1) + LocalDate.now().format(DateTimeFormatter.BASIC_ISO_DATE));
        o.type = type; o.uid = a.uid; o.amount = amount;
        o.paykey = paykey == null ? "" : paykey; o.extend = extend == null ? "" : extend;
        orders.put(o.id, o);
        return o;
    }

    /** Test-only: the order is paid; its amount goes to the account's balance (and renews a package). */
    public synchronized boolean markPaid(String orderId) {
        Order o = orders.get(orderId);
        if (o == null || o.paid) return false;
        o.paid = true;
        credit(account(o.uid), o.amount, o.extend);
        return true;
    }

    /** Test-only: a prepaid card that pay/card will then accept once. */
    public synchronized void addValidCard(String num, String pwd, long cents) {
        Card c = new Card();
        c.num = num; c.pwd = pwd; c.amount = cents;
        cards.put(num, c);
    }

    void credit(Account a, long cents, String renewPid) {
        if (a == null) return;
        a.balance += cents;
        for (Pkg p : a.packages) if (p.pid.equals(renewPid)) p.end = p.end.plusDays(30);
    }

    // ---- seed ----
    private void seed() {
        rates.put("*", 0.0); rates.put("00", 1.20); rates.put("0", 0.12); rates.put("1", 0.10);
        rates.put("4", 0.15); rates.put("8", 0.15); rates.put("", 0.20);

        eggPrizes.add(new Object[] {"points", 10, "10积分"});
        eggPrizes.add(new Object[] {"none", 0, "谢谢参与"});
        eggPrizes.add(new Object[] {"cents", 50, "0.50元话费"});
        eggPrizes.add(new Object[] {"points", 30, "30积分"});
        eggPrizes.add(new Object[] {"turn", 1, "再砸一次"});
        eggPrizes.add(new Object[] {"none", 0, "谢谢参与"});

        item("101", "A", "60分钟通话包", "30天内可用60分钟", "package", 500, 100, 60, 30, 60, "热", "e67e22");
        item("102", "A", "200分钟通话包", "30天内可用200分钟", "package", 1500, 50, 200, 30, 60, "荐", "d35400");
        item("201", "B", "VIP1 月卡", "VIP1 会员30天", "vip", 1000, 999, 1, 30, 365, "VIP", "8e44ad");
        item("202", "B", "VIP2 月卡", "VIP2 会员30天", "vip", 2000, 999, 2, 30, 365, "VIP", "9b59b6");
        item("301", "C", "100积分", "立即到账100积分", "points", 100, 500, 100, 0, 90, "新", "27ae60");
        item("302", "C", "500分钟季度包（限量）", "90天内可用500分钟", "package", 3000, 3, 500, 90, 15, "限量", "c0392b");

        theme("a1", "A", "1", "蓝色头像", 0, "2980b9");
        theme("a2", "A", "1", "绿色头像", 0, "27ae60");
        theme("a3", "A", "1", "金色头像", 1, "f1c40f");
        theme("t0", "B", "3", "默认主题", 0, "ffffff");
        theme("t1", "B", "2", "海洋", 0, "1abc9c");
        theme("t2", "B", "2", "晚霞", 1, "e74c3c");
        theme("t3", "B", "2", "星空", 2, "2c3e50");

        task("t_bind", "绑定手机号", "100积分", "绑定手机号即可领取", "phone", 100, 0);
        task("t_vipnum", "设置亲情号码", "50积分", "设置至少一个亲情号码", "vipnum", 50, 0);
        task("t_egg", "砸一次金蛋", "0.50元话费", "在金蛋活动中砸蛋一次", "egg", 0, 50);
        task("t_shop", "商城首购", "1.00元话费", "在商城购买任意商品", "shop", 0, 100);

        String[][] apps = {
            {"记账小助手", "每天一分钟，轻松记账", "com.example.ledger", "2.1MB", "1.2.0", "e67e22"},
            {"天天计步", "走路也能攒积分", "com.example.steps", "3.4MB", "2.0.1", "27ae60"},
            {"口袋词典", "离线查词，随身学习", "com.example.dict", "8.9MB", "4.3.2", "2980b9"},
            {"极简天气", "一眼看清未来四天", "com.example.weather", "1.7MB", "1.0.9", "3498db"},
            {"拼图乐园", "休闲拼图小游戏", "com.example.puzzle", "12.5MB", "3.1.0", "9b59b6"},
            {"手电筒", "一键照明", "com.example.torch", "0.6MB", "1.0.0", "f39c12"},
            {"番茄时钟", "专注25分钟", "com.example.focus", "2.8MB", "2.2.0", "c0392b"},
        };
        for (int i = 0; i < apps.length; i++) {
            WallApp w = new WallApp();
            w.id = i + 1; w.title = apps[i][0]; w.message = apps[i][1]; w.pack = apps[i][2];
            w.size = apps[i][3]; w.ver = apps[i][4]; w.colour = apps[i][5];
            w.code = 10 + i; w.worth = String.valueOf(20 + 10 * i); w.downloads = 100 * (apps.length - i);
            wallApps.add(w);
        }
        wallTop.add(new String[] {"本周推荐：记账小助手", "e67e22", "1", "com.example.ledger"});
        wallTop.add(new String[] {"新品：番茄时钟", "c0392b", "1", "com.example.focus"});

        // One ready account for a person trying the server by hand.
        Account demo = createAccount("13900000001", "123456");
        demo.balance = 2000;
        demo.vipGrade = 1;
        demo.vipUntil = LocalDate.now().plusDays(30);
    }

    private void item(String id, String section, String name, String info, String kind, long price,
            int stock, int value, int days, int endDays, String mark, String colour) {
        ShopItem s = new ShopItem();
        s.id = id; s.section = section; s.name = name; s.info = info; s.kind = kind; s.price = price;
        s.stock = stock; s.value = value; s.days = days; s.mark = mark; s.colour = colour;
        s.end = LocalDate.now().plusDays(endDays).atTime(23, 59, 59);
        shop.add(s);
    }

    private void theme(String id, String tab, String type, String name, int needVip, String colour) {
        Theme t = new Theme();
        t.id = id; t.tab = tab; t.type = type; t.name = name; t.needVip = needVip; t.colour = colour;
        themes.add(t);
    }

    private void task(String id, String title, String gift, String description, String rule, int points, long cents) {
        Task t = new Task();
        t.id = id; t.title = title; t.gift = gift; t.description = description; t.rule = rule;
        t.content = title + "，奖励" + gift; t.points = points; t.cents = cents;
        tasks.add(t);
    }
}
