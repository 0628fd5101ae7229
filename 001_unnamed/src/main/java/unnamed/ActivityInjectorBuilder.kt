/*
 * Declares a feature-scoped Dagger subcomponent that injects CallerDialog with the bindings from
 * NoteModalModule.
 */
package unnamed

import dagger.Subcomponent
import dagger.android.AndroidInjector

@Subcomponent(modules = [NoteModalModule::class])
@FeatureScope
interface ActivityInjectorBuilder : AndroidInjector<CallerDialog> {

    @Subcomponent.Builder
    abstract class Builder : AndroidInjector.Builder<CallerDialog>()
}
