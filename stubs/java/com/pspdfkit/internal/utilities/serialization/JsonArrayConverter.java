// Stand-in for the PDF SDK's internal JSON array helpers com.pspdfkit.internal.utilities.serialization.JsonArrayConverter (only the members its sources call).
package com.pspdfkit.internal.utilities.serialization;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

public final class JsonArrayConverter {
    private JsonArrayConverter() {}

    public static JSONArray toJsonArray(List<? extends Number> values) {
        JSONArray array = new JSONArray();
        if (values != null) {
            for (Number value : values) {
                array.put(value);
            }
        }
        return array;
    }

    public static List<Float> toFloatList(JSONArray array) throws JSONException {
        List<Float> values = new ArrayList<>(array.length());
        for (int i = 0; i < array.length(); i++) {
            values.add((float) array.getDouble(i));
        }
        return values;
    }

    public static List<Long> toLongList(JSONArray array) throws JSONException {
        List<Long> values = new ArrayList<>(array.length());
        for (int i = 0; i < array.length(); i++) {
            values.add(array.getLong(i));
        }
        return values;
    }
}
