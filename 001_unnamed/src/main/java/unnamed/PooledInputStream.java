/*
 * Wraps another InputStream and forwards every call to it, keeping the IOException thrown by any
 * read or skip so a caller can ask for it later. Instances are reused through a shared static
 * queue: obtain takes one from the queue or makes a new one, then sets its stream. release clears
 * the wrapper and puts it back in the queue. Both obtain and release synchronize on the queue
 * itself.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.util.Queue;

public final class PooledInputStream extends InputStream {
    public static final Queue<PooledInputStream> pool = CollectionUtils.createQueue(0);
    /**
     * Holds the last IOException from read or skip; it stays set until release clears it.
     */
    public IOException exception;
    public InputStream stream;

    public static PooledInputStream obtain(InputStream toWrap) {
        PooledInputStream result;
        Queue<PooledInputStream> queue = pool;
        synchronized (queue) {
            result = queue.poll();
        }
        if (result == null) {
            result = new PooledInputStream();
        }
        result.setStream(toWrap);
        return result;
    }

    public IOException getException() {
        return this.exception;
    }

    public int available() throws IOException {
        return this.stream.available();
    }

    /**
     * close closes only the wrapped stream; the wrapper goes back to the pool only through
     * release.
     */
    public void close() throws IOException {
        this.stream.close();
    }

    public void setStream(InputStream toWrap) {
        this.stream = toWrap;
    }

    public void mark(int readLimit) {
        this.stream.mark(readLimit);
    }

    public boolean markSupported() {
        return this.stream.markSupported();
    }

    public int read() throws IOException {
        try {
            return this.stream.read();
        } catch (IOException e) {
            this.exception = e;
            throw e;
        }
    }

    /**
     * After release the stream field is null, so any forwarding call on this object throws
     * NullPointerException until obtain sets a new stream.
     */
    public void release() {
        this.exception = null;
        this.stream = null;
        Queue<PooledInputStream> queue = pool;
        synchronized (queue) {
            queue.offer(this);
        }
    }

    public synchronized void reset() throws IOException {
        this.stream.reset();
    }

    public long skip(long byteCount) throws IOException {
        try {
            return this.stream.skip(byteCount);
        } catch (IOException e) {
            this.exception = e;
            throw e;
        }
    }

    public int read(byte[] buffer) throws IOException {
        try {
            return this.stream.read(buffer);
        } catch (IOException e) {
            this.exception = e;
            throw e;
        }
    }

    public int read(byte[] buffer, int byteOffset, int byteCount) throws IOException {
        try {
            return this.stream.read(buffer, byteOffset, byteCount);
        } catch (IOException e) {
            this.exception = e;
            throw e;
        }
    }
}
