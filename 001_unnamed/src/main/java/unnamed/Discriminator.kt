package unnamed

/**
 * Gives each annotated class a string tag, read by reflection.
 */
@Retention(AnnotationRetention.RUNTIME) // Make this annotation available at runtime for reflection
@Target(AnnotationTarget.CLASS)        // This annotation can only be applied to classes
annotation class Discriminator(val discriminator: String)
