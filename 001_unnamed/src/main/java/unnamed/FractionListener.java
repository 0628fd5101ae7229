/*
 * Single-method callback interface that is handed a changed float fraction.
 */
package unnamed;

public interface FractionListener {
    void onFractionChanged(float fraction);
}
