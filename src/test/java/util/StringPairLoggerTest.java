/*
 * Checks that StringPairLogger.logConcatenated joins its two strings and stores the result under
 * the given key in w_2.
 */
package util;

import static org.junit.Assert.*;

import com.applovin.impl.sdk.w_2;
import org.junit.Test;

public class StringPairLoggerTest {
    @Test public void storesConcatenation() {
        w_2 store = new w_2();
        StringPairLogger.logConcatenated("ab", "cd", store, "k");
        assertEquals("abcd", store.values.get("k"));
    }
}
