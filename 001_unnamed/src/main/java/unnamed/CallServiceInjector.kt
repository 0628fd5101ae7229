/*
 * Dagger subcomponent whose builder creates the injector that supplies ICEDuringCallService with
 * its dependencies.
 */
package unnamed

import ai.sync.calls.callinterceptor.ICEDuringCallService
import dagger.Subcomponent
import dagger.android.AndroidInjector

@Subcomponent
interface CallServiceInjector : AndroidInjector<ICEDuringCallService> {

    @Subcomponent.Builder
    abstract class Builder : AndroidInjector.Builder<ICEDuringCallService>()
}
