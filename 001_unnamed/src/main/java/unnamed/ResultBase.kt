package unnamed

/**
 * The outcome of a queued request, handed to ResultDispatcher: a RequestResult or a sync result.
 */
interface ResultBase
