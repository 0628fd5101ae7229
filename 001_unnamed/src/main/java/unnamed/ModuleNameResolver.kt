/*
 * Finds the Java module name of a coroutine continuation's class by reflecting on Class.getModule,
 * Module.getDescriptor and ModuleDescriptor.name. The three Method objects are resolved once and
 * kept in cachedMethods. If resolution throws, FALLBACK is cached instead, and every later call
 * returns null without further lookups.
 */
package unnamed

import java.lang.reflect.Method
import kotlin.coroutines.jvm.internal.BaseContinuationImpl

object ModuleNameResolver {
    private val FALLBACK = ModuleMethods(null, null, null)
    private var cachedMethods: ModuleMethods? = null

    fun getModuleName(continuation: BaseContinuationImpl): String? {
        // Fast path: if we already resolved (or failed to resolve) the methods,
        // use the cached result without any reflection lookups.
        val methods = cachedMethods ?: resolveMethods(continuation)
        // An identity check: only the shared FALLBACK instance marks a failed resolution.
        if (methods === FALLBACK) return null

        // Use the cached Method objects to avoid repeated reflection lookups.
        val module = methods.getModuleMethod?.invoke(continuation::class.java) ?: return null
        val descriptor = methods.getDescriptorMethod?.invoke(module) ?: return null
        return methods.nameMethod?.invoke(descriptor) as? String
    }

    /**
     * Any failed lookup or class load among the three lands in the catch, and FALLBACK is cached
     * for all later calls.
     */
    fun resolveMethods(continuation: BaseContinuationImpl): ModuleMethods {
        return try {
            val getModuleMethod = Class::class.java.getDeclaredMethod("getModule")
            val javaLangModuleClass = continuation::class.java.classLoader
                .loadClass("java.lang.Module")
            val getDescriptorMethod = javaLangModuleClass.getDeclaredMethod("getDescriptor")
            val moduleDescriptorClass = continuation::class.java.classLoader
                .loadClass("java.lang.module.ModuleDescriptor")
            val nameMethod = moduleDescriptorClass.getDeclaredMethod("name")

            ModuleMethods(getModuleMethod, getDescriptorMethod, nameMethod).also {
                cachedMethods = it
            }
        } catch (e: Exception) {
            FALLBACK.also { cachedMethods = it }
        }
    }

    class ModuleMethods(
        val getModuleMethod: Method?,
        val getDescriptorMethod: Method?,
        val nameMethod: Method?,
    )
}
