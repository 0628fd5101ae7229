package unnamed;

import java.io.Closeable;
import java.io.Flushable;
import java.io.IOException;
import java.util.Arrays;
import java.util.Objects;
import java.util.concurrent.locks.ReentrantLock;

/**
 * The lock is reentrant because printRecords holds it while print and writeNewLine take it again.
 */
public final class CsvPrinter implements Flushable, Closeable {
    public final Appendable appendable;
    public final CsvFormat format;
    // True when the output is positioned at the start of a new line
    public boolean newRecord = true;
    public long recordNumber;
    public final ReentrantLock lock;

    public CsvPrinter(Appendable appendable, CsvFormat format) throws IOException {
        lock = new ReentrantLock();

        this.appendable = Objects.requireNonNull(appendable, "appendable");
        this.format = Objects.requireNonNull(format, "format").copy();

        // Print the header comment, if any
        String[] headerComments = format.getHeaderComments();
        // Header comments print only if the format has a comment marker; printComment drops them
        // otherwise.
        if (headerComments != null) {
            for (String comment : headerComments) {
                this.printComment(comment);
            }
        }

        // Print the header line, if any
        if (format.getHeader() != null && !format.getSkipHeaderRecord()) {
            this.printRecord(format.getHeader());
        }
    }

    /**
     * Ends the current record by writing a new line and counting the record.
     *
     * @throws IOException If an I/O error occurs
     */
    public final void endRecord() throws IOException {
        this.writeNewLine();
        recordNumber++;
    }

    /**
     * Prints the given value to the output.
     *
     * <p>
     * See {@link #printValue(Object)} for details.
     * </p>
     *
     * @param value the value to output.
     * @throws IOException If an I/O error occurs
     */
    public void print(Object value) throws IOException {
        lock.lock();
        try {
            printValue(value);
        } finally {
            lock.unlock();
        }
    }

    /**
     * Closes the stream.
     *
     * <p>
     * The underlying {@link Appendable} is flushed first if the format asks for it, and closed if it is {@link Closeable}.
     *
     * @throws IOException If an I/O error occurs
     */
    @Override
    public void close() throws IOException {
        closeInternal(false);
    }

    /**
     * Prints a commented line.
     * <p/>
     * There will be no output if the format does not {@link CsvFormat#isCommentMarkerSet()}.
     *
     * @param comment the comment to output
     * @throws IOException If an I/O error occurs
     */
    public void printComment(String comment) throws IOException {
        lock.lock();
        try {
            if (comment == null || !format.isCommentMarkerSet()) {
                return;
            }
            // A comment always starts on its own line, so a partly written record is ended first.
            // This line break does not count a record.
            if (!newRecord) {
                writeNewLine();
            }
            appendable.append(format.getCommentMarker());
            appendable.append(' ');
            for (int i = 0; i < comment.length(); i++) {
                final char c = comment.charAt(i);
                switch (c) {
                    // CRLF counts as one break, and a lone CR or LF also counts as one. Each break
                    // starts a new marked line, so "a\r\nb" prints two comment lines.
                    case '\r':
                        if (i + 1 < comment.length() && comment.charAt(i + 1) == '\n') {
                            i++;
                        }
                        // break intentionally excluded
                    case '\n':
                        writeNewLine();
                        appendable.append(format.getCommentMarker());
                        appendable.append(' ');
                        break;
                    default:
                        appendable.append(c);
                        break;
                }
            }
            // Ends the last comment line and leaves newRecord true.
            writeNewLine();
        } finally {
            lock.unlock();
        }
    }

    /**
     * Closes the underlying Appendable if it is closeable.
     *
     * @param ignoreCloseException when true, flushes before closing regardless of the format.
     * @throws IOException thrown when invoking Appendable.close().
     */
    public void closeInternal(final boolean ignoreCloseException) throws IOException {
        // Passing true flushes even when the format's auto-flush is off. close() passes false.
        if (ignoreCloseException || format.getAutoFlush()) {
            flush();
        }
        if (appendable instanceof Closeable) {
            ((Closeable) appendable).close();
        }
    }

    /**
     * Flushes the underlying stream.
     *
     * @throws IOException If an I/O error occurs
     */
    @Override
    public void flush() throws IOException {
        if (appendable instanceof Flushable) {
            ((Flushable) appendable).flush();
        }
    }

    public final void printValue(Object value) throws IOException {
        // Tells the format whether this value starts a line. Every later value is then written as
        // part of the same line.
        format.print(value, appendable, newRecord);
        newRecord = false;
    }

    public void printRecords(Iterable<?> values) throws IOException {
        lock.lock();
        try {
            // Values print in iteration order, then the record is ended. An empty iterable still
            // writes a line break and counts one record.
            ThrowingStream.of(values).forEachOrdered(this::print);
            endRecord();
        } finally {
            lock.unlock();
        }
    }

    public void printRecord(Object... values) throws IOException {
        printRecords(Arrays.asList(values));
    }

    /**
     * Only moves to a new line. Records are counted by endRecord alone.
     */
    public void writeNewLine() throws IOException {
        lock.lock();
        try {
            format.println(appendable);
            newRecord = true;
        } finally {
            lock.unlock();
        }
    }
}
