package com.ss.sportido.utilities;

import android.content.Context;

import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Keeps JSON answers under a key, in memory and in a file under the app's cache dir, so a list
 * can be shown at once and refreshed with only what is new. get gives null when nothing is stored
 * or the stored text is unreadable.
 */
public class JsonObjectCache {

    private static final String CACHE_DIR = "json_cache";

    private static JsonObjectCache instance;

    private final Map<String, JSONObject> memory = new HashMap<>();

    public static synchronized JsonObjectCache getInstance() {
        if (instance == null) {
            instance = new JsonObjectCache();
        }
        return instance;
    }

    public synchronized JSONObject get(Context context, String key) {
        JSONObject cached = memory.get(key);
        if (cached != null) {
            return cached;
        }
        File file = getFile(context, key);
        if (!file.exists()) {
            return null;
        }
        try (FileInputStream in = new FileInputStream(file)) {
            byte[] bytes = new byte[(int) file.length()];
            int read = 0;
            while (read < bytes.length) {
                int n = in.read(bytes, read, bytes.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
            cached = new JSONObject(new String(bytes, 0, read, StandardCharsets.UTF_8));
            memory.put(key, cached);
            return cached;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public synchronized void put(Context context, String key, JSONObject value) {
        memory.put(key, value);
        File file = getFile(context, key);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(value.toString().getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private File getFile(Context context, String key) {
        File dir = new File(context.getCacheDir(), CACHE_DIR);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return new File(dir, key + ".json");
    }
}
