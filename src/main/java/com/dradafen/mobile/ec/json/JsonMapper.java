package com.dradafen.mobile.ec.json;

import com.a.a.k;
import com.a.a.s;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class JsonMapper {

    public static final JsonMapper instance = new JsonMapper();

    @SuppressWarnings("unchecked")
    public static <T> T fromJsonObject(JSONObject jsonObject, Class<?> cls)
            throws Exception {
        T t = null;
        t = (T) cls.newInstance();
        k gson = new s().a();
        String jsonData;
        if (jsonObject instanceof JSONObject)
            jsonData = NBSJSONObjectInstrumentation.toString(jsonObject);
        else
            jsonData = jsonObject.toString();
        t = (T) gson.a(jsonData, cls);
        return t;
    }


    @SuppressWarnings("unchecked")
    public static <T> ArrayList<T> fromJsonArray(JSONArray jsonArray,
                                                 Class<?> cls) throws Exception {
        ArrayList<T> list = new ArrayList<T>();
        JSONObject jsonObject;
        k gson = new s().a();
        T t;
        for (int i = 0; i < jsonArray.length(); i++) {
            jsonObject = jsonArray.getJSONObject(i);
            String jsonData;
            if (jsonObject instanceof JSONObject)
                jsonData = NBSJSONObjectInstrumentation.toString(jsonObject);
            else
                jsonData = jsonObject.toString();
            t = (T) gson.a(jsonData, cls);
            list.add(t);
        }
        return list;
    }

    public static String toJson(Object object) {
        return new k().a(object);
    }
}
