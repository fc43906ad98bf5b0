/*
 * Key and value are fixed at construction. The attached object is optional and stays null until
 * setObject is called, so callers of getObject must allow for null.
 */
package entities;

/**
 * One choice of an option list: the key behind it, the text shown, and an object it stands for
 * (e.g. the school entity of a school option).
 */
public class OptionEntity {
    private String key;
    private String value;
    private Object object;

    public OptionEntity(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    public Object getObject() {
        return object;
    }

    public void setObject(Object object) {
        this.object = object;
    }
}
