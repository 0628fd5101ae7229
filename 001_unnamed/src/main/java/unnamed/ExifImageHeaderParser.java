/*
 * Glide ImageHeaderParser that answers only orientation queries, reading the EXIF orientation tag
 * through ExifInterface. Image type is always UNKNOWN, and JPEG MPF detection always returns
 * false. The ByteBuffer orientation variant turns the buffer into a stream and reuses the
 * InputStream path.
 */
package unnamed;

import androidx.exifinterface.media.ExifInterface;

import com.bumptech.glide.load.ImageHeaderParser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class ExifImageHeaderParser implements ImageHeaderParser {

    @Override
    public ImageHeaderParser.ImageType getType(InputStream is) {
        return ImageHeaderParser.ImageType.UNKNOWN;
    }

    @Override
    public ImageHeaderParser.ImageType getType(ByteBuffer byteBuffer) {
        return ImageHeaderParser.ImageType.UNKNOWN;
    }

    @Override
    public boolean hasJpegMpf(InputStream is, ByteArrayPool arrayPool) throws IOException {
        return false;
    }

    @Override
    public boolean hasJpegMpf(ByteBuffer byteBuffer, ByteArrayPool arrayPool) throws IOException {
        return false;
    }

    @Override
    public int getOrientation(ByteBuffer byteBuffer, ByteArrayPool arrayPool) throws IOException {
        return getOrientation(ByteBufferUtil.toStream(byteBuffer), arrayPool);
    }

    @Override
    public int getOrientation(InputStream is, ByteArrayPool byteArrayPool) throws IOException {
        // ExifInterface reads from the stream directly, and an IOException from parsing propagates
        // to the caller.
        final ExifInterface exifInterface = new ExifInterface(is);
        // A missing tag yields ORIENTATION_NORMAL, which is 1. So only an explicit tag value of 0,
        // ORIENTATION_UNDEFINED, maps to UNKNOWN_ORIENTATION.
        final int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
        return orientation != 0 ? orientation : ImageHeaderParser.UNKNOWN_ORIENTATION;
    }
}
