/*
 * Buffered reader that splits a byte stream into lines ending in a line feed, drops a carriage
 * return just before it, and decodes each line with the given charset. A line that crosses a
 * buffer refill is gathered in a growable byte stream. Reads and close synchronize on the wrapped
 * stream. close drops the buffer, so later reads fail.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;

public class LineReader implements Closeable {
    public final InputStream stream;
    public final Charset charset;
    public byte[] buffer;
    /**
     * pos is the next unread byte and end is one past the last valid byte. end is set to -1 while
     * a refill is pending.
     */
    public int pos;
    public int end;

    public LineReader(InputStream in, Charset charset) {
        this(in, 8192, charset);
    }

    public LineReader(InputStream in, int i, Charset charset) {
        // A null stream or charset makes throw null raise a NullPointerException. Only
        // TextCharsets.DEFAULT is accepted as the charset.
        if (in == null || charset == null) {
            throw null;
        } else if (i < 0) {
            ArgumentErrors.fail("capacity <= 0");
            throw null;
        } else if (!charset.equals(TextCharsets.DEFAULT)) {
            ArgumentErrors.fail("Unsupported encoding");
            throw null;
        } else {
            this.stream = in;
            this.charset = charset;
            this.buffer = new byte[i];
        }
    }

    public static Charset getCharset(LineReader reader) {
        return reader.charset;
    }

    public final void fillBuffer() throws IOException {
        // On end of stream, pos and end are left untouched and EofThrower is called.
        int read = this.stream.read(this.buffer, 0, this.buffer.length);
        if (read != -1) {
            this.pos = 0;
            this.end = read;
        } else {
            EofThrower.throwEof();
        }
    }

    public void close() throws IOException {
        synchronized (this.stream) {
            // A null buffer marks the reader as closed, so a second close does nothing.
            if (this.buffer != null) {
                this.buffer = null;
                this.stream.close();
            }
        }
    }

    public boolean isEndOfStream() {
        return this.end == -1;
    }

    public String readLine() throws IOException {
        synchronized (this.stream) {
            if (this.buffer == null) {
                throw new IOException("LineReader is closed");
            }
            // The buffer is refilled only once everything already read has been consumed.
            if (this.pos >= this.end) {
                fillBuffer();
            }
            int i = this.pos;
            while (i != this.end) {
                byte[] buf = this.buffer;
                if (buf[i] != (byte) 10) {
                    i++;
                } else {
                    // a carriage return before the line feed is not part of the line
                    int lineEnd = (i != this.pos && buf[i - 1] == (byte) 13) ? i - 1 : i;
                    String line = new String(buf, this.pos, lineEnd - this.pos, this.charset.name());
                    this.pos = i + 1;
                    return line;
                }
            }
            // Sized for the leftover bytes plus 80 bytes of headroom. Its toString strips one
            // trailing carriage return, which covers a CR that was the last byte before a refill.
            ByteArrayOutputStream out = new ByteArrayOutputStream((this.end - this.pos) + 80) {
                public String toString() {
                    String str = null;
                    int i = this.count;
                    if (i > 0 && this.buf[i - 1] == (byte) 13) {
                        i--;
                    }
                    try {
                        str = new String(this.buf, 0, i, LineReader.this.charset.name());
                    } catch (UnsupportedEncodingException e) {
                        ErrorReporter.report(e);
                    }
                    return str;
                }
            };
            while (true) {
                byte[] buf = this.buffer;
                int start = this.pos;
                out.write(buf, start, this.end - start);
                // Setting end to -1 before the refill leaves isEndOfStream true if fillBuffer hits
                // end of stream.
                this.end = -1;
                fillBuffer();
                int j = this.pos;
                while (j != this.end) {
                    byte[] current = this.buffer;
                    if (current[j] != (byte) 10) {
                        j++;
                    } else {
                        // The bytes before the line feed join the collected prefix. For example,
                        // "ab" followed by "c\n" yields the line "abc".
                        if (j != this.pos) {
                            out.write(current, this.pos, j - this.pos);
                        }
                        this.pos = j + 1;
                        return out.toString();
                    }
                }
            }
        }
    }
}
