package ai.sync.calls.businesscard.domain.card

/**
 * The user has no business card stored, so there is nothing to publish.
 */
object NoBusinessCardException : Exception()
