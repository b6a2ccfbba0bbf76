// Stand-in for the Firestore SDK (com.google.firebase:firebase-firestore), which the package
// registries do not serve here and whose server can't be reached: a small in-memory database,
// one per process, loaded at start from the classpath resource "/firestore-data.json".
package com.google.firebase.firestore;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Deep copies of field values in the types Firestore hands out (Long, Double, HashMap, ArrayList). */
final class Values {

    private Values() {
    }

    /** A deep copy of a value: whole numbers as Long, fractions as Double, maps as HashMap, lists as ArrayList. */
    static Object copy(Object value) {
        if (value instanceof Long || value instanceof Integer
                || value instanceof Short || value instanceof Byte) {
            return Long.valueOf(((Number) value).longValue());
        }
        if (value instanceof Double || value instanceof Float) {
            return Double.valueOf(((Number) value).doubleValue());
        }
        if (value instanceof Map) {
            return copyMap((Map<?, ?>) value);
        }
        if (value instanceof List) {
            List<?> list = (List<?>) value;
            ArrayList<Object> result = new ArrayList<>(list.size());
            for (Object element : list) {
                result.add(copy(element));
            }
            return result;
        }
        // Strings, Booleans, null and anything else are kept as they are.
        return value;
    }

    /** A deep copy of a map of fields; FieldValue.delete() values are left out. */
    static HashMap<String, Object> copyMap(Map<?, ?> map) {
        HashMap<String, Object> result = new HashMap<>();
        for (Map.Entry<?, ?> entry : map.entrySet()) {
            if (FieldValue.isDelete(entry.getValue())) {
                continue;
            }
            result.put(String.valueOf(entry.getKey()), copy(entry.getValue()));
        }
        return result;
    }

    /** Converts parsed JSON: whole numbers become Long, other numbers Double, objects HashMap, arrays ArrayList. */
    static Object fromJson(JsonElement element) {
        if (element == null || element.isJsonNull()) {
            return null;
        }
        if (element.isJsonObject()) {
            HashMap<String, Object> result = new HashMap<>();
            for (Map.Entry<String, JsonElement> entry : ((JsonObject) element).entrySet()) {
                result.put(entry.getKey(), fromJson(entry.getValue()));
            }
            return result;
        }
        if (element.isJsonArray()) {
            ArrayList<Object> result = new ArrayList<>();
            for (JsonElement item : (JsonArray) element) {
                result.add(fromJson(item));
            }
            return result;
        }
        JsonPrimitive primitive = (JsonPrimitive) element;
        if (primitive.isBoolean()) {
            return Boolean.valueOf(primitive.getAsBoolean());
        }
        if (primitive.isNumber()) {
            String text = primitive.getAsString();
            if (text.indexOf('.') < 0 && text.indexOf('e') < 0 && text.indexOf('E') < 0) {
                try {
                    return Long.valueOf(Long.parseLong(text));
                } catch (NumberFormatException tooLarge) {
                    // falls through to Double
                }
            }
            return Double.valueOf(primitive.getAsDouble());
        }
        return primitive.getAsString();
    }
}
