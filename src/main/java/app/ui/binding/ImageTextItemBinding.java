/*
 * Holds typed references to an item layout's close button and text view under a ConstraintLayout
 * root, which getRoot returns.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class ImageTextItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView closeButton;

    @NonNull
    public final TextView textView;

    /**
     * The signature has six views, the same as RecyclerItemBinding's, but only closeButton and
     * textView are kept; recyclerView, startImage and endImage are dropped.
     */
    public ImageTextItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView closeButton,
            @NonNull RecyclerView recyclerView, @NonNull TextView textView,
            @NonNull ImageView startImage, @NonNull ImageView endImage) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.textView = textView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
