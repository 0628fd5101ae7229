/*
 * Contract for an app initializer that also exposes a stateStore disposable.
 */
package unnamed

interface Stateful : AppInitializer {

    val stateStore: AppDisposable
}
