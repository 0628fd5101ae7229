/*
 * Adapts a BitmapSampler to the TypedDecoder contract for ByteBuffer input. Decoding and the
 * canDecode check are both delegated to the sampler.
 */
package unnamed;

import android.graphics.Bitmap;

import java.io.IOException;
import java.nio.ByteBuffer;

public class ByteBufferBitmapDecoder implements TypedDecoder<ByteBuffer, Bitmap> {
    public final BitmapSampler decoder;

    public ByteBufferBitmapDecoder(BitmapSampler bitmapSampler) {
        this.decoder = bitmapSampler;
    }

    @Override
    public RecyclableResource<Bitmap> decode(ByteBuffer byteBuffer, int i, int i2, Options options) throws IOException {
        return this.decoder.decode(byteBuffer, i, i2, options);
    }

    @Override
    public boolean canDecode(ByteBuffer byteBuffer, Options options) {
        // Only the buffer is consulted; the options argument does not affect the answer.
        return this.decoder.handles(byteBuffer);
    }
}
