// Stand-in for the app's own server: the shop (mall/list, mall/detail, mall/buy against the
// account's balance, mall/recommend/v2), the theme list (vip/theme) and billing (pay/alipay,
// pay/card, pay/mmarket, pay/sms). Billing always answers unpaid: orders wait until a test calls
// StubServer.markPaid, cards are refused unless a test added them with State.addValidCard.
package stubserver;

import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.util.Base64;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import stubserver.State.Account;
import stubserver.State.ShopItem;
import stubserver.StubServer.ApiError;
import stubserver.StubServer.Call;
import stubserver.StubServer.Endpoint;

final class ShopApi {
    private ShopApi() {}

    static void register(Map<String, Endpoint> r) {
        r.put("mall/list", ShopApi::list);
        r.put("mall/detail", ShopApi::detail);
        r.put("mall/buy", ShopApi::buy);
        r.put("mall/recommend/v2", ShopApi::recommend);
        r.put("vip/theme", ShopApi::themes);
        r.put("pay/alipay", ShopApi::payOrder);
        r.put("pay/card", ShopApi::payCard);
        r.put("pay/mmarket", ShopApi::payMarket);
        r.put("pay/sms", ShopApi::paySms);
    }

    static final String[][] SECTIONS = {{"A", "通话套餐"}, {"B", "VIP会员"}, {"C", "积分与限量"}};

    static boolean open(ShopItem s) { return s.stock > 0 && LocalDateTime.now().isBefore(s.end); }

    static JSONObject list(Call c) throws JSONException {
        State st = c.state;
        Account a = c.optAccount();
        ShopItem ad = null;
        for (ShopItem s : st.shop) if (open(s) && (ad == null || s.end.isBefore(ad.end))) ad = s;
        JSONObject o = new JSONObject().put("balance", a == null ? "0.00" : State.money(a.balance))
                .put("toptext", a == null ? "登录后即可购买" : "账户余额" + State.money(a.balance) + "元")
                .put("toplink", "ejump://activity.pay")
                .put("adimg", ad == null ? "" : st.img(ad.colour))
                .put("adlink", ad == null ? "" : "ejump://localshop.detail?id=" + ad.id + "&from=ad");
        for (String[] sec : SECTIONS) {
            JSONArray body = new JSONArray();
            for (ShopItem s : st.shop) {
                if (!s.section.equals(sec[0])) continue;
                body.put(new JSONObject().put("id", s.id).put("img", st.img(s.colour)).put("name", s.name)
                        .put("price", State.money(s.price)).put("info", s.info).put("mark", s.mark)
                        .put("userinfo", s.stock > 0 ? "剩余" + s.stock + "件" : "已售罄"));
            }
            o.put(sec[0], new JSONObject().put("title", sec[1]).put("body", body));
        }
        return o.put("service", new JSONObject().put("email", "service@example.com").put("qq", "10001000")
                .put("tel", "400-000-0000").put("wechat", "stub_service"));
    }

    static ShopItem item(Call c) {
        ShopItem s = c.state.shopItem(c.need("id"));
        if (s == null) throw new ApiError("1301", "商品不存在", "没有这个商品");
        return s;
    }

    static JSONObject detail(Call c) throws JSONException {
        ShopItem s = item(c);
        boolean open = open(s);
        return new JSONObject().put("name", s.name).put("img", c.state.img(s.colour)).put("info", s.info)
                .put("nowtime", LocalDateTime.now().format(State.TIME)).put("endtime", s.end.format(State.TIME))
                .put("price", State.money(s.price))
                .put("detail", "<p>" + s.info + "</p><p>价格：" + State.money(s.price) + "元，库存：" + s.stock + "</p>"
                        + "<p><a href=\"EJump://activity.package\">查看我的套餐</a></p>")
                .put("title", s.stock > 0 ? "剩余" + s.stock + "件" : "已售罄").put("canbuy", open ? "1" : "0")
                .put("button", open ? "立即购买" : s.stock > 0 ? "已结束" : "已售罄");
    }

    static JSONObject buy(Call c) throws JSONException {
        Account a = c.account();
        ShopItem s = item(c);
        if (s.stock <= 0) throw new ApiError("1303", "已售罄", "该商品已售罄");
        if (!LocalDateTime.now().isBefore(s.end)) throw new ApiError("1304", "已结束", "该商品已停止销售");
        if (a.balance < s.price) {
            throw new ApiError("1302", "余额不足", "需要" + State.money(s.price) + "元，当前余额" + State.money(a.balance) + "元");
        }
        a.balance -= s.price;
        s.stock--;
        a.purchases++;
        switch (s.kind) {
            case "package":
                c.state.addPackage(a, s.name, s.value, s.days, s.price, s.info, s.colour);
                break;
            case "vip":
                java.time.LocalDate from = a.vipUntil != null && a.vipUntil.isAfter(java.time.LocalDate.now())
                        && a.vipGrade >= s.value ? a.vipUntil : java.time.LocalDate.now();
                a.vipGrade = Math.max(a.vipGrade, s.value);
                a.vipUntil = from.plusDays(s.days);
                break;
            default:
                a.points += s.value;
        }
        return new JSONObject().put("msg", "购买成功：" + s.name + "，余额" + State.money(a.balance) + "元");
    }

    /** The cheapest open item the caller can afford (else the cheapest open one). */
    static JSONObject recommend(Call c) throws JSONException {
        Account a = c.optAccount();
        String name = c.str("name");
        ShopItem best = null;
        for (ShopItem s : c.state.shop) {
            if (!open(s)) continue;
            boolean fits = a != null && a.balance >= s.price;
            boolean bestFits = best != null && a != null && a.balance >= best.price;
            if (best == null || (fits && !bestFits) || (fits == bestFits && s.price < best.price)) best = s;
        }
        if (best == null) return new JSONObject().put("describe", "暂无推荐").put("jump", "ejump://activity.shop?from=" + name);
        return new JSONObject().put("describe", "推荐：" + best.name + "，仅需" + State.money(best.price) + "元")
                .put("jump", "ejump://localshop.detail?id=" + best.id + "&from=" + name);
    }

    static JSONObject themes(Call c) throws JSONException {
        State st = c.state;
        Account a = c.optAccount();
        JSONObject o = new JSONObject().put("vip", String.valueOf(a == null ? 0 : st.vipLevel(a)));
        for (String[] tab : new String[][] {{"A", "头像"}, {"B", "主题"}}) {
            JSONArray body = new JSONArray();
            for (State.Theme t : st.themes) {
                if (!t.tab.equals(tab[0])) continue;
                String download = "2".equals(t.type) ? st.baseUrl + "/files/skin/" + t.id + ".zip"
                        : "1".equals(t.type) ? st.img(t.colour) : "";
                body.put(new JSONObject().put("type", t.type).put("needvip", String.valueOf(t.needVip))
                        .put("name", t.name).put("img", st.img(t.colour))
                        .put("tlmark", st.img(t.needVip > 0 ? "f1c40f" : "bdc3c7"))
                        .put("brmark", st.img("2".equals(t.type) ? "3498db" : "95a5a6"))
                        .put("download", download).put("download0", download));
            }
            o.put(tab[0], new JSONObject().put("title", tab[1]).put("body", body));
        }
        return o;
    }

    static long cents(String yuan) {
        try {
            long v = Math.round(Double.parseDouble(yuan) * 100);
            if (v > 0) return v;
        } catch (NumberFormatException e) {
            // refused below
        }
        throw new ApiError("1202", "金额错误", "请输入正确的金额");
    }

    static String renew(Call c) { return "upid_renew".equals(c.str("extendkey")) ? c.str("extendval") : ""; }

    /** An order the payment stand-in will not pay; payinfo is the order string in standard Base64. */
    static JSONObject payOrder(Call c) throws JSONException {
        Account a = c.account();
        State.Order o = c.state.newOrder("online", a, cents(c.need("amount")), "", renew(c));
        String info = "partner=\"stub\"&out_trade_no=\"" + o.id + "\"&subject=\"" + c.str("subject")
                + "\"&body=\"" + c.str("body") + "\"&total_fee=\"" + State.money(o.amount)
                + "\"&notify_url=\"" + c.state.baseUrl + "/pay/notify\"";
        return new JSONObject().put("msg", "订单" + o.id + "已创建，等待支付").put("orderid", o.id)
                .put("payinfo", Base64.getEncoder().encodeToString(info.getBytes(StandardCharsets.UTF_8)));
    }

    static JSONObject payCard(Call c) throws JSONException {
        Account a = c.account();
        State.Card card = c.state.cards.get(c.need("num"));
        if (card == null || card.used || !card.pwd.equals(c.str("pwd"))) {
            throw new ApiError("1201", "充值失败", "充值卡无效或已使用");
        }
        card.used = true;
        c.state.credit(a, card.amount, renew(c));
        return new JSONObject().put("msg", "充值成功" + State.money(card.amount) + "元");
    }

    /** The price of each pay key that pay/mmarket and pay/sms take ("sms_charge_balance": the
     * balance screen's SMS charge). */
    static final Map<String, Long> PAYCODES = Map.of("YOUR_PAYCODE_1", 1000L, "YOUR_PAYCODE_2", 3000L,
            "30000780605701", 1000L, "sms_charge_balance", 1000L);

    static JSONObject payMarket(Call c) throws JSONException {
        Account a = c.account();
        String key = c.need("paykey");
        if (!PAYCODES.containsKey(key)) return new JSONObject().put("ispay", "0").put("msg", "暂不支持该计费代码");
        // A known paycode gets an order for the billing SDK to bill; it stays unpaid until markPaid.
        State.Order o = c.state.newOrder("mmarket", a, PAYCODES.get(key), key, "");
        return new JSONObject().put("ispay", "1").put("orderid", o.id).put("msg", "订单未支付");
    }

    static JSONObject paySms(Call c) throws JSONException {
        Account a = c.account();
        String key = c.need("paykey");
        if (!PAYCODES.containsKey(key)) throw new ApiError("1203", "计费代码错误", "暂不支持该计费代码");
        State.Order o = c.state.newOrder("sms", a, PAYCODES.get(key), key, "");
        // The client sends each {num, msg}; the gateway would match the text to the order, which
        // stays unpaid until markPaid.
        JSONArray sms = new JSONArray().put(new JSONObject().put("num", c.state.smsGateway).put("msg", key + "#" + o.id));
        return new JSONObject().put("msg", "请发送短信完成支付").put("orderid", o.id).put("sms", sms);
    }
}
