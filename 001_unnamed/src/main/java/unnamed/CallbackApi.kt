package unnamed

import io.reactivex.rxjava3.core.Single

internal interface CallbackApi {

    /**
     * Returns a Single, so each call emits one response or an error.
     */
    @gub("assistant/calls/callback")
    fun requestCallback(
        @j18("Authorization") authHeader: String,
        @kc1 body: CallbackRequest
    ): Single<CallbackResponse>

}
