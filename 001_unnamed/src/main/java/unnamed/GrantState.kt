/*
 * Tracks a grant as granted, not granted, or still pending.
 */
package unnamed

enum class GrantState {
    GRANTED, NOT_GRANTED, PENDING
}
