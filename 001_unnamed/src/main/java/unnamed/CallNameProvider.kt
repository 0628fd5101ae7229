/*
 * Emits the latest call's name, and turns any error from the repository into an empty string.
 */
package unnamed

import io.reactivex.rxjava3.core.Single

class CallNameProvider(private val localCallRepository: CallRepository2) {

    fun loadTitle(): Single<String> =
        localCallRepository.getLatestCall()
            .map(CallNameMapper)
            .onErrorReturn { _: Throwable -> "" }
}
