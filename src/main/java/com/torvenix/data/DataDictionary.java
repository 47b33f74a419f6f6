package com.torvenix.data;

import android.content.Context;

import com.torvenix.R;

import java.util.Arrays;
import java.util.List;

/**
 * Localized lookup tables of profile fields. The server sends a field as its code (1, 2, 3, ...;
 * 0 or empty when unset); each table lists the texts in the order of the codes.
 */
public class DataDictionary {

    private static DataDictionary instance;

    private final List<String> constellations;
    private final List<String> bloodTypes;

    private DataDictionary(Context context) {
        constellations = Arrays.asList(context.getResources().getStringArray(R.array.constellation_array));
        bloodTypes = Arrays.asList(context.getResources().getStringArray(R.array.blood_type_array));
    }

    public static synchronized DataDictionary getInstance(Context context) {
        if (instance == null) {
            instance = new DataDictionary(context.getApplicationContext());
        }
        return instance;
    }

    public List<String> getConstellations() {
        return constellations;
    }

    public List<String> getBloodTypes() {
        return bloodTypes;
    }

    /**
     * The text of code key in values, or null when the key is unset, no number or out of range.
     */
    public String lookup(List<String> values, String key) {
        int code;
        try {
            code = Integer.parseInt(key == null ? "" : key.trim());
        } catch (NumberFormatException e) {
            return null;
        }
        if (values == null || code < 1 || code > values.size()) {
            return null;
        }
        return values.get(code - 1);
    }
}
