/*
 * Function with no state whose invoke returns KClassImpl.Data.q(); one shared INSTANCE serves
 * every caller.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.jvm.internal.KClassImpl;

public class ClassDataThunk implements Function0 {
  public static final ClassDataThunk INSTANCE = new ClassDataThunk();

  @Override
  public Object invoke() {
    return KClassImpl.Data.q();
  }
}
