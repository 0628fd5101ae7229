/*
 * Wraps a character reader and counts lines and characters as they pass through, and optionally
 * the number of bytes those characters take in a given charset. Both read methods update the
 * counters from the characters they return, and use lastChar to join a line break that is split
 * across calls. mark and reset save and restore every counter together with the buffered position,
 * so text that is read again after a reset is not counted twice.
 */
package unnamed;

import java.io.IOException;
import java.io.Reader;
import java.nio.CharBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.Charset;
import java.nio.charset.CharsetEncoder;

/**
 * A buffered reader that remembers the line number.
 */
public final class LineCountingReader extends BufferedCharReader {

    /**
     * A \r counts as a line, and so does a \n not preceded by \r, so "a\r\nb\n" gives 2;
     * markedLineNumber keeps the value from the last mark.
     */
    public long lineNumber;
    public long markedLineNumber;

    public long charCount;
    public long markedCharCount;

    public long encodedCount;
    public long markedEncodedCount;

    /**
     * -2 means nothing has been read yet, -1 means end of stream or closed, and any other value is
     * the last char returned; the marked copy is restored by reset.
     */
    public int lastChar = -2;
    public int markedLastChar = -2;

    /**
     * Null unless a charset is given and countEncodedBytes is true; only then does the single-char
     * read add to encodedCount.
     */
    public final CharsetEncoder encoder;

    public LineCountingReader(Reader in) {
        this(in, null, false);
    }

    public LineCountingReader(Reader in, Charset encoding, boolean countEncodedBytes) {
        super(in);
        encoder = encoding != null && countEncodedBytes ? encoding.newEncoder() : null;
    }

    @Override
    public void close() throws IOException {
        lastChar = -1;
        super.close();
    }

    /**
     * Returns the byte length of cur in the encoder's charset, for example 2 for é in UTF-8. A
     * high surrogate returns 0, and the low surrogate that follows it returns the full length of
     * the pair, 4 in UTF-8. A low surrogate with no high surrogate before it throws
     * CharacterCodingException. The encoder must be non-null.
     */
    public final int countEncodedBytes(int cur) throws CharacterCodingException {
        int add;
        char curChar = (char) cur;
        char prevChar = (char) lastChar;

        // Catch surrogate characters to consume two incoming chars at once. Run the code below if current char
        // is not a surrogate or will be the last surrogate in the char pair. Otherwise (current char is the
        // first surrogate), defer char encoding and code counting to the next incoming char
        if (!Character.isSurrogate(curChar)) {
            add = encoder.encode(CharBuffer.wrap(new char[] {curChar})).limit();
        } else if (!Character.isHighSurrogate(curChar)) {
            if (Character.isSurrogatePair(prevChar, curChar)) {
                add = encoder.encode(CharBuffer.wrap(new char[] {prevChar, curChar})).limit();
            } else {
                throw new CharacterCodingException();
            }
        } else {
            add = 0;
        }
        return add;
    }

    @Override
    public void mark(int readAheadLimit) throws IOException {
        markedLineNumber = lineNumber;
        markedLastChar = lastChar;
        markedCharCount = charCount;
        markedEncodedCount = encodedCount;
        super.mark(readAheadLimit);
    }

    @Override
    public int read() throws IOException {
        int cur = super.read();
        // With this rule \r\n, a lone \r and a lone \n each end exactly one line.
        if (cur == '\r' || (cur == '\n' && lastChar != '\r')) {
            lineNumber++;
        } else if (cur == -1 && lastChar != '\r' && lastChar != '\n' && lastChar != -1) {
            // consider files that end without EOL as files with (lineCount + 1) lines
            lineNumber++;
        }

        if (encoder != null) {
            encodedCount += countEncodedBytes(cur);
        }

        // Storing -1 at end of stream means later reads that also return -1 add no further line.
        lastChar = cur;
        charCount++;
        return cur;
    }

    @Override
    public int read(char[] cbuf, int off, int len) throws IOException {
        // A zero length returns 0 without calling the underlying reader and leaves every counter
        // unchanged.
        int n = len != 0 ? super.read(cbuf, off, len) : 0;
        if (n > 0) {
            int lineStart = '\r';
            int limit = off + n;
            int i = off;

            while (i < limit) {
                char cur = cbuf[i];
                if (cur == '\n') {
                    // For the first char of the buffer, the previous char comes from lastChar, so
                    // a \r that ends one call and a \n that starts the next count as one line.
                    int prev = i > off ? cbuf[i - 1] : lastChar;
                    if (lineStart != prev) {
                        lineNumber++;
                    }
                } else if (cur == '\r') {
                    lineNumber++;
                }
                ++i;
            }

            lastChar = cbuf[limit - 1];
        } else if (n == -1) {
            lastChar = -1;
        }

        charCount += Math.max(n, 0);
        return n;
    }

    @Override
    public void reset() throws IOException {
        lineNumber = markedLineNumber;
        lastChar = markedLastChar;
        charCount = markedCharCount;
        encodedCount = markedEncodedCount;
        super.reset();
    }
}
