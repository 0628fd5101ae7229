package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.jvm.internal.KClassImpl;

/** Computes {@link KClassImpl.Data#t} for the wrapped class when invoked. */
public class ClassDataSupplier implements Function0 {
   public final KClassImpl kClass;

   public ClassDataSupplier(KClassImpl kClass) {
      this.kClass = kClass;
   }

   @Override
   public Object invoke() {
      // Evaluated anew on every invoke. This object keeps no result.
      return KClassImpl.Data.t(this.kClass);
   }
}
