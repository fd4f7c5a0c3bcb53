package com.event.encrypt;

import android.util.Base64;

/**
 * Standard Base64 (no line breaks) for the encrypted parts of requests.
 */
public class Base64Util {

    /**
     * "" for null input, so a failed encryption gives an empty token rather than a crash.
     */
    public static String encode(byte[] data) {
        if (data == null) {
            return "";
        }
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }

    public static byte[] decode(String text) {
        // DEFAULT decoding reads the NO_WRAP output of encode, and also text containing line
        // breaks.
        return Base64.decode(text, Base64.DEFAULT);
    }
}
