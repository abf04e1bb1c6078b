package image.request;

import com.bumptech.glide.TransitionOptions;

/**
 * Glide transition options usable for any resource type.
 *
 * @param <TranscodeType> the type of resource the transition applies to
 */
public final class ImageRequestBuilder<TranscodeType> extends TransitionOptions<ImageRequestBuilder<TranscodeType>, TranscodeType> {

}
