/*
 * A StreamWriter over an OutputStream with WriterOptions(false); the one-argument constructor
 * passes true for the remaining flag.
 */
package unnamed;

import java.io.OutputStream;

public class LenientWriter extends StreamWriter {
    public LenientWriter(OutputStream outputStream, boolean z) {
        super(outputStream, new WriterOptions(false), z);
    }

    public LenientWriter(OutputStream outputStream) {
        this(outputStream, true);
    }
}
