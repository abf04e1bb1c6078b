/*
 * Holds typed references to a layout with one GridView and four image views under a
 * ConstraintLayout root, which getRoot returns.
 */
package app.ui.binding;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class GridImagesBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView centerImage;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final ImageView leftImage;

    @NonNull
    public final ImageView rightImage;

    @NonNull
    public final GridView gridView;

    /**
     * The parameter order differs from the field order: imageView and gridView come first, then
     * backgroundImage, then the left, center and right images. Five ImageView parameters share a
     * type, so a swap compiles.
     */
    public GridImagesBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView imageView, @NonNull GridView gridView,
            @NonNull ImageView backgroundImage, @NonNull ImageView leftImage,
            @NonNull ImageView centerImage, @NonNull ImageView rightImage) {
        // backgroundImage is accepted but not stored, so no field reaches it.
        this.rootView = rootView;
        this.imageView = imageView;
        this.gridView = gridView;
        this.leftImage = leftImage;
        this.centerImage = centerImage;
        this.rightImage = rightImage;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
