/*
 * Builder API whose constructor and every method throw a RuntimeException with the message Stub!,
 * so any call fails at runtime.
 */
package unnamed;

public final class Builders {
    public static final class Builder {
        public Builder() {
            throw new RuntimeException("Stub!");
        }

        public Builders build() {
            throw new RuntimeException("Stub!");
        }

        public Builder setLabel(String label) {
            throw new RuntimeException("Stub!");
        }

        public Builder setEnabled(boolean enabled) {
            throw new RuntimeException("Stub!");
        }
    }
}
