/*
 * Checks two Kotlin helpers called from Java: sizeOf counts a list, and putAllPairs fills and
 * returns the given map.
 */
package app.util2;

import static org.junit.Assert.*;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import kotlin.Pair;
import org.junit.Test;

public class UtilsKtTest {
    @Test public void sizeOfAndPutAllPairs() {
        assertEquals(3, CollectionUtilsKt.sizeOf(Arrays.asList(1, 2, 3), 0));
        Map<String, Integer> m = new HashMap<>();
        // Pairs go in order, so the later ("a", 3) replaces ("a", 1).
        assertSame(m, MapUtilsKt.putAllPairs(Arrays.asList(new Pair<>("a", 1), new Pair<>("b", 2), new Pair<>("a", 3)), m));
        assertEquals(Map.of("a", 3, "b", 2), m);
    }
}
