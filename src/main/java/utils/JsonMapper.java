/*
 * Builds entity objects from org.json values by reflection. toObject creates the instance and
 * fills its public fields, and convert picks a conversion from each field's declared type. Nested
 * objects and lists recurse back through toObject and toList, so a reply tree becomes an object
 * tree.
 */
package utils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import app.contract.HasId;
import obj.CHashMap;

/**
 * Maps JSON replies onto entity classes. A JSON key fills the public field of the same name
 * (fields of superclasses too; static and final fields are left alone). Nested JSON objects become
 * the field's entity type, JSON arrays a List of the element type the field declares, numbers (or
 * numeric text) an int or long field. JSON null and keys without a field are skipped.
 */
public class JsonMapper {

    public static <T> T toObject(JSONObject json, Class<T> cls) throws JSONException {
        T entity;
        try {
            // The class needs a reachable no-argument constructor; otherwise the reflective
            // failure is rethrown unchecked with the class name.
            entity = cls.newInstance();
        } catch (InstantiationException | IllegalAccessException e) {
            throw new IllegalArgumentException("cannot create " + cls.getName(), e);
        }
        for (Field field : cls.getFields()) {
            int modifiers = field.getModifiers();
            if (Modifier.isStatic(modifiers) || Modifier.isFinal(modifiers)) {
                continue;
            }
            String name = field.getName();
            // A key that is present with JSON null leaves the field at whatever the constructor
            // set.
            if (!json.has(name) || json.isNull(name)) {
                continue;
            }
            try {
                field.set(entity, convert(json.get(name), field.getType(), field.getGenericType()));
            } catch (IllegalAccessException e) {
                throw new IllegalArgumentException("cannot set " + name, e);
            }
        }
        return entity;
    }

    public static <T> List<T> toList(JSONArray array, Class<T> cls) throws JSONException {
        List<T> list = new ArrayList<>(array.length());
        for (int i = 0; i < array.length(); i++) {
            // cls serves as both raw and generic type, so with String.class every element is
            // turned to text, and with an entity class each JSON object becomes an entity.
            list.add(cls.cast(convert(array.get(i), cls, cls)));
        }
        return list;
    }

    /**
     * The elements keyed by their id, in array order; cls must implement HasId.
     */
    public static <T> CHashMap<String, T> toMap(JSONArray array, Class<T> cls) throws JSONException {
        CHashMap<String, T> map = new CHashMap<>(array.length());
        for (int i = 0; i < array.length(); i++) {
            T entity = toObject(array.getJSONObject(i), cls);
            // The cast fails with ClassCastException when cls does not implement HasId.
            map.put(((HasId) entity).getId(), entity);
        }
        return map;
    }

    private static Object convert(Object value, Class<?> type, Type genericType) throws JSONException {
        if (value == JSONObject.NULL) {
            return null;
        }
        if (type == String.class) {
            return value.toString();
        }
        if (type == int.class) {
            // A Number is narrowed, so 3.7 gives 3; text is trimmed and parsed, so " 42 " gives
            // 42, while "4.2" throws NumberFormatException.
            return value instanceof Number ? ((Number) value).intValue() : Integer.parseInt(value.toString().trim());
        }
        if (type == long.class) {
            return value instanceof Number ? ((Number) value).longValue() : Long.parseLong(value.toString().trim());
        }
        if (List.class.isAssignableFrom(type) && value instanceof JSONArray) {
            // The element class comes from the field's declared type argument, e.g. List<String>
            // gives String.
            Type elementType = ((ParameterizedType) genericType).getActualTypeArguments()[0];
            return toList((JSONArray) value, (Class<?>) elementType);
        }
        if (value instanceof JSONObject) {
            return toObject((JSONObject) value, type);
        }
        // Other values, such as a Boolean or a Double, go unchanged to field.set, which must
        // accept them as they are.
        return value;
    }
}
