/*
 * A marker annotation for classes, kept at run time so that reflection can see it.
 */
package unnamed

@Target(
    *arrayOf(
        AnnotationTarget.CLASS
    )
)
@Retention(AnnotationRetention.RUNTIME)
annotation class TypeTargetAnnotation
