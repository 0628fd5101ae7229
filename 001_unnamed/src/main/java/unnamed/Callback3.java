/*
 * Single callback that takes no arguments and returns nothing, run through execute.
 */
package unnamed;

public interface Callback3 {
    void execute();
}
