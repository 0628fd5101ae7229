/*
 * Callback taking two strings; accept may throw any Exception, checked ones included.
 */
package unnamed;

public interface StringPairAction {
    void accept(String p1, String p2) throws Exception;
}
