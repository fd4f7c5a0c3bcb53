package com.event.encrypt;

import android.text.TextUtils;

import com.event.utils.Logger;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONObject;

/**
 * One encrypted exchange with a server. Each instance makes its own AES-128 key: the request body
 * goes out as {"data": Base64(iv + AES-CBC(json))}, the key itself goes RSA-encrypted with
 * Key.public_key in the {@link #HEADER_SECRET_KEY} header (see getHeaders), and the answer comes
 * back in the same envelope under the same key. Use one instance for one request and its answer.
 */
public class HttpConnectManager {

    private static final String TAG = "HttpConnectManager";
    private static final String HEADER_SECRET_KEY = "Secret-Key";
    private static final String CIPHER_ALGORITHM = "AES/CBC/PKCS5Padding";
    private static final int IV_SIZE = 16;

    private final SecureRandom random = new SecureRandom();
    /**
     * Made once per instance. getResponseBody can only read an answer encrypted under this same
     * key, so a request and its answer must share an instance.
     */
    private final byte[] aesKey = new byte[16];

    public HttpConnectManager() {
        random.nextBytes(aesKey);
    }

    /**
     * The request body for json; "" when it can't be encrypted (callers then send nothing).
     */
    public String getHttpBody(String json) {
        if (json == null) {
            return "";
        }
        try {
            // A fresh random IV for each body. It travels as the first 16 bytes, so the reader can
            // split it off.
            byte[] iv = new byte[IV_SIZE];
            random.nextBytes(iv);
            Cipher cipher = Cipher.getInstance(CIPHER_ALGORITHM);
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(aesKey, "AES"), new IvParameterSpec(iv));
            byte[] encrypted = cipher.doFinal(json.getBytes(StandardCharsets.UTF_8));
            // Layout is iv(16) followed by the cipher text. For example, 20 bytes of JSON pad to
            // 32, giving 48 bytes, which is 64 Base64 characters.
            byte[] data = new byte[IV_SIZE + encrypted.length];
            System.arraycopy(iv, 0, data, 0, IV_SIZE);
            System.arraycopy(encrypted, 0, data, IV_SIZE, encrypted.length);
            JSONObject body = new JSONObject();
            body.put("data", Base64Util.encode(data));
            return body.toString();
        } catch (Exception e) {
            Logger.e(TAG, "getHttpBody: " + e);
            return "";
        }
    }

    /**
     * The headers a request must carry for the server to read the body and encrypt its answer:
     * the AES key under {@link #HEADER_SECRET_KEY}, RSA-encrypted and Base64. Empty when the key
     * can't be encrypted.
     */
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        try {
            // The key is RSA-encrypted again on every call, so the header value differs per
            // request although the key does not.
            byte[] secretKey = RSA.encryptByPublicKeyForSpilt(aesKey, Key.public_key.getBytes());
            headers.put(HEADER_SECRET_KEY, Base64Util.encode(secretKey));
        } catch (Exception e) {
            Logger.e(TAG, "getHeaders: " + e);
        }
        return headers;
    }

    /**
     * The answer's plain text, or null when the answer is empty, not the envelope, or not
     * encrypted under this instance's key.
     */
    public String getResponseBody(String result) {
        if (TextUtils.isEmpty(result)) {
            return null;
        }
        try {
            byte[] data = Base64Util.decode(new JSONObject(result).getString("data"));
            // At least the IV plus some cipher text is needed; 16 bytes or fewer hold no cipher
            // text.
            if (data.length <= IV_SIZE) {
                return null;
            }
            Cipher cipher = Cipher.getInstance(CIPHER_ALGORITHM);
            // A wrong key or damaged data fails in doFinal and ends in the catch, giving null.
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(aesKey, "AES"), new IvParameterSpec(data, 0, IV_SIZE));
            return new String(cipher.doFinal(data, IV_SIZE, data.length - IV_SIZE), StandardCharsets.UTF_8);
        } catch (Exception e) {
            Logger.e(TAG, "getResponseBody: " + e);
            return null;
        }
    }
}
