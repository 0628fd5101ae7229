/*
 * Runtime-retained annotation holding a list of names; its empty @Target allows no use sites.
 */
package unnamed

@Target()
@Retention(AnnotationRetention.RUNTIME)
annotation class StringNamesAnnotation(val names: Array<String>)
