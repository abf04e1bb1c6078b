/*
 * Holds typed references to a detail screen's views under a ConstraintLayout root. Four image
 * views, two grids and two text views are kept in fields, and getRoot returns the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class DetailScreenBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView backImage;

    @NonNull
    public final ImageView bottomImage;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final GridView secondgridView;

    @NonNull
    public final GridView mainGridView;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final ImageView topImage;

    @NonNull
    public final TextView titleText;

    /**
     * Arguments must follow the parameter order, which differs from the field order: mainGridView
     * comes before secondgridView, and titleText before subtitleText. Neighbours of the same type,
     * such as the two GridViews, the two TextViews or the six ImageViews, still compile when
     * swapped, so a wrong order only shows at run time.
     */
    public DetailScreenBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView backImage, @NonNull GridView mainGridView,
            @NonNull GridView secondgridView, @NonNull ImageView bottomImage,
            @NonNull ImageView imageView, @NonNull ImageView centerImage,
            @NonNull ImageView topImage,
            @NonNull TextView titleText, @NonNull TextView subtitleText,
            @NonNull ImageView cornerImage) {
        // centerImage and cornerImage are accepted but not stored, so this binding gives no field
        // for them.
        this.rootView = rootView;
        this.backImage = backImage;
        this.mainGridView = mainGridView;
        this.secondgridView = secondgridView;
        this.bottomImage = bottomImage;
        this.imageView = imageView;
        this.topImage = topImage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
