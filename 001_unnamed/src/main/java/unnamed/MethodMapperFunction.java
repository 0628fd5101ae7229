/*
 * Kotlin Function1 that holds a ReflectJavaClass and forwards each Method argument, together with
 * it, to ReflectJavaClass.R, returning that result unchanged.
 */
package unnamed;

import java.lang.reflect.Method;

import kotlin.jvm.functions.Function1;
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectJavaClass;

public class MethodMapperFunction implements Function1 {

    public final ReflectJavaClass reflectJavaClass;

    public MethodMapperFunction(ReflectJavaClass reflectJavaClass) {
        this.reflectJavaClass = reflectJavaClass;
    }

    @Override
    public Object invoke(Object p1) {
        // An argument that is not a Method throws ClassCastException.
        return ReflectJavaClass.R(this.reflectJavaClass, (Method) p1);
    }
}
