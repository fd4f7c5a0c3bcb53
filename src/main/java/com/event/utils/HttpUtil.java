package com.event.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.event.encrypt.HttpConnectManager;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/**
 * Plain HttpURLConnection posts for the report endpoints. A call gives the answer body, or null
 * when the device is offline, the server answers other than 200, or the call fails.
 */
public class HttpUtil {

    private static final String TAG = "HttpUtil";
    /**
     * In milliseconds. It applies separately to connecting and to reading, so each gets 10 s.
     */
    private static final int TIMEOUT = 10000;

    /**
     * Posts the body, already encoded by httpConnectManager, as JSON with httpConnectManager's
     * headers (the key the server reads it with) and returns the raw answer for
     * httpConnectManager to decode.
     */
    public static String doPost(Context context, String url, byte[] body, HttpConnectManager httpConnectManager) {
        // An offline device gets null at once, before any connection or key encryption.
        if (!isNetworkConnected(context)) {
            return null;
        }
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("POST");
            connection.setConnectTimeout(TIMEOUT);
            connection.setReadTimeout(TIMEOUT);
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json;charset=utf-8");
            // getHeaders encrypts the key on each call. An empty map sends the request without the
            // key header, so the server can't read the body.
            for (Map.Entry<String, String> header : httpConnectManager.getHeaders().entrySet()) {
                connection.setRequestProperty(header.getKey(), header.getValue());
            }
            // The exact byte length is declared, so the body streams without buffering. A null
            // body throws here and ends as null through the catch.
            connection.setFixedLengthStreamingMode(body.length);
            OutputStream out = connection.getOutputStream();
            out.write(body);
            out.close();
            return readAnswer(connection);
        } catch (Exception e) {
            Logger.e(TAG, "doPost " + url + ": " + e);
            return null;
        } finally {
            // Also runs after a failed or non-200 answer.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private static boolean isNetworkConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    private static String readAnswer(HttpURLConnection connection) throws Exception {
        int code = connection.getResponseCode();
        // Any other code, other 2xx codes included, counts as failure, and the error body is not
        // read.
        if (code != HttpURLConnection.HTTP_OK) {
            Logger.e(TAG, "answer code " + code);
            return null;
        }
        InputStream in = connection.getInputStream();
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        byte[] chunk = new byte[4096];
        int n;
        while ((n = in.read(chunk)) != -1) {
            buffer.write(chunk, 0, n);
        }
        in.close();
        // Decoded as UTF-8 whatever charset the server declares.
        return buffer.toString("UTF-8");
    }
}
