// Stand-in for the app's own server: placing calls (call/pstn, call/sip) as a plain stand-in that
// answers from the numbers sent and a small rate table (no call is really placed), and the old
// netcall.aspx endpoint (FindPwdRequest, t=findpwd; zipLib body, decoded in StubServer).
package stubserver;

import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import stubserver.State.Account;
import stubserver.StubServer.ApiError;
import stubserver.StubServer.Call;
import stubserver.StubServer.Endpoint;

final class CallApi {
    private CallApi() {}

    static void register(Map<String, Endpoint> r) {
        r.put("call/pstn", c -> place(c, false));
        r.put("call/sip", c -> place(c, true));
    }

    /** Per-minute rate of a number by the longest matching prefix of the rate table. */
    static double rate(State s, String number) {
        String best = null;
        for (String p : s.rates.keySet()) if (number.startsWith(p) && (best == null || p.length() > best.length())) best = p;
        return best == null ? 0 : s.rates.get(best);
    }

    /**
     * States: PSTN 256 callback / 257 direct, SIP 257 callback / 258 direct; 511 (SIP 516) number
     * error for a number with fewer than 5 digits or other characters; 512 for a repeated number.
     */
    static JSONObject place(Call c, boolean sip) throws JSONException {
        Account a = c.account();
        State s = c.state;
        JSONArray called = c.param.optJSONArray("called");
        if (called == null || called.length() == 0) throw new ApiError("400", "参数错误", "没有被叫号码");
        boolean direct = c.str("calltype").toLowerCase().contains("direct");
        double callerRate = sip || direct ? 0 : s.callbackLegRate;
        State.CallRecord rec = new State.CallRecord();
        rec.id = s.nextId("call");
        rec.uid = a.uid;
        rec.kind = sip ? "sip" : "pstn";
        rec.caller = c.str("caller").isEmpty() ? a.answerPhone : c.str("caller");
        JSONArray out = new JSONArray();
        Set<String> seen = new LinkedHashSet<>();
        double perMinute = callerRate;
        for (int i = 0; i < called.length(); i++) {
            String raw = called.optString(i, "");
            String n = raw.replaceAll("[\\s-]", "");
            if (n.startsWith("+86")) n = n.substring(3);
            String digits = n.startsWith("*") ? n.substring(1) : n;
            JSONObject o = new JSONObject().put("phone", raw);
            int state;
            double r = 0;
            if (!digits.matches("\\d{5,}")) {
                state = sip ? 516 : 511;
            } else if (!seen.add(n)) {
                state = 512;
            } else {
                state = sip ? (direct ? 258 : 257) : (direct ? 257 : 256);
                r = rate(s, n);
                o.put("callnum", direct ? n : s.callbackLine);
            }
            perMinute += r;
            out.put(o.put("state", String.valueOf(state)).put("rate", r));
            rec.states.put(raw, String.valueOf(state));
        }
        // Ask first when neither package minutes nor money cover one minute (unless payment says go on).
        if (!"1".equals(c.str("payment")) && s.minutesLeft(a) == 0
                && a.balance + a.gift < Math.round(perMinute * 100)) {
            return new JSONObject().put("isask", 1).put("msg", "余额不足一分钟通话，是否继续？");
        }
        s.calls.add(rec);
        return new JSONObject().put("isask", 0).put("package", rec.id)
                .put("caller", new JSONObject().put("rate", callerRate)).put("called", out);
    }

    /** netcall.aspx: {ctx, req:{t:"findpwd", num}} -> {ctx:{err, reason}}; "3" for an unknown number. */
    static JSONObject netcall(State s, JSONObject in) throws JSONException {
        JSONObject req = in == null ? null : in.optJSONObject("req");
        if (req == null) return ctx("2", "请求无法解析");
        if (!"findpwd".equals(req.optString("t"))) return ctx("4", "不支持的请求：" + req.optString("t"));
        try {
            Account a = AccountApi.sendPassword(s, req.optString("num", ""));
            return ctx("0", "密码已通过短信发送至" + a.phone);
        } catch (ApiError e) {
            return ctx("3", e.getMessage());
        }
    }

    static JSONObject ctx(String err, String reason) throws JSONException {
        return new JSONObject().put("ctx", new JSONObject().put("err", err).put("reason", reason));
    }
}
