/*
 * Pairs an id with its display text so list widgets can handle any kind of choice alike.
 */
package app.contract;

/**
 * A key/value choice, as shown by option lists and value pickers: getValue() is the text shown,
 * getKey() the id behind it.
 */
public interface HasValue {
    String getKey();

    String getValue();
}
