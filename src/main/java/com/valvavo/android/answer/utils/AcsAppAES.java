package com.valvavo.android.answer.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES for the withdraw report. The caller passes a 16-byte key and no IV, so the cipher is
 * AES/ECB/PKCS5Padding (AES-128), and the result goes into JSON as Base64 on one line.
 */
public class AcsAppAES {

    private static final String TRANSFORMATION = "AES/ECB/PKCS5Padding";

    /**
     * Encrypts the UTF-8 bytes of data with the UTF-8 bytes of key. Returns null when the key is
     * not a valid AES key.
     */
    public static String encodeData(String data, String key) {
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            // A 16, 24 or 32 byte key selects AES-128, -192 or -256. Other lengths throw here and
            // make the method return null. Non-ASCII characters take several UTF-8 bytes and
            // change the length.
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
            // PKCS5 always adds padding. 16 bytes of data become 32 bytes, which NO_WRAP Base64
            // turns into 44 characters.
            byte[] encrypted = cipher.doFinal(data.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(encrypted, Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
            // Null data or a null key also end up here, as a caught NullPointerException.
            return null;
        }
    }
}
