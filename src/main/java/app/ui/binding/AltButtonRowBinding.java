/*
 * Holds typed references to the views of a button-row layout under a ConstraintLayout root, which
 * getRoot returns.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class AltButtonRowBinding implements ViewBinding {
    /**
     * This is the view that getRoot returns, so it is the one to attach to a parent or set as
     * content.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final Button startButton;

    @NonNull
    public final Button rateButton;

    @NonNull
    public final Button settingButton;

    /**
     * Here startButton precedes imageView, the reverse of ButtonRowBinding. The three Buttons
     * share a type, so a swapped argument still compiles.
     */
    public AltButtonRowBinding(@NonNull ConstraintLayout rootView,
                               @NonNull Button startButton, @NonNull ImageView imageView,
                               @NonNull Button rateButton, @NonNull Button settingButton,
                               @NonNull ConstraintLayout rootLayout) {
        // Only the root and the three buttons are stored; imageView and rootLayout are accepted
        // but kept in no field. The constructor does no lookup or null check, so the caller must
        // already have found every view.
        this.rootView = rootView;
        this.startButton = startButton;
        this.rateButton = rateButton;
        this.settingButton = settingButton;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
