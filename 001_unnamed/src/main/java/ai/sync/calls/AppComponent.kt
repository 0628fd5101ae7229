package ai.sync.calls

import dagger.Component
import unnamed.AppDisposable
import unnamed.AppInitializer
import unnamed.InjectorComponent
import unnamed.ProvidersModule
import unnamed.Stateful

/**
 * App picks which of these to inject through getComponent, by API level and NetworkChecker.
 */
interface AppComponent :
    AppInitializer,
    InjectorComponent {

    fun alternateComponent(): AppDisposable

    fun scopedComponent(): Stateful

    /**
     * Application component builder.
     */
    @Component.Builder
    interface AppComponentBuilder {
        fun appModule(appModule: ProvidersModule): AppComponentBuilder

        fun build(): AppComponent
    }
}
