package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class AltButtonRowBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final Button populatedBtn;

    @NonNull
    public final Button negativeBtn;

    @NonNull
    public final Button tagBtn;

    /**
     * Here populatedBtn precedes plusImage, the reverse of ButtonRowBinding. The three Buttons
     * share a type, so a swapped argument still compiles.
     */
    public AltButtonRowBinding(@NonNull ConstraintLayout rootView,
                               @NonNull Button populatedBtn, @NonNull ImageView plusImage,
                               @NonNull Button negativeBtn, @NonNull Button tagBtn,
                               @NonNull ConstraintLayout rootLayout) {
        this.rootView = rootView;
        this.populatedBtn = populatedBtn;
        this.negativeBtn = negativeBtn;
        this.tagBtn = tagBtn;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
