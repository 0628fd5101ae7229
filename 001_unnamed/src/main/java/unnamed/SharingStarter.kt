package unnamed

interface SharingStarter {

    /**
     * Maps the current subscription count to a flow of [SubscriptionState] values.
     */
    fun shareSubscriptions(subscriptionCount: ValueHolder2<Int>): DataFlow<SubscriptionState>

    /**
     * Eagerly and Lazily are single shared instances. create defaults to a zero stop timeout and a
     * replay expiration of Long.MAX_VALUE milliseconds.
     */
    companion object {

        val Eagerly: SharingStarter = SharingStartedEagerly()

        val Lazily: SharingStarter = SharingStartedLazily()

        /**
         * Creates a starter with the given stop timeout and replay expiration, both in milliseconds.
         */
        fun create(
            stopTimeoutMillis: Long = 0,
            replayExpirationMillis: Long = Long.MAX_VALUE
        ): SharingStarter = SharingStartedWhileSubscribed(stopTimeoutMillis, replayExpirationMillis)
    }
}
