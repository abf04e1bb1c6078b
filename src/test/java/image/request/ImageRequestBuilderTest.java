/*
 * Checks under Robolectric that an ImageRequestBuilder with transitions turned off is accepted as
 * Glide's transition option, and that its clone compares equal.
 */
package image.request;

import static org.junit.Assert.*;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import com.bumptech.glide.Glide;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ImageRequestBuilderTest {
    @Test public void usableAsGlideTransition() {
        ImageRequestBuilder<Drawable> t = new ImageRequestBuilder<Drawable>().dontTransition();
        // submit() returns a future without waiting for the load, so non-null only shows the
        // request was accepted.
        assertNotNull(Glide.with(RuntimeEnvironment.getApplication()).load(new ColorDrawable()).transition(t).submit());
        assertEquals(t, t.clone());
    }
}
