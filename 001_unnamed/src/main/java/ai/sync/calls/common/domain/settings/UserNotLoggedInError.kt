/*
 * A single shared exception instance signalling that no user is logged in.
 */
package ai.sync.calls.common.domain.settings

object UserNotLoggedInError : Exception()
