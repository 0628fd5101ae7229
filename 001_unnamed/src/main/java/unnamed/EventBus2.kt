package unnamed

class EventBus2 {
    private val events: xzc<Any> = xzc.C1<Any>()

    fun post(event: Any) {
        this.events.accept(event)
    }

    companion object {
        /**
         * The bus is created on first access to instance. The default lazy mode makes that
         * creation thread-safe.
         */
        val shared: Lazy<EventBus2> = lazy { EventBus2() }

        val instance: EventBus2
            get() = shared.value
    }
}
