package unnamed

/** The events a media player's state stream emits; each change of the player is one subclass. */
sealed class SealedBase
