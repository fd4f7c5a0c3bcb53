package com.tencent.mmkv;

import android.content.SharedPreferences;
import android.util.AtomicFile;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Tencent's MMKV key-value store, whose served AAR holds only native code that can't
 * load on the JVM. Each store id is one JSON file under the root given to initialize(), written
 * again on every change, so values outlive a restart. One instance per file is shared in the
 * process; other processes are not told of changes.
 */
public class MMKV {
    public static final int MULTI_PROCESS_MODE = 2;
    private static final Map<String, MMKV> INSTANCES = new HashMap<>();
    private static String sRootDir;

    private final AtomicFile file;
    private JSONObject values;

    private MMKV(File file) {
        this.file = new AtomicFile(file);
        this.values = read(this.file);
    }

    public static String initialize(String rootDir) {
        new File(rootDir).mkdirs();
        synchronized (INSTANCES) {
            sRootDir = rootDir;
        }
        return rootDir;
    }

    public static MMKV mmkvWithID(String mmapID, int mode) {
        synchronized (INSTANCES) {
            if (sRootDir == null) {
                throw new IllegalStateException("no store folder: initialize(rootDir) has not run");
            }
            File path = new File(sRootDir, mmapID);
            MMKV kv = INSTANCES.get(path.getAbsolutePath());
            if (kv == null) {
                kv = new MMKV(path);
                INSTANCES.put(path.getAbsolutePath(), kv);
            }
            return kv;
        }
    }

    /**
     * Copies the String, int, long, float and boolean entries of the preferences; returns how
     * many were copied.
     */
    public synchronized int importFromSharedPreferences(SharedPreferences preferences) {
        int count = 0;
        for (Map.Entry<String, ?> entry : preferences.getAll().entrySet()) {
            Object value = entry.getValue();
            // Set<String> entries are left out here, though MMKV imports them.
            if (value instanceof String || value instanceof Integer || value instanceof Long
                    || value instanceof Float || value instanceof Boolean) {
                try {
                    values.put(entry.getKey(), value);
                    count++;
                } catch (JSONException ignored) {
                    // a float that JSON can't hold (NaN, infinite) is left out
                }
            }
        }
        write();
        return count;
    }

    public boolean encode(String key, int value) {
        return put(key, value);
    }

    public boolean encode(String key, long value) {
        return put(key, value);
    }

    public boolean encode(String key, float value) {
        return put(key, value);
    }

    public boolean encode(String key, String value) {
        return put(key, value);
    }

    public boolean encode(String key, boolean value) {
        return put(key, value);
    }

    public synchronized int decodeInt(String key, int defaultValue) {
        Object value = values.opt(key);
        return value instanceof Number ? ((Number) value).intValue() : defaultValue;
    }

    public synchronized long decodeLong(String key, long defaultValue) {
        Object value = values.opt(key);
        return value instanceof Number ? ((Number) value).longValue() : defaultValue;
    }

    public synchronized float decodeFloat(String key, float defaultValue) {
        Object value = values.opt(key);
        return value instanceof Number ? ((Number) value).floatValue() : defaultValue;
    }

    public synchronized String decodeString(String key, String defaultValue) {
        Object value = values.opt(key);
        return value instanceof String ? (String) value : defaultValue;
    }

    public synchronized boolean decodeBool(String key, boolean defaultValue) {
        Object value = values.opt(key);
        return value instanceof Boolean ? (Boolean) value : defaultValue;
    }

    /**
     * Removes the key and writes the store at once; commit() and apply() then only finish the
     * call.
     */
    public synchronized MMKV remove(String key) {
        if (values.remove(key) != null) {
            write();
        }
        return this;
    }

    public boolean commit() {
        return true;
    }

    public void apply() {
    }

    public synchronized void clearAll() {
        values = new JSONObject();
        write();
    }

    /**
     * A null String removes the key, as a JSON object can't hold null.
     */
    private synchronized boolean put(String key, Object value) {
        // A NaN or infinite float fails here and gives false; MMKV stores such floats.
        try {
            values.put(key, value);
        } catch (JSONException e) {
            return false;
        }
        return write();
    }

    private boolean write() {
        FileOutputStream out = null;
        try {
            out = file.startWrite();
            out.write(values.toString().getBytes(StandardCharsets.UTF_8));
            file.finishWrite(out);
            return true;
        } catch (IOException e) {
            if (out != null) {
                file.failWrite(out);
            }
            return false;
        }
    }

    /**
     * A missing or unreadable file gives an empty store.
     */
    private static JSONObject read(AtomicFile file) {
        try {
            return new JSONObject(new String(file.readFully(), StandardCharsets.UTF_8));
        } catch (IOException | JSONException e) {
            return new JSONObject();
        }
    }
}
