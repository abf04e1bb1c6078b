package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ButtonRowBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final Button populatedBtn;

    @NonNull
    public final Button negativeBtn;

    @NonNull
    public final Button tagBtn;

    /**
     * Here plusImage comes before populatedBtn; AltButtonRowBinding takes them the other way
     * round. The three Buttons share a type, so swapping them compiles silently.
     */
    public ButtonRowBinding(@NonNull ConstraintLayout rootView,
                            @NonNull ImageView plusImage, @NonNull Button populatedBtn,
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
