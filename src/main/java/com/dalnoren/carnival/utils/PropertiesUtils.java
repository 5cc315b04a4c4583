/*
 * Reads a raw resource as key=value properties into a map of strings.
 */
package com.dalnoren.carnival.utils;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Properties;

public class PropertiesUtils {
    private static final String RAW = "raw://";

    /**
     * Loads res/raw/NAME, named as "raw://NAME", as a properties file.
     */
    public static HashMap<String, String> simpleProperty2HashMap(Context context, String path) {
        HashMap<String, String> map = new HashMap<>();
        int id = context.getResources().getIdentifier(path.substring(RAW.length()), "raw", context.getPackageName());
        Properties properties = new Properties();
        try (InputStream in = context.getResources().openRawResource(id)) {
            properties.load(in);
        } catch (IOException e) {
            e.printStackTrace();
        }
        for (String key : properties.stringPropertyNames()) {
            map.put(key, properties.getProperty(key));
        }
        return map;
    }
}
