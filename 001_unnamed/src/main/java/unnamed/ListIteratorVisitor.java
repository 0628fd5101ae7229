/*
 * Callback interface that receives a ListIterator over ListEntry elements.
 */
package unnamed;

import java.util.ListIterator;

public interface ListIteratorVisitor {

    void visit(ListIterator<ListEntry> iterator);
}
