/*
 * Rebuilds JSON with every object key lower-cased, at any depth. lowercaseObjectKeys and
 * lowercaseArrayKeys call each other for nested values and build new objects and arrays instead of
 * changing the input.
 */
package com.calnenex.snapecg.doctor.util;

import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonKeyLowerCaser {

    /**
     * 把json中的key值改成小写
     */
    public static JSONObject lowercaseJsonKeys(String json) throws JSONException {
        // Throws JSONException when the text is not a JSON object.
        JSONObject object = new JSONObject(json);
        JSONObject resultObject = lowercaseObjectKeys(object);
        LogUtil.logInfo("json的key值转换成小写：" + resultObject.toString());
        return resultObject;
    }

    /**
     * 把JSONObject中的key值改成小写
     */
    public static JSONObject lowercaseObjectKeys(JSONObject jsonObject) throws JSONException {
        JSONObject resultObject = new JSONObject();
        Iterator keys = jsonObject.keys();
        while (keys.hasNext()) {
            String key = (String) keys.next();
            Object value = jsonObject.opt(key);
            // Only strings, the listed boxed numbers, booleans, objects and arrays are copied; any
            // other value, such as JSONObject.NULL, is left out of the result.
            if (value instanceof String || value instanceof Integer || value instanceof Double
                    || value instanceof Float || value instanceof Boolean || value instanceof Long) {
                // accumulate turns a clash into an array: keys "Id":1 and "ID":2 both map to "id",
                // giving an array of both values in key iteration order. toLowerCase() without a
                // Locale follows the device's default locale.
                resultObject.accumulate(key.toLowerCase(), value);
            } else if (value instanceof JSONObject) {
                JSONObject objectValue = lowercaseObjectKeys((JSONObject) value);
                resultObject.accumulate(key.toLowerCase(), objectValue);
            } else if (value instanceof JSONArray) {
                JSONArray arrayValue = lowercaseArrayKeys((JSONArray) value);
                resultObject.accumulate(key.toLowerCase(), arrayValue);
            }
        }
        return resultObject;
    }

    /**
     * 把JSONArray中的JSONObject的key值改成小写
     */
    public static JSONArray lowercaseArrayKeys(JSONArray jsonArray) throws JSONException {
        // Nested objects and arrays are converted and other values kept, so [1,{"A":2}] becomes
        // [1,{"a":2}].
        JSONArray resultArray = new JSONArray();
        for (int i = 0; i < jsonArray.length(); i++) {
            Object value = jsonArray.opt(i);
            if (value instanceof JSONObject) {
                JSONObject arrayValue = lowercaseObjectKeys((JSONObject) value);
                resultArray.put(arrayValue);
            } else if (value instanceof JSONArray) {
                JSONArray objectValue = lowercaseArrayKeys((JSONArray) value);
                resultArray.put(objectValue);
            } else {
                // Other entries, including JSONObject.NULL, are kept as they are, unlike in
                // objects, where such values are dropped.
                resultArray.put(value);
            }
        }
        return resultArray;
    }
}
