package unnamed;

/**
 * It has one abstract method, so a lambda or method reference can implement it.
 */
public interface StringCallback {
    // Accept a String argument and return nothing
    void accept(String value);
}
