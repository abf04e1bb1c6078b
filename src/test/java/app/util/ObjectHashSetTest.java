/*
 * Tests the open-addressing set through its fields: table growth, duplicate adds and removal by
 * back-shifting, called directly on the raw table and mask.
 */
package app.util;

import static org.junit.Assert.*;

import java.util.Arrays;
import java.util.List;
import org.junit.Test;

public class ObjectHashSetTest {
    ObjectHashSet<Object> s = new ObjectHashSet<>();

    /**
     * Removes by finding o's slot in the table and back-shifting from there; o must be present.
     */
    void remove(Object o) {
        s.backShift(Arrays.asList(s.table).indexOf(o), s.table, s.mask);
    }

    /**
     * The table stays 16 before each of the twelve adds; the twelfth brings the count to 12 of 16,
     * 75%, and doubles the table to 32 while keeping every entry.
     */
    @Test public void growsAt75PercentAndRemoves() {
        for (int i = 0; i < 12; i++) {
            assertEquals(16, s.table.length);
            assertTrue(s.add(i));
        }
        assertEquals(32, s.table.length);
        assertFalse(s.add(11));
        List<Object> t = Arrays.asList(s.table);
        for (int i = 0; i < 12; i++) assertTrue(t.contains(i));
        remove(5);
        assertEquals(11, s.size);
        assertFalse(Arrays.asList(s.table).contains(5));
    }

    @Test public void removalShiftsProbeChainBack() {
        s.add("Aa");
        s.add("BB"); // same hashCode: lands in the next slot
        // home is the slot both strings probe first: the hash is spread, then masked to the table
        // size.
        int home = ObjectHashSet.spreadHash("Aa".hashCode()) & s.mask;
        remove("Aa");
        assertEquals("BB", s.table[home]);
        assertNull(s.table[(home + 1) & s.mask]);
    }
}
