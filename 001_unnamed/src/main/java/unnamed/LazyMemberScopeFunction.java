/*
 * Adapts a Kotlin Function1 call to LazyJavaClassMemberScope.m0. The function captures a member
 * scope and a resolver context, then forwards each Name it receives, along with both captured
 * values.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.reflect.jvm.internal.impl.load.java.lazy.LazyJavaResolverContext;
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaClassMemberScope;
import kotlin.reflect.jvm.internal.impl.name.Name;

public class LazyMemberScopeFunction implements Function1 {
    public final LazyJavaClassMemberScope scope;
    public final LazyJavaResolverContext resolverContext;

    public LazyMemberScopeFunction(LazyJavaClassMemberScope lazyJavaClassMemberScope, LazyJavaResolverContext lazyJavaResolverContext) {
        this.scope = lazyJavaClassMemberScope;
        this.resolverContext = lazyJavaResolverContext;
    }

    @Override
    public Object invoke(Object obj) {
        // The argument is cast to Name, so passing any other type throws ClassCastException. The
        // captured scope and context are forwarded unchanged.
        return LazyJavaClassMemberScope.m0(this.scope, this.resolverContext, (Name) obj);
    }
}
