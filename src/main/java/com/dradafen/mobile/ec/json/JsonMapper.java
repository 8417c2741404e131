/*
 * Turns org.json objects and arrays into typed instances by serializing each one to a string and
 * parsing that string again with Gson. toJson goes the other way with a default Gson.
 */
package com.dradafen.mobile.ec.json;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class JsonMapper {

    public static final JsonMapper instance = new JsonMapper();

    /**
     * cls must have an accessible no-arg constructor, or newInstance throws before any parsing
     * happens. The instance it creates is then replaced by Gson's result.
     */
    @SuppressWarnings("unchecked")
    public static <T> T fromJsonObject(JSONObject jsonObject, Class<?> cls)
            throws Exception {
        T t = null;
        t = (T) cls.newInstance();
        Gson gson = new GsonBuilder().create();
        String jsonData;
        if (jsonObject instanceof JSONObject)
            jsonData = NBSJSONObjectInstrumentation.toString(jsonObject);
        else
            jsonData = jsonObject.toString();
        t = (T) gson.fromJson(jsonData, cls);
        return t;
    }


    /**
     * Every element must be a JSONObject, because getJSONObject throws on anything else and aborts
     * the whole list. A fresh Gson parses each element on its own into the result in array order.
     */
    @SuppressWarnings("unchecked")
    public static <T> ArrayList<T> fromJsonArray(JSONArray jsonArray,
                                                 Class<?> cls) throws Exception {
        ArrayList<T> list = new ArrayList<T>();
        JSONObject jsonObject;
        Gson gson = new GsonBuilder().create();
        T t;
        for (int i = 0; i < jsonArray.length(); i++) {
            jsonObject = jsonArray.getJSONObject(i);
            String jsonData;
            if (jsonObject instanceof JSONObject)
                jsonData = NBSJSONObjectInstrumentation.toString(jsonObject);
            else
                jsonData = jsonObject.toString();
            t = (T) gson.fromJson(jsonData, cls);
            list.add(t);
        }
        return list;
    }

    public static String toJson(Object object) {
        return new Gson().toJson(object);
    }
}
