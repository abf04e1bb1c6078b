/*
 * Pulls the raw encoded bytes of a GifDrawable out as a byte resource. It takes a read-only view
 * of the drawable's buffer. It then either returns the backing array when that array spans exactly
 * the data, or copies the bytes from position zero to the limit into a new array.
 */
package app.image.transcode;

import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.resource.bytes.BytesResource;
import com.bumptech.glide.load.engine.Resource;
import buffer.ByteBufferUtil;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public class GifDrawableBytesTranscoder implements ResourceTranscoder<GifDrawable, byte[]> {
    @Nullable
    @Override
    public Resource<byte[]> transcode(@NonNull Resource<GifDrawable> toTranscode, @NonNull Options options) {
        GifDrawable gifData = toTranscode.get();
        ByteBuffer byteBuffer = gifData.getBuffer().asReadOnlyBuffer();
        // The backing array is returned directly only when it covers the whole buffer.
        ByteBufferUtil.ArrayRange range;
        if (!byteBuffer.isReadOnly() && byteBuffer.hasArray()) {
            range = new ByteBufferUtil.ArrayRange(byteBuffer.array(), byteBuffer.arrayOffset(), byteBuffer.limit());
        } else {
            range = null;
        }
        byte[] imageBytes;
        if (range != null && range.offset == 0 && range.limit == range.data.length) {
            imageBytes = byteBuffer.array();
        } else {
            // A second view is used so that setting its position to 0 does not move the drawable's
            // own buffer position.
            ByteBuffer copy = byteBuffer.asReadOnlyBuffer();
            // The array is sized to the limit and filled from index 0, so a buffer with limit 4096
            // yields exactly 4096 bytes whatever its current position was.
            imageBytes = new byte[copy.limit()];
            ((Buffer) copy).position(0);
            copy.get(imageBytes);
        }
        return new BytesResource(imageBytes);
    }
}
