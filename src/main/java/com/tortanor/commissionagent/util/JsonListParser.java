/*
 * Parses a JSON array, given as text or as an already-parsed Gson tree, into a List of the
 * requested class. Both overloads give Gson a List type carrying clazz as its argument, so each
 * element is converted to that class.
 */
package com.tortanor.commissionagent.util;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

import java.util.List;

public class JsonListParser {

    public static <T> List<T> parseList(String jsonContent, Class<T> clazz) {

        ParameterizedTypeImpl type = new ParameterizedTypeImpl(List.class, new Class[]{clazz});
        return new Gson()
                .fromJson(jsonContent, type);
    }
    public static <T> List<T> parseList(JsonElement jsonElement, Class<T> clazz){
        ParameterizedTypeImpl type = new ParameterizedTypeImpl(List.class, new Class[]{clazz});
        return new Gson()
                .fromJson(jsonElement,type);
    }
}
