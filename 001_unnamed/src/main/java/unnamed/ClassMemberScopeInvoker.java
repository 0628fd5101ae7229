/*
 * Wraps a LazyJavaClassMemberScope as a no-argument Kotlin function. Each invoke() passes the
 * stored scope to the static LazyJavaClassMemberScope.l0 and returns whatever that yields.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaClassMemberScope;

public class ClassMemberScopeInvoker implements Function0 {
    public final LazyJavaClassMemberScope scope;

    public ClassMemberScopeInvoker(LazyJavaClassMemberScope lazyJavaClassMemberScope) {
        this.scope = lazyJavaClassMemberScope;
    }

    @Override // kotlin.jvm.functions.Function0
    public Object invoke() {
        return LazyJavaClassMemberScope.l0(this.scope);
    }
}
