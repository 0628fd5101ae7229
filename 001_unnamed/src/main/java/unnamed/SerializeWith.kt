package unnamed

import kotlinx.serialization.KSerializer
import kotlin.reflect.KClass

/**
 * Kept at runtime so reflection can read with; the default is the KSerializer interface itself.
 */
@Target(AnnotationTarget.CLASS, AnnotationTarget.TYPE)
@Retention(AnnotationRetention.RUNTIME)
@MustBeDocumented
public annotation class SerializeWith(
    /**
     * [KSerializer] type used to serialize and deserialize the type.
     */
    val with: KClass<out KSerializer<*>> = KSerializer::class
)
