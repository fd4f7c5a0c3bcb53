package standin;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.SecureRandom;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stand-in for the event collectors of com.event.api.EventApi (instant reports on
 * log.telemetry.example, delayed batches on report.telemetry.example) and for the IP lookup
 * (pv.sohu.com/cityjson). A report arrives as HttpConnectManager sends it: the AES key
 * RSA-encrypted in the Secret-Key header, the body {"data": Base64(iv + AES-CBC(json))}. The
 * collector reads it with the server's half of the build's key pair (held here, as the server
 * holds it) and answers {"code":200,...} in the same envelope under the same key. Every report
 * stays in StandInServer.received.
 */
public class EventRoutes {

    public static final String INSTANT_HOST = "log.telemetry.example";
    public static final String DELAY_HOST = "report.telemetry.example";
    public static final String IP_HOST = "pv.sohu.com";

    /** The server's private half of com.event.encrypt.Key.public_key (PKCS#8, Base64). */
    private static final String PRIVATE_KEY = "MIIEvgIBADANBgkqhkiG9w0BAQEFAASCBKgwggSkAgEAAoIBAQC3qQn8GIyO1uwwVKw2Rr5RMatqmU6Cyiizok0lSnEVIdNiviETmT8nz5v83aTsCWzx4EObg7VX02sij1J+mPoDOekunEpoo3TxuEwmOcERbDKCEqt6bAUclQxVALXEFkxab04sqSn2DpYmT/Ey2mGfRka3Gqq61SYcADnfXniQov2n9+A5hoNN2hV6mxFFnid/2/PFwlmkIrW4zuObnnU7CglW6+QeKdmkU4dKDUNphluUrk76Sfor39ZdApNw5Xpa9LyLoHvr2wItTkjlU4djFw53s2DCObDuvtosEq29j5O1K6mUr+P9rtEjVexfmyIb3UI86VMXGLvFruXo8u4vAgMBAAECggEAGDUBiea6cAFH9D7Uy/qbDxya2VwHixmWL8cOoAGl0gE5WWRx+6FRP7APgU69dBbx8xd6Eb9UYZUOI+n8F4+WNGKnp2sWK6CPw2RlNQybs+4s4hQP4fzm15OVooaLbqL5wVm2VhCd5T6a78XNpsQ95b5fh7bOFf4OHdaxyg0rmvSHZXGbw0JB3l3wZ/3li0MLxkKyj3I5h4FEg3yJ/FY0sUwdIs093BgDbRiTquVKnWKbQkmKFBOowUwrKwIEK9NSxl0tVHv4BigzPrGcLghdpiu18CbvzT5teNp6k+lAEZ/y8rIh2xAnEvmiXIE70NtAXqXoLUuHLpUtP4LrJ9vFUQKBgQDpecvuhRlHW6nWzOh9r3Rf03zFNa63pDSHqeUWgdY3x1Q5JfshKBuE3CShr23j4+t4ANxANDpGV+GEmuFSEfrMqSKrLDDJqpz/RcoozJa5T2F/R7ih+Vb0OLbNunyQ9Gm2bf2D/dCvAkd2wVLgxIZdjAkOej7MYBdogSw0czt0uwKBgQDJYPBWzH2tu06wMDUrLCpmuSko7Xe3SWe/jRMC9DKLlqhJQjyrr8MRl8HP3c9Hu76NXjbPmZ1H7ESac47gG8aBEkJXB1Fzt9c/7dU+g6ZZlvVkoiwuJz3RiYTVyE7Owa3R0bp9KM0+QSWjlLPJsQouTsxajHCpYuLdLOo5LANPHQKBgQDBX2dQflyZhYn9pmlI7/DrDTbh/7xdzVrUohpjsdXDDQzs6FA+/gEM4WhVof7aKQP1uICzjI5XhKH8Oms0lj+rEsrsCwW9gdnWc+8kK48KnHyb9sMtJF6ol/CQJEzXoheMST0X/TjCOpkF+six8RN4l2tI2mb4zv2USKhcKLSt0QKBgFQLuUMApZNUkUrHU+lozWmB7cO/GC/O2xX+8uhQsqe/gQzSMDAXcvpss97lXBU8LhMiNw39tr7FxPwRLpgp/3bu//EChOQe3h84S7+DgnHxpwkRBg9dIVfKZT40E3AHNVxUg9iopsBMwEC9VyveT7lz+aXw5zRKqRRWIosp61ehAoGBAKv8yVs7gPolSIP4E5yFGl2FWLqu5O11Q8g+5KCfLObULpyjg9P/0xmDJ9GiJiEFF+3YIWiM0lE8qoq3cG5Nl7D9usAv6uA0TW80dcDrhM2cu53QD1x9Bb0Ua5YlcoQqD2zd3Luw46swWG+FP01EpawSNWoa2U4lbQDnR0jxLwGW";

    static void register(StandInServer server) {
        server.route(INSTANT_HOST, "/events/report", request -> {
            byte[] key = secretKey(request);
            JSONObject event = new JSONObject(decrypt(key, request.body));
            return encrypt(key, answer(event).toString());
        });
        server.route(DELAY_HOST, "/events/delayreport", request -> {
            byte[] key = secretKey(request);
            JSONArray events = new JSONArray(decrypt(key, request.body));
            JSONObject data = new JSONObject().put("count", events.length());
            return encrypt(key, new JSONObject().put("code", 200).put("msg", "success").put("data", data).toString());
        });
        // The lookup answers a script assigning the caller's address and region; through this
        // local proxy the caller is always this machine.
        server.route(IP_HOST, "/cityjson", request ->
                "var returnCitySN = {\"cip\": \"127.0.0.1\", \"cid\": \"00\", \"cname\": \"本机地址\"};");
    }

    /**
     * The collector's answer to one instant report. The first networking of a device gets its ad
     * plan: a plan id made from the device's secret and an advertiser id from its channel.
     */
    private static JSONObject answer(JSONObject event) throws Exception {
        JSONObject data = new JSONObject();
        data.put("sessionID", event.optString("sessionID"));
        data.put("eventAction", event.optString("eventAction"));
        if ("app_first_networking".equals(event.optString("eventAction"))) {
            data.put("planId", "plan-" + Integer.toHexString(event.optString("secret").hashCode()));
            data.put("advertiserId", "adv-" + event.optString("channel"));
            data.put("isOpenI", 0);
        }
        return new JSONObject().put("code", 200).put("msg", "success").put("data", data);
    }

    private static byte[] secretKey(StandInServer.Request request) throws Exception {
        PrivateKey key = KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(Base64.getDecoder().decode(PRIVATE_KEY)));
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.DECRYPT_MODE, key);
        byte[] data = Base64.getDecoder().decode(request.headers.get("Secret-Key"));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int offset = 0; offset < data.length; offset += 256) {
            out.write(cipher.doFinal(data, offset, Math.min(256, data.length - offset)));
        }
        return out.toByteArray();
    }

    /** The plain text of a {"data": Base64(iv + AES-CBC(text))} envelope. */
    static String decrypt(byte[] key, String envelope) throws Exception {
        byte[] data = Base64.getMimeDecoder().decode(new JSONObject(envelope).getString("data"));
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(data, 0, 16));
        return new String(cipher.doFinal(data, 16, data.length - 16), StandardCharsets.UTF_8);
    }

    private static String encrypt(byte[] key, String text) throws Exception {
        byte[] iv = new byte[16];
        new SecureRandom().nextBytes(iv);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
        byte[] encrypted = cipher.doFinal(text.getBytes(StandardCharsets.UTF_8));
        byte[] data = new byte[16 + encrypted.length];
        System.arraycopy(iv, 0, data, 0, 16);
        System.arraycopy(encrypted, 0, data, 16, encrypted.length);
        return new JSONObject().put("data", Base64.getEncoder().encodeToString(data)).toString();
    }

    /** The decoded reports the stand-in received on host and path, in order (for tests). */
    public static JSONArray reports(StandInServer server, String host, String path) throws Exception {
        JSONArray reports = new JSONArray();
        for (StandInServer.Request request : server.received(host, path)) {
            String text = decrypt(secretKey(request), request.body);
            reports.put(text.startsWith("[") ? new JSONArray(text) : new JSONObject(text));
        }
        return reports;
    }
}
