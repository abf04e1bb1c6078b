/*
 * Checks that ObjectKey follows its wrapped string: equal strings give equal keys, the hash is the
 * string's hash, and the disk cache digest equals one over the string's bytes in Key.CHARSET.
 */
package cache.keys;

import static org.junit.Assert.*;

import com.bumptech.glide.load.Key;
import java.security.MessageDigest;
import org.junit.Test;

public class ObjectKeyTest {
    @Test public void equalsHashAndDigest() throws Exception {
        Key k = new ObjectKey("abc");
        assertEquals(new ObjectKey("abc"), k);
        assertNotEquals(new ObjectKey("abd"), k);
        assertEquals("abc".hashCode(), k.hashCode());
        MessageDigest d = MessageDigest.getInstance("SHA-256");
        k.updateDiskCacheKey(d);
        assertArrayEquals(MessageDigest.getInstance("SHA-256").digest("abc".getBytes(Key.CHARSET)), d.digest());
    }
}
