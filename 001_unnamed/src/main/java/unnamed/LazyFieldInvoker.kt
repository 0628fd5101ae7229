/*
 * Defers a call: invoking it passes the stored scope, Java field and reference to LazyJavaScope.j
 * and returns whatever comes back.
 */
package unnamed

import kotlin.jvm.internal.Ref
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaScope
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaField

internal class LazyFieldInvoker(
    private val scope: LazyJavaScope,
    private val field: JavaField,
    private val name: Ref.ObjectRef<*>
) : Function0<Any?> {

    override fun invoke(): Any? {
        return LazyJavaScope.j(scope, field, name)
    }

}
