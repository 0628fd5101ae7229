/*
 * Extension property that calls the cache's f() on every read.
 */
package unnamed

internal val JsonSchemaCache.schemaCache: Schema get() =
  f()
