package com.ss.sportido.utilities;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Turns the text of a JSON array into a list of model objects. Text that is null or not a JSON
 * array gives an empty list.
 */
public class GsonUtils {

    public static <T> List<T> getCreditList(String jsonArray, Class<T> itemClass) {
        return getList(jsonArray, itemClass);
    }

    public static <T> List<T> getPassDayLimitList(String jsonArray, Class<T> itemClass) {
        return getList(jsonArray, itemClass);
    }

    private static <T> List<T> getList(String jsonArray, Class<T> itemClass) {
        List<T> list = null;
        try {
            Type listType = TypeToken.getParameterized(List.class, itemClass).getType();
            list = new Gson().fromJson(jsonArray, listType);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list != null ? list : new ArrayList<T>();
    }
}
