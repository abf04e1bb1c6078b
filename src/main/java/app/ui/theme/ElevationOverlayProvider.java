package app.ui.theme;

import android.content.Context;

import androidx.annotation.NonNull;

import attrs.ThemeAttrs;
import colors.ThemeColors;

import com.mostore.message.R;

public class ElevationOverlayProvider {
    public final boolean overlayEnabled;
    public final int overlayColor;
    public final int surfaceColor;
    public final float displayDensity;

    /**
     * All four values are captured once here, so later theme or density changes are not reflected
     * until a new provider is created.
     */
    public ElevationOverlayProvider(@NonNull Context context) {
        overlayEnabled = ThemeAttrs.getBoolean(context, R.attr.elevationOverlayEnabled, false);
        overlayColor = ThemeColors.getColor(context, R.attr.elevationOverlayColor, 0);
        surfaceColor = ThemeColors.getColor(context, R.attr.colorSurface, 0);
        displayDensity = context.getResources().getDisplayMetrics().density;
    }
}
