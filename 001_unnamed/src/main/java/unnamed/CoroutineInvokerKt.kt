/*
 * Both functions just call the handler with the event; neither suspends despite the modifier.
 */
package unnamed

suspend fun invokeSuspending(block: (AnalyticsEvent4) -> Unit, event: AnalyticsEvent4) =
    invokeWithArg(block, event)

suspend fun invokeWithArg(handler: (AnalyticsEvent4) -> Unit, value: AnalyticsEvent4) =
    handler.invoke(value)
