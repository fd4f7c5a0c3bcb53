package standin;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * Stand-in for the ad config server (BaseAdConstant.AD_NET_WORK_API, host api.adserver.example):
 * the out-of-app ad config, the in-app ad config with the ad SDKs' ids, and the report config. An
 * ad service is not rebuilt: each answer is the BaseEntity envelope the app reads, with ids worked
 * out from the app's package name and channel in the request body, so another app gets other ids.
 * The Authorization token ("101:" + Base64 of RSA-encrypted text) can't be opened here (the
 * stand-in holds no private key), so only its presence and form are checked: a request without a
 * well-formed token, or without a package name, gets an error envelope.
 */
class AdRoutes {
    static final String HOST = "api.adserver.example";
    /** Out-of-app scenes that have an ad unit in the config, as the ad screens and the dispatcher name them. */
    static final String[] OUT_SCENES = {"outer_random", "lock_screen", "app_add_remove", "wifi_speed_up"};
    /** How often (ms) the app is to ask again: 30 minutes. */
    static final long INTERVAL = 30 * 60 * 1000L;
    private static final Pattern TOKEN = Pattern.compile("101:[A-Za-z0-9+/]+={0,2}");
    private static final Gson GSON = new Gson();

    static void register(StandInServer server) {
        server.route(HOST, "/ad/v2/out/config", request -> answer(request, (pkg, channel, body) -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (String scene : OUT_SCENES) {
                Map<String, Object> bean = new LinkedHashMap<>();
                bean.put("type", scene);
                bean.put("adId", adId(pkg, channel, scene));
                bean.put("requestIntervalTime", INTERVAL);
                list.add(bean);
            }
            return list;
        }));
        server.route(HOST, "/ad/in/config", request -> answer(request, (pkg, channel, body) -> {
            Map<String, Object> inApp = new LinkedHashMap<>();
            for (String form : new String[]{"FullVideo", "Natives", "Reward", "Splash", "PlugScreen", "FullScreen"}) {
                inApp.put("toponInApp" + form + "AdId", adId(pkg, channel, form));
            }
            Map<String, Object> appId = new LinkedHashMap<>();
            appId.put("toponId", "a" + hash(pkg).substring(0, 13));
            appId.put("toponAppKey", hash(pkg + ":" + channel));
            appId.put("baiDuAppId", hash("baidu:" + pkg).substring(0, 8));
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("isOpenAd", 1);
            data.put("isOpenI", 0);
            data.put("openITime", 0);
            data.put("isOpenAdOut", 1);
            data.put("isOpenHb", 1);
            data.put("requestIntervalTime", INTERVAL);
            data.put("inAppAdId", GSON.toJson(inApp));
            data.put("appId", GSON.toJson(appId));
            return data;
        }));
        server.route(HOST, "/report/config", request -> answer(request, (pkg, channel, body) -> {
            // One show of an in-app unit earns 0.01 to 0.10, fixed per unit.
            List<Map<String, Object>> prices = new ArrayList<>();
            for (String form : new String[]{"FullVideo", "Natives", "Reward", "Splash", "PlugScreen", "FullScreen"}) {
                String id = adId(pkg, channel, form);
                Map<String, Object> price = new LinkedHashMap<>();
                price.put("upAdId", id);
                price.put("price", (new BigInteger(hash(id), 16).mod(BigInteger.TEN).intValue() + 1) / 100f);
                prices.add(price);
            }
            List<Map<String, Object>> config = new ArrayList<>();
            config.add(eventConfig(4, 24, 0.5f, 0));
            config.add(eventConfig(5, 24, 0f, 1));
            config.add(eventConfig(6, 2, 1.0f, 0));
            config.add(eventConfig(7, 2, 0f, 10));
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("reportConfigTime", INTERVAL);
            data.put("price", prices);
            data.put("config", config);
            return data;
        }));
    }

    interface Data {
        Object of(String packageName, String channel, JsonObject body) throws Exception;
    }

    private static String answer(StandInServer.Request request, Data data) throws Exception {
        String token = request.headers.get("Authorization");
        // The token's form requires its Base64 to decode into whole 256-byte blocks: for example,
        // 344 characters ending in "==" decode to 256 bytes, so they pass.
        if (token == null || !TOKEN.matcher(token).matches()
                || Base64.getDecoder().decode(token.substring(4)).length % 256 != 0) {
            return envelope(401, "Authorization missing or malformed", null);
        }
        JsonObject body = request.body == null || request.body.isEmpty() ? null : GSON.fromJson(request.body, JsonObject.class);
        if (body == null || !body.has("packageName")) {
            return envelope(400, "packageName missing", null);
        }
        String channel = body.has("channel") ? body.get("channel").getAsString() : "";
        return envelope(200, "success", data.of(body.get("packageName").getAsString(), channel, body));
    }

    private static String envelope(int code, String msg, Object data) {
        Map<String, Object> entity = new LinkedHashMap<>();
        entity.put("errorCode", code);
        entity.put("errorMsg", msg);
        entity.put("data", data);
        return GSON.toJson(entity);
    }

    private static Map<String, Object> eventConfig(int type, long periods, float arpu, int viewSize) {
        Map<String, Object> config = new LinkedHashMap<>();
        config.put("type", type);
        config.put("periods", periods);
        config.put("arpu", arpu);
        config.put("viewSize", viewSize);
        return config;
    }

    /** The ad unit id of one scene or ad form of an app: "b" and 13 hex digits. */
    static String adId(String packageName, String channel, String scene) {
        return "b" + hash(packageName + ":" + channel + ":" + scene).substring(0, 13);
    }

    static String hash(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
