/*
 * Function0 that, on each invoke, passes the stored StaticScopeForKotlinEnum to the static
 * StaticScopeForKotlinEnum.i and returns its result.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.jvm.internal.impl.resolve.scopes.StaticScopeForKotlinEnum;

public class KotlinEnumScopeFunction implements Function0 {
   public final StaticScopeForKotlinEnum scope;

   public KotlinEnumScopeFunction(StaticScopeForKotlinEnum scope) {
      this.scope = scope;
   }

   @Override
   public Object invoke() {
      return StaticScopeForKotlinEnum.i(scope);
   }
}
