// Stand-in for the app wall's server (api.appwall.example/<action>, zipLib body decoded in
// StubServer): register (uuid.reg), upload (pack.upload), list (list.get, pages of the wall's
// apps plus the top banner list), query (appinfo.get) and event (download/install events).
// Replies are {data:{...}, top?:{ver, list}} or {error:{code, reason, debug}}.
package stubserver;

import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import stubserver.State.WallApp;
import stubserver.State.WallDevice;

final class WallApi {
    private WallApi() {}

    static final int PAGE = 4;

    static JSONObject handle(State s, String action, JSONObject in) throws JSONException {
        if (in == null) return error("2003", "请求无法解析");
        JSONObject acc = in.optJSONObject("acc"), dev = in.optJSONObject("dev"), param = in.optJSONObject("param");
        if (acc == null) acc = new JSONObject();
        if (dev == null) dev = new JSONObject();
        if (param == null) param = new JSONObject();
        String uuid = acc.optString("uuid", "");
        switch (action) {
            case "register": {
                // the app uploads its packages before its uuid arrives: that device gets the uuid
                WallDevice d = device(s, uuid, dev);
                if (uuid.isEmpty()) {
                    s.wallDevices.remove(d.uuid);
                    d.uuid = UUID.randomUUID().toString().replace("-", "");
                    s.wallDevices.put(d.uuid, d);
                }
                return data(new JSONObject().put("uuid", d.uuid));
            }
            case "upload": {
                WallDevice d = device(s, uuid, dev);
                JSONArray packs = param.optJSONArray("packlist");
                d.packs.clear();
                JSONArray onWall = new JSONArray();
                for (int i = 0; packs != null && i < packs.length(); i++) {
                    d.packs.add(packs.optString(i));
                    if (s.wallApp(packs.optString(i)) != null) onWall.put(packs.optString(i));
                }
                return data(new JSONObject().put("count", String.valueOf(d.packs.size())).put("installed", onWall));
            }
            case "list": {
                int page;
                try {
                    page = Integer.parseInt(param.optString("pagenum", "1"));
                } catch (NumberFormatException e) {
                    return error("2003", "页码错误");
                }
                if (page < 1) return error("2003", "页码错误");
                WallDevice d = device(s, uuid, dev);
                JSONArray list = new JSONArray();
                for (int i = (page - 1) * PAGE; i < Math.min(page * PAGE, s.wallApps.size()); i++) {
                    list.put(app(s, s.wallApps.get(i), d));
                }
                int pages = (s.wallApps.size() + PAGE - 1) / PAGE;
                JSONObject out = data(new JSONObject().put("pagenum", String.valueOf(page))
                        .put("pages", String.valueOf(pages)).put("list", list));
                JSONObject top = in.optJSONObject("top");
                if (top == null || !String.valueOf(s.wallTopVer).equals(top.optString("ver"))) {
                    JSONArray items = new JSONArray();
                    for (String[] t : s.wallTop) {
                        items.put(new JSONObject().put("title", t[0]).put("icon", s.img(t[1]))
                                .put("type", t[2]).put("typevalue", t[3]));
                    }
                    out.put("top", new JSONObject().put("ver", String.valueOf(s.wallTopVer)).put("list", items));
                }
                return out;
            }
            case "query": {
                WallApp w = s.wallApp(param.optString("pack", ""));
                return w == null ? error("2002", "没有这个应用") : data(app(s, w, device(s, uuid, dev)));
            }
            case "event": {
                String what = param.optString("action", ""), pack = param.optString("pack", "");
                WallApp w = s.wallApp(pack);
                if (w == null) return error("2002", "没有这个应用");
                if (what.isEmpty()) return error("2003", "缺少 action");
                WallDevice d = device(s, uuid, dev);
                d.events.add(what + ":" + pack);
                if ("download".equals(what)) w.downloads++;
                if ("install".equals(what)) d.installed.add(pack);
                return data(new JSONObject().put("action", what).put("pack", pack)
                        .put("downnum", String.valueOf(w.downloads)));
            }
            default:
                return error("2004", "未知接口：" + action);
        }
    }

    /** The device by uuid, else by imei or hash (a phone without either is one device); made on first sight. */
    static WallDevice device(State s, String uuid, JSONObject dev) {
        WallDevice d = s.wallDevices.get(uuid);
        String imei = dev.optString("imei", ""), hash = dev.optString("hash", "");
        if (d == null) for (WallDevice x : s.wallDevices.values())
            if (!imei.isEmpty() && imei.equals(x.imei) || !hash.isEmpty() && hash.equals(x.hash)
                    || imei.equals(x.imei) && hash.equals(x.hash)) d = x;
        if (d == null) {
            d = new WallDevice();
            d.uuid = uuid.isEmpty() ? "imei:" + imei + ":" + hash : uuid;
            d.imei = imei;
            d.hash = hash;
            s.wallDevices.put(d.uuid, d);
        }
        return d;
    }

    static JSONObject app(State s, WallApp w, WallDevice d) throws JSONException {
        boolean installed = d.packs.contains(w.pack) || d.installed.contains(w.pack);
        return new JSONObject().put("id", String.valueOf(w.id)).put("title", w.title).put("message", w.message)
                .put("icon", s.img(w.colour)).put("download", s.baseUrl + "/files/apk/" + w.pack + ".apk")
                .put("downnum", String.valueOf(w.downloads)).put("worth", w.worth).put("install", installed ? "1" : "0")
                .put("pack", w.pack).put("size", w.size).put("ver", w.ver)
                .put("images", new JSONArray().put(s.img(w.colour)).put(s.img("ecf0f1")))
                .put("code", w.code).put("unit", "积分");
    }

    static JSONObject data(JSONObject d) throws JSONException { return new JSONObject().put("data", d); }

    static JSONObject error(String code, String reason) throws JSONException {
        return new JSONObject().put("error", new JSONObject().put("code", code).put("reason", reason).put("debug", ""));
    }
}
