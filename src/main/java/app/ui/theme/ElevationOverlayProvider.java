/*
 * Reads the theme's elevation overlay settings once, at construction: whether the overlay is on,
 * its color and the surface color, falling back to false and 0 when an attribute is unset. It also
 * records the display density.
 */
package app.ui.theme;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.android.material.color.MaterialColors;
import com.google.android.material.resources.MaterialAttributes;

import com.mostore.message.R;

public class ElevationOverlayProvider {
    public final boolean overlayEnabled;
    public final int overlayColor;
    public final int surfaceColor;
    public final float displayDensity;

    public ElevationOverlayProvider(@NonNull Context context) {
        overlayEnabled = MaterialAttributes.resolveBoolean(context, R.attr.elevationOverlayEnabled, false);
        overlayColor = MaterialColors.getColor(context, R.attr.elevationOverlayColor, 0);
        surfaceColor = MaterialColors.getColor(context, R.attr.colorSurface, 0);
        // All the fields are final, so a context with a different theme or display needs a new
        // instance.
        displayDensity = context.getResources().getDisplayMetrics().density;
    }
}
