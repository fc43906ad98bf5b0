/*
 * Called once per entry. Keys and values arrive untyped, so visitors must cast them.
 */
package obj;

/**
 * Receives the entries of a CHashMap in iteration order: index counts from 0.
 */
public interface EntryVisitor {
    void visit(int index, Object key, Object value);
}
