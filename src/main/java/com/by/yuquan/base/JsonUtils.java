/*
 * Parses JSON text with Gson's JsonParser and converts the tree recursively: objects become
 * HashMap, arrays ArrayList, and JSON null becomes null. Primitives become Boolean, String,
 * Integer, Long or Double. toJson goes the other way through Gson.
 */
package com.by.yuquan.base;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Turns server replies into HashMap and ArrayList, with whole numbers as Integer (or Long).
 */
public class JsonUtils {

    public static Object stringToJsonObject(String json) {
        return toObject(new JsonParser().parse(json));
    }

    public static String toJson(Object o) {
        return new Gson().toJson(o);
    }

    private static Object toObject(JsonElement e) {
        if (e == null || e.isJsonNull()) return null;
        if (e.isJsonObject()) {
            HashMap<String, Object> map = new HashMap<>();
            for (Map.Entry<String, JsonElement> entry : ((JsonObject) e).entrySet()) {
                map.put(entry.getKey(), toObject(entry.getValue()));
            }
            return map;
        }
        if (e.isJsonArray()) {
            ArrayList<Object> list = new ArrayList<>();
            for (JsonElement item : (JsonArray) e) list.add(toObject(item));
            return list;
        }
        JsonPrimitive p = e.getAsJsonPrimitive();
        if (p.isBoolean()) return p.getAsBoolean();
        // Quoted digits stay strings, so the JSON "5" gives the String "5".
        if (p.isString()) return p.getAsString();
        String raw = p.getAsString();
        // Only plain whole-number tokens take this path: 42 gives Integer, 3000000000 gives Long,
        // and 1.0 or 1e3 fall through to Double. Digits beyond the long range make Long.parseLong
        // throw NumberFormatException.
        if (raw.matches("-?\\d+")) {
            long number = Long.parseLong(raw);
            // The round trip through int keeps only values that fit in 32 bits.
            if (number == (int) number) return (int) number;
            return number;
        }
        return p.getAsDouble();
    }
}
