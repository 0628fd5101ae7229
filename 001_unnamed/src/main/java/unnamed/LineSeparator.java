/*
 * Enum of the CR, CRLF and LF line separators; each constant keeps its separator string, checked
 * non-null at construction.
 */
package unnamed;

import java.util.Objects;

public enum LineSeparator {
    CR("\r"),
    CRLF("\r\n"),
    LF("\n");

    public final String value;

    LineSeparator(String value) {
        this.value = Objects.requireNonNull(value, "lineSeparator");
    }

    public String getValue() {
        return this.value;
    }
}
