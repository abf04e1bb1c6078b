/*
 * Checks that the provider takes its overlay flag and colors from the app theme and the density
 * from the context, built on a themed wrapper around the test application.
 */
package app.ui.theme;

import static org.junit.Assert.*;

import android.view.ContextThemeWrapper;
import com.mostore.message.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class ElevationOverlayProviderTest {
    /**
     * The xhdpi qualifier sets the density to 2, which displayDensity must report exactly.
     */
    @Config(qualifiers = "xhdpi")
    @Test public void readsThemeAndDensity() {
        ElevationOverlayProvider p = new ElevationOverlayProvider(
                new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
        assertTrue(p.overlayEnabled);
        assertEquals(0xFF000000, p.overlayColor);
        assertEquals(0xFFFFFFFF, p.surfaceColor);
        assertEquals(2f, p.displayDensity, 0f);
    }
}
