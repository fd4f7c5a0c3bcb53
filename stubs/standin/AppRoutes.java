package standin;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * Stand-in for the app's own backend and the sign-in and payout services around it, which are not
 * rebuilt: plain answers worked out from each request.
 * <ul>
 * <li>api.quizhost.example: what HttpRequestHelper sends to the network: the business actions
 * under /svc/ ({"code":"0","msg","data","timeStamp"}; a request whose "sign" does not match its
 * parameters gets code "401"), /biz/RewardChai, /login/Wxlogin (WeChat's token for the auth code)
 * and /biz/withdraw.</li>
 * <li>api.weixin.qq.com/sns/userinfo: the WeChat user of the token's openid.</li>
 * <li>api.example (BasePayApi): /login/wechat and /withDraw/withdraw, in the BaseEntity envelope
 * {"errorCode":200,"errorMsg","data"}.</li>
 * </ul>
 */
class AppRoutes {
    static final String APP_HOST = "api.quizhost.example";
    static final String WX_HOST = "api.weixin.qq.com";
    static final String PAY_HOST = "api.example";
    /** Minutes (one a question) and payout of the red task the server offers. */
    static final int RED_TASK_COUNT = 20;
    static final String RED_TASK_AMOUNT = "0.3";
    private static final Gson GSON = new Gson();

    static void register(StandInServer server) {
        server.route(APP_HOST, "/svc/", request -> {
            JsonObject body = json(request.body);
            if (body.has("sign") && !body.get("sign").getAsString().equals(sign(body))) {
                return app("401", "签名错误", null);
            }
            String path = request.path;
            Map<String, Object> data = new LinkedHashMap<>();
            if (path.contains("dfdr/redTask/pop")) {
                int id = body.get("titleCount").getAsInt() + 1;
                data.put("id", id);
                data.put("sid", "rt" + hash(id + ":" + body.get("scene").getAsString()).substring(0, 12));
                data.put("amount", RED_TASK_AMOUNT);
                data.put("taskCount", RED_TASK_COUNT);
            } else if (path.contains("dfdr/redTask/report")) {
                data.put("id", body.get("id").getAsInt());
                data.put("sid", body.get("sid").getAsString());
            } else if (path.contains("dfdr/gate/num")) {
                data.put("gateNumber", body.get("gateNumber").getAsInt());
            }
            return app("0", "success", data);
        });
        server.route(APP_HOST, "/biz/RewardChai", request -> {
            JsonObject body = json(request.body);
            BigDecimal reward = new BigDecimal(body.get("amountValue").getAsString());
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("amount", reward.toPlainString());
            data.put("balance", new BigDecimal(body.get("amount").getAsString()).add(reward).toPlainString());
            data.put("huanChongStatus", false);
            return app("0", "success", data);
        });
        // Here the same code always gives the same token and openid; WeChat redeems each code only
        // once.
        server.route(APP_HOST, "/login/Wxlogin", request -> {
            String code = json(request.body).get("code").getAsString();
            String user = hash("user:" + code);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("access_token", "at" + hash("token:" + code));
            data.put("expires_in", 7200);
            data.put("refresh_token", "rt" + hash("refresh:" + code));
            data.put("openid", "o" + user.substring(0, 27));
            data.put("scope", "snsapi_userinfo");
            data.put("unionid", "u" + user.substring(4, 31));
            return app("0", "success", data);
        });
        server.route(APP_HOST, "/biz/withdraw", request -> {
            JsonObject body = json(request.body);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("openid", body.get("openid").getAsString());
            data.put("amount", body.get("amount").getAsInt());
            return app("0", "success", data);
        });
        server.route(WX_HOST, "/sns/userinfo", request -> {
            String openid = request.param("openid");
            Map<String, Object> user = new LinkedHashMap<>();
            // Any non-empty access_token passes here; WeChat refuses one it did not issue or that
            // has expired.
            if (request.param("access_token") == null || request.param("access_token").isEmpty() || openid == null) {
                user.put("errcode", 40014);
                user.put("errmsg", "invalid access_token");
                return GSON.toJson(user);
            }
            // WeChat's answer also carries province, city and country, which are left out here.
            user.put("openid", openid);
            user.put("nickname", "微信用户" + openid.substring(openid.length() - 4));
            user.put("sex", 0);
            user.put("headimgurl", "");
            user.put("privilege", new Object[0]);
            user.put("unionid", "u" + hash("union:" + openid).substring(0, 27));
            return GSON.toJson(user);
        });
        server.route(PAY_HOST, "/login/wechat", request -> {
            JsonObject body = json(request.body);
            if (!body.has("openid") || body.get("openid").isJsonNull()) {
                return pay(400, "缺少openid", null);
            }
            String openid = body.get("openid").getAsString();
            Map<String, Object> user = new LinkedHashMap<>();
            user.put("openid", openid);
            user.put("unionid", string(body, "unionid"));
            user.put("usersecret", hash("secret:" + openid));
            user.put("accessToken", string(body, "accessToken"));
            user.put("nickName", string(body, "nickname"));
            return pay(200, "success", user);
        });
        server.route(PAY_HOST, "/withDraw/withdraw", request -> {
            JsonObject body = json(request.body);
            String openid = string(body, "openid");
            if (openid == null || !hash("secret:" + openid).equals(string(body, "usersecret"))) {
                return pay(401, "请先登录", null);
            }
            return pay(200, "提现申请已提交", string(body, "money"));
        });
    }

    /**
     * The signature HttpRequestHelper.getSign makes: MD5 of the parameters sorted by name, each
     * name followed by its value, "sign" left out.
     */
    static String sign(JsonObject body) throws Exception {
        Map<String, String> sorted = new TreeMap<>();
        for (Map.Entry<String, JsonElement> entry : body.entrySet()) {
            if (!entry.getKey().equals("sign")) {
                JsonElement value = entry.getValue();
                sorted.put(entry.getKey(), value.isJsonPrimitive() ? value.getAsString() : value.toString());
            }
        }
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> entry : sorted.entrySet()) {
            text.append(entry.getKey()).append(entry.getValue());
        }
        return hash(text.toString());
    }

    private static JsonObject json(String body) {
        JsonElement element = body == null || body.isEmpty() ? null : new JsonParser().parse(body);
        return element != null && element.isJsonObject() ? element.getAsJsonObject() : new JsonObject();
    }

    private static String string(JsonObject body, String key) {
        return body.has(key) && !body.get(key).isJsonNull() ? body.get(key).getAsString() : null;
    }

    private static String app(String code, String msg, Object data) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("code", code);
        answer.put("msg", msg);
        answer.put("data", data);
        answer.put("timeStamp", System.currentTimeMillis());
        return GSON.toJson(answer);
    }

    private static String pay(int code, String msg, Object data) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("errorCode", code);
        answer.put("errorMsg", msg);
        answer.put("data", data);
        return GSON.toJson(answer);
    }

    private static String hash(String text) throws Exception {
        byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
        return String.format("%032x", new BigInteger(1, digest));
    }
}
