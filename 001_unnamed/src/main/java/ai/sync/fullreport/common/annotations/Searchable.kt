package ai.sync.fullreport.common.annotations

/**
 * Marks a field as searchable.
 */
@Target(AnnotationTarget.FIELD)
@Retention(AnnotationRetention.RUNTIME)
annotation class Searchable
