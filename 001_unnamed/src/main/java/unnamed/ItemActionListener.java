/*
 * Callbacks for the select, share and delete item actions, each given a string identifying the
 * item.
 */
package unnamed;

public interface ItemActionListener {
    void select(String str);

    void share(String str);

    void delete(String str);
}
