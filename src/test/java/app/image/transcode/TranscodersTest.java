/*
 * Checks the Glide transcoders under Robolectric: a bitmap wrapped as a drawable and encoded to
 * JPEG, a GIF drawable turned back into the bytes it was read from, a color drawable that yields
 * nothing, and the unit transcoder that hands its input back. The fields give every test one pool,
 * one options object and one 2×2 bitmap.
 */
package app.image.transcode;

import static org.junit.Assert.*;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import com.bumptech.glide.gifdecoder.StandardGifDecoder;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPoolAdapter;
import com.bumptech.glide.load.resource.SimpleResource;
import com.bumptech.glide.load.resource.UnitTransformation;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.bumptech.glide.load.resource.gif.GifBitmapProvider;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import java.util.Base64;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TranscodersTest {
    Context c = RuntimeEnvironment.getApplication();
    Options o = new Options();
    BitmapPoolAdapter pool = new BitmapPoolAdapter();
    Bitmap bmp = Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888);
    /**
     * Built with a bitmap and a GIF transcoder; the tests show bitmap drawables go to the first
     * and GIF drawables to the second.
     */
    DrawableBytesTranscoder t = new DrawableBytesTranscoder(pool, new BitmapBytesTranscoder(), new GifDrawableBytesTranscoder());

    /**
     * Gives null when the transcoder itself returns null, as it does for a drawable of neither
     * kind.
     */
    byte[] bytes(Drawable d) {
        Resource<byte[]> r = t.transcode(new SimpleResource<>(d), o);
        return r == null ? null : r.get();
    }

    @Test public void bitmapToDrawableToJpeg() {
        BitmapDrawable d = new BitmapDrawableTranscoder(c.getResources()).transcode(new BitmapResource(bmp, pool), o).get();
        assertSame(bmp, d.getBitmap());
        byte[] b = bytes(d);
        // The first two bytes are joined big-endian into one value, which must be the JPEG start
        // marker.
        assertEquals(0xFFD8, (b[0] & 0xFF) << 8 | (b[1] & 0xFF)); // JPEG start
        // Encoding recycles the source bitmap, so bmp is unusable after this point.
        assertTrue(bmp.isRecycled());
    }

    @Test public void gifToItsBytes() {
        // A small GIF; the decoder must read it before the drawable is built, and the bytes handed
        // back must equal these exactly.
        byte[] gif = Base64.getDecoder().decode("R0lGODlhAQABAIAAAAAAAP///yH5BAEAAAAALAAAAAABAAEAAAIBRAA7");
        StandardGifDecoder dec = new StandardGifDecoder(new GifBitmapProvider(pool));
        dec.read(gif);
        assertArrayEquals(gif, bytes(new GifDrawable(c, dec, UnitTransformation.get(), 1, 1, bmp)));
    }

    @Test public void otherDrawableGivesNullAndUnitReturnsInput() {
        // A drawable that is neither bitmap nor GIF gives no resource at all.
        assertNull(bytes(new ColorDrawable()));
        Resource<Bitmap> r = new BitmapResource(bmp, pool);
        assertSame(r, new UnitTranscoder<Bitmap>().transcode(r, o));
    }
}
