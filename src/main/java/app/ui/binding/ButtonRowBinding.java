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
    public final Button pp;

    @NonNull
    public final Button reset;

    @NonNull
    public final Button soundOnOff;

    /**
     * Here backBtn comes before pp; AltButtonRowBinding takes them the other way
     * round. The three Buttons share a type, so swapping them compiles silently.
     */
    public ButtonRowBinding(@NonNull ConstraintLayout rootView,
                            @NonNull ImageView backBtn, @NonNull Button pp,
                            @NonNull Button reset, @NonNull Button soundOnOff,
                            @NonNull ConstraintLayout rootLayout) {
        this.rootView = rootView;
        this.pp = pp;
        this.reset = reset;
        this.soundOnOff = soundOnOff;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
