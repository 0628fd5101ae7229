/*
 * Function1 adapter around one type-alias descriptor. invoke casts its argument to
 * KotlinTypeRefiner and returns what the descriptor's static F0 gives for the pair. An argument of
 * any other type fails that cast.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.reflect.jvm.internal.impl.descriptors.impl.AbstractTypeAliasDescriptor;
import kotlin.reflect.jvm.internal.impl.types.checker.KotlinTypeRefiner;

public class TypeAliasRefinerFunction implements Function1 {
    public final AbstractTypeAliasDescriptor descriptor;

    public TypeAliasRefinerFunction(AbstractTypeAliasDescriptor abstractTypeAliasDescriptor) {
        this.descriptor = abstractTypeAliasDescriptor;
    }

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object o) {
        return AbstractTypeAliasDescriptor.F0(this.descriptor, (KotlinTypeRefiner) o);
    }
}
