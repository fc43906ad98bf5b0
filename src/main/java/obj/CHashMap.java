/*
 * A LinkedHashMap with two helpers. forEach passes each entry with its zero-based position to an
 * EntryVisitor, and valueList copies the values into a new ArrayList in the same order.
 */
package obj;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A map that keeps insertion order, so options built from it appear in the order the server sent
 * them.
 */
public class CHashMap<K, V> extends LinkedHashMap<K, V> {

    public CHashMap() {
        super();
    }

    public CHashMap(int capacity) {
        super(capacity);
    }

    /**
     * Hands every entry to the visitor in iteration order. The visitor must not add or remove
     * entries of this map.
     */
    public void forEach(EntryVisitor visitor) {
        int index = 0;
        for (Map.Entry<K, V> entry : entrySet()) {
            // Example: entries a then b reach the visitor as (0, a, value of a) and (1, b, value
            // of b).
            visitor.visit(index++, entry.getKey(), entry.getValue());
        }
    }

    /**
     * The values in iteration order, as a new list.
     */
    public List<V> valueList() {
        return new ArrayList<>(values());
    }
}
