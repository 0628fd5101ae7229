/*
 * Declares a type that adds no members of its own to AppInitializer.
 */
package unnamed

interface AppDisposable : AppInitializer
