package app.contract;

import java.util.List;

/**
 * A key/value choice, as shown by option lists and value pickers: getValue() is the text shown,
 * getKey() the id behind it. getChildList() holds the choices that depend on this one (null when
 * there are none).
 */
public interface HasValue {
    String getKey();

    String getValue();

    void setKey(Object key);

    void setValue(Object value);

    Object getObject();

    void setObject(Object object);

    List getChildList();
}
