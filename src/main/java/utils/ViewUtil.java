/*
 * Has two jobs. createViewMap walks a view tree and keeps the views whose id names map to an
 * entity property, with findProperty caching the reflective lookups per class. loadCustomAttrs and
 * applyCustomAttrs move sizes between a view and its CustomAttrs: loading reads what the view
 * already has, applying writes the set attrs back.
 */
package utils;

import android.content.res.Resources;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.lang.reflect.Member;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;

import obj.CustomAttrs;

/**
 * Entity view maps and CustomAttrs of views.
 *
 * View mapping: a view belongs to an entity property when the resource entry name of its id is
 * the property's name. Property "name" is a public no-arg getter get + Name (first letter
 * upper-cased: id "title" -> getTitle(), id "photo1" -> getPhoto1()), or else a public field
 * named exactly like the id ("time_create").
 */
public class ViewUtil {
    /**
     * Per entity class, maps a property name to its getter or field, or to null when none exists;
     * it only grows and is touched only inside the synchronized findProperty.
     */
    private static final Map<Class<?>, Map<String, Member>> properties = new HashMap<>();

    /**
     * The views under root (root included) whose id names a property of entityClass, keyed by view
     * id. Where several views share an id, the first in depth-first order is kept, as
     * findViewById would find it.
     */
    public static SparseArray<Object> createViewMap(View root, Class<?> entityClass) {
        SparseArray<Object> map = new SparseArray<>();
        collect(root, entityClass, map);
        return map;
    }

    private static void collect(View view, Class<?> entityClass, SparseArray<Object> map) {
        int id = view.getId();
        // Checking indexOfKey before any lookup keeps the first view of an id: a parent is checked
        // before its children, and earlier children before later ones.
        if (id != View.NO_ID && map.indexOfKey(id) < 0) {
            String name = getIdName(view, id);
            if (name != null && findProperty(entityClass, name) != null) {
                map.put(id, view);
            }
        }
        // A view whose id names no property is left out, but its children are still searched.
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), entityClass, map);
            }
        }
    }

    /**
     * The resource entry name of a view id, or null for an id that is no resource (set in code).
     */
    public static String getIdName(View view, int id) {
        try {
            return view.getResources().getResourceEntryName(id);
        } catch (Resources.NotFoundException e) {
            return null;
        }
    }

    /**
     * The getter (a Method) or public field (a Field) that gives property name of cls, or null.
     */
    public static synchronized Member findProperty(Class<?> cls, String name) {
        // Being synchronized, only one thread at a time builds the inner maps; HashMap alone would
        // not survive concurrent puts.
        Map<String, Member> byName = properties.get(cls);
        if (byName == null) {
            byName = new HashMap<>();
            properties.put(cls, byName);
        }
        // names without a property are kept too (as null), so they are looked up only once
        if (!byName.containsKey(name)) {
            byName.put(name, lookUp(cls, name));
        }
        return byName.get(name);
    }

    private static Member lookUp(Class<?> cls, String name) {
        // The first character is upper-cased and the rest kept, so "time_create" looks for
        // getTime_create before falling back to the field.
        String getter = "get" + Character.toUpperCase(name.charAt(0)) + name.substring(1);
        try {
            Method method = cls.getMethod(getter);
            // A static or void method of that name is not a getter, so the field is tried next.
            if (!Modifier.isStatic(method.getModifiers()) && method.getReturnType() != void.class) {
                return method;
            }
        } catch (NoSuchMethodException e) {
            // no getter: try the field
        }
        try {
            // getField finds public fields only, including inherited and static ones.
            return cls.getField(name);
        } catch (NoSuchFieldException e) {
            return null;
        }
    }

    /**
     * Fills the attrs that are not set yet from what the view was given: its layout size where
     * that is a pixel size, and a TextView's text size. These are pixels of this screen, so the
     * attrs' density becomes the screen density.
     */
    public static void loadCustomAttrs(CustomAttrs attrs, View view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params != null) {
            // Negative attrs mean not set; only a positive params size is copied, so match_parent
            // (-1), wrap_content (-2) and 0 leave the attr unset.
            if (attrs.getWidth() < 0 && params.width > 0) {
                attrs.setWidth(params.width);
            }
            if (attrs.getHeight() < 0 && params.height > 0) {
                attrs.setHeight(params.height);
            }
        }
        // A text size of zero or less counts as unset; the TextView reports its size in pixels,
        // handed over as text.
        if (view instanceof TextView && attrs.getTextSize() <= 0) {
            attrs.setTextSize(String.valueOf(((TextView) view).getTextSize()));
        }
        attrs.setDensity(CustomAttrs.getScreenDensity());
    }

    /**
     * Puts the attrs that are set on the view: width and height on its layout params (new wrap
     * content params when it has none yet), the text size on a TextView.
     */
    public static void applyCustomAttrs(View view, CustomAttrs attrs) {
        int width = attrs.getWidth();
        int height = attrs.getHeight();
        // A size of 0 counts as set here, unlike in loadCustomAttrs, so an attr width of 0 is
        // applied.
        if (width >= 0 || height >= 0) {
            ViewGroup.LayoutParams params = view.getLayoutParams();
            if (params == null) {
                params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            // A view that had no params must receive the new ones even when the sizes already
            // match, so changed starts true for it.
            boolean changed = view.getLayoutParams() == null;
            if (width >= 0 && params.width != width) {
                params.width = width;
                changed = true;
            }
            if (height >= 0 && params.height != height) {
                params.height = height;
                changed = true;
            }
            // setting the same params again would only request another layout
            if (changed) {
                view.setLayoutParams(params);
            }
        }
        float textSize = attrs.getTextSize();
        // Both sizes are in pixels, and COMPLEX_UNIT_PX stops the TextView from scaling the value
        // again.
        if (textSize > 0 && view instanceof TextView && ((TextView) view).getTextSize() != textSize) {
            ((TextView) view).setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }
    }
}
