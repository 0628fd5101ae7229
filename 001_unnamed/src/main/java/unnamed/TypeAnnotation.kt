/*
 * Marker annotation with no members, usable on classes and type uses, and kept at runtime for
 * reflection.
 */
package unnamed

@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.CLASS, AnnotationTarget.TYPE)
annotation class TypeAnnotation
