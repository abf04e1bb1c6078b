/*
 * Turns a Bitmap resource into a BitmapDrawable resource by pairing it with the Resources given to
 * the constructor, using Glide's LazyBitmapDrawableResource.
 */
package app.image.transcode;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.bitmap.LazyBitmapDrawableResource;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class BitmapDrawableTranscoder implements ResourceTranscoder<Bitmap, BitmapDrawable> {
    public final Resources resources;

    public BitmapDrawableTranscoder(@NonNull Resources resources) {
        this.resources = resources;
    }

    @Nullable
    @Override
    public Resource<BitmapDrawable> transcode(@NonNull Resource<Bitmap> toTranscode, @NonNull Options options) {
        // toTranscode is passed into the wrapper and is not recycled here, so its lifetime follows
        // the returned resource.
        return LazyBitmapDrawableResource.obtain(resources, toTranscode);
    }
}
