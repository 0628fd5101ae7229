/*
 * Holds two public int fields, read through plain getters.
 */
package unnamed;

public class SwappedIntPair {
    public int first;
    public int second;

    public int getSecond() {
        return second;
    }

    public int getFirst() {
        return first;
    }
}
