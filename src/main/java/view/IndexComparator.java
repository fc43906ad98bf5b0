package view;

import java.util.Comparator;

/**
 * Sorts TabEntry objects by ascending order. Both arguments must be TabEntry, or the cast throws.
 */
final class IndexComparator implements Comparator {

    public int compareIndex(TabEntry entry1, TabEntry entry2) {
        return entry1.order - entry2.order;
    }

    @Override
    public int compare(Object lhs, Object rhs) {
        return compareIndex((TabEntry)lhs, (TabEntry)rhs);
    }
}
