package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * A {@link ByteArrayOutputStream} which uses a {@link ByteArrayPool} to obtain a buffer.
 */
public class PooledByteArrayOutputStream extends ByteArrayOutputStream {

    public final ByteArrayPool pool;

    public PooledByteArrayOutputStream(ByteArrayPool pool, int initialSize) {
        this.pool = pool;
        // The 256-byte floor keeps small initial sizes from producing tiny pooled buffers.
        this.buf = pool.take(Math.max(initialSize, 256));
    }

    // Ensure there is room in the buffer for at least the specified number of bytes to be written.
    public final void ensureCapacity(int minBytes) {
        if (count + minBytes > buf.length) {
            // Need to expand buffer. Approach is to double buffer size to ensure exponential growth.
            byte[] newBuf = pool.take((count + minBytes) * 2);
            System.arraycopy(buf, 0, newBuf, 0, count);
            // The old buffer goes back to the pool only after its bytes are copied out.
            pool.recycle(buf);
            buf = newBuf;
        }
    }


    @Override
    public void close() throws IOException {
        pool.recycle(buf);
        // After close the stream holds no buffer, so writes must not follow.
        buf = null;
        super.close();
    }

    @SuppressWarnings("deprecation")
    @Override
    public void finalize() {
        pool.recycle(buf);
    }

    @Override
    public synchronized void write(int oneByte) {
        // Growth happens through the pool first, so the superclass write always has room.
        ensureCapacity(1);
        super.write(oneByte);
    }

    @Override
    public synchronized void write(byte[] b, int off, int len) {
        ensureCapacity(len);
        super.write(b, off, len);
    }

}
