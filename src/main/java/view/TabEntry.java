/*
 * A sortable tab item; IndexComparator orders entries by the order field.
 */
package view;

class TabEntry {
    Object value;
    boolean selected;
    int order;
}
