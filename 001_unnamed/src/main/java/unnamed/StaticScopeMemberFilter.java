/*
 * Single shared Kotlin one-argument function that casts its argument to JavaMember and returns
 * LazyJavaStaticClassScope.g0 of it; an argument of any other type throws ClassCastException.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaStaticClassScope;
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaMember;

public class StaticScopeMemberFilter implements Function1 {
   public static final StaticScopeMemberFilter INSTANCE = new StaticScopeMemberFilter();

   @Override
   public Object invoke(Object member) {
      return LazyJavaStaticClassScope.g0((JavaMember)member);
   }
}
