/*
 * Implements StdlibClassFinder as a singleton whose a() resolves a class descriptor in the given
 * module by passing StandardClassIds.a_4.j() to FindClassInModuleKt.b.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.FindClassInModuleKt
import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor
import kotlin.reflect.jvm.internal.impl.name.StandardClassIds
import kotlin.reflect.jvm.internal.impl.resolve.StdlibClassFinder

object KotlinStdlibClassFinder : StdlibClassFinder {

    override fun a(module: ModuleDescriptor): ClassDescriptor {
        return FindClassInModuleKt.b(module, StandardClassIds.a_4.j())
    }
}
