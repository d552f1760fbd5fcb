/*
 * Orders Map entries by ascending integer key. Keys must be Integer, or the cast throws
 * ClassCastException.
 */
package com.calnenex.snapecg.doctor.ui;

import java.util.Comparator;
import java.util.Map;

final class EntryKeyComparator implements Comparator {
    @Override
    public int compare(Object o1, Object o2) {
        return compareKeys((Map.Entry) o1, (Map.Entry) o2);
    }

    public int compareKeys(Map.Entry e1, Map.Entry e2) {
        // Example: keys 3 and 5 give -2, which places 3 first.
        return (int) e1.getKey() - (int) e2.getKey();
    }
}
