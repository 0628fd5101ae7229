/*
 * Stateless Function1 shared through instance. invoke casts its argument to Class and passes it to
 * a static ReflectJavaClass helper.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectJavaClass;

public class ReflectJavaClassMapper implements Function1 {
    public static final ReflectJavaClassMapper instance = new ReflectJavaClassMapper();

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object p1) {
        return ReflectJavaClass.P((Class) p1);
    }
}
