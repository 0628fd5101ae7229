/*
 * Comparator adapter that stores a Function2 and answers every compare call by passing it and both
 * operands to a static KDeclarationContainerImpl helper.
 */
package unnamed;

import java.util.Comparator;

import kotlin.jvm.functions.Function2;
import kotlin.reflect.jvm.internal.KDeclarationContainerImpl;

public class FunctionComparator implements Comparator {
    public final Function2 comparison;

    public FunctionComparator(Function2 comparison) {
        this.comparison = comparison;
    }

    @Override // java.util.Comparator
    public int compare(Object o1, Object o2) {
        return KDeclarationContainerImpl.j(this.comparison, o1, o2);
    }
}
