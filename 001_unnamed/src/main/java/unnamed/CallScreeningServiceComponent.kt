/*
 * Declares the Dagger Android injector and its builder for the call screening service.
 */
package unnamed

import ai.sync.calls.callinterceptor.callscreeningservice.CallsAiCallScreeningService
import dagger.android.AndroidInjector

interface CallScreeningServiceComponent: AndroidInjector<CallsAiCallScreeningService> {

    abstract class Builder : AndroidInjector.Builder<CallsAiCallScreeningService>()
}
