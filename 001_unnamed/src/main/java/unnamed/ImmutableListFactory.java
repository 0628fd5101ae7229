/*
 * Copies an array into a new list, rejecting null elements with NullPointerException, and returns
 * an unmodifiable view of that copy; an empty array gives an empty list.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public final class ImmutableListFactory {
    public ImmutableListFactory() {
    }

    public static List toUnmodifiableList(Object[] elements) {
        List list = new ArrayList(elements.length);
        for (Object element : elements) {
            Objects.requireNonNull(element);
            list.add(element);
        }
        return Collections.unmodifiableList(list);
    }
}
