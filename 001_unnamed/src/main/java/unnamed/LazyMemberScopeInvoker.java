/*
 * Turns a LazyJavaClassMemberScope into a no-argument Kotlin function; every invoke forwards the
 * same held scope to LazyJavaClassMemberScope.r0 and returns whatever comes back.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaClassMemberScope;

public class LazyMemberScopeInvoker implements Function0 {
    public final LazyJavaClassMemberScope scope;

    public LazyMemberScopeInvoker(LazyJavaClassMemberScope lazyJavaClassMemberScope) {
        this.scope = lazyJavaClassMemberScope;
    }

    @Override // kotlin.jvm.functions.Function0
    public Object invoke() {
        return LazyJavaClassMemberScope.r0(this.scope);
    }
}
