/*
 * Adapts a Kotlin Function1 to LazyJavaStaticClassScope.i0. It captures a Name and forwards that
 * Name with each MemberScope argument.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaStaticClassScope;
import kotlin.reflect.jvm.internal.impl.name.Name;
import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope;

public class StaticScopeNameFilter implements Function1 {
    public final Name name;

    public StaticScopeNameFilter(Name name) {
        this.name = name;
    }

    @Override
    public Object invoke(Object obj) {
        // The argument is cast to MemberScope, so any other type throws ClassCastException.
        return LazyJavaStaticClassScope.i0(this.name, (MemberScope) obj);
    }
}
