/*
 * A stateless one-argument Kotlin function shared as INSTANCE. invoke casts its argument to
 * MemberScope and returns LazyJavaStaticClassScope.h0 applied to it.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaStaticClassScope;
import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope;

public class StaticScopeMapper implements Function1 {
    public static final StaticScopeMapper INSTANCE = new StaticScopeMapper();

    @Override
    public Object invoke(Object memberScope) {
        return LazyJavaStaticClassScope.h0((MemberScope) memberScope);
    }
}
