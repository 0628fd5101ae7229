/*
 * Adapts JvmBuiltInsCustomizer to the DFS.Neighbors callback: each node handed to getNeighbors is
 * cast to ClassDescriptor, throwing ClassCastException for any other type, and passed with the
 * stored customizer to the static JvmBuiltInsCustomizer.n, whose result is returned.
 */
package unnamed;

import kotlin.reflect.jvm.internal.impl.builtins.jvm.JvmBuiltInsCustomizer;
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor;
import kotlin.reflect.jvm.internal.impl.utils.DFS;

public class BuiltInsNeighbors implements DFS.Neighbors {
    public final JvmBuiltInsCustomizer customizer;

    public BuiltInsNeighbors(final JvmBuiltInsCustomizer customizer) {
        this.customizer = customizer;
    }

    @Override
    public Iterable getNeighbors(final Object o) {
        return JvmBuiltInsCustomizer.n(this.customizer, (ClassDescriptor) o);
    }
}
