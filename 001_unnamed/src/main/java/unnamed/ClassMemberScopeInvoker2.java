/*
 * Defers a call to LazyJavaClassMemberScope.k0 as a no-argument Kotlin function: the constructor
 * captures the resolver context and member scope, and each invoke() passes both, in that order, to
 * k0 and returns its result.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.jvm.internal.impl.load.java.lazy.LazyJavaResolverContext;
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaClassMemberScope;

public class ClassMemberScopeInvoker2 implements Function0 {
   public final LazyJavaResolverContext resolverContext;
   public final LazyJavaClassMemberScope memberScope;

   public ClassMemberScopeInvoker2(LazyJavaResolverContext resolverContext, LazyJavaClassMemberScope memberScope) {
      this.resolverContext = resolverContext;
      this.memberScope = memberScope;
   }

   @Override
   public Object invoke() {
      return LazyJavaClassMemberScope.k0(this.resolverContext, this.memberScope);
   }
}
