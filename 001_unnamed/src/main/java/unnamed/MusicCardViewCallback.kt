package unnamed

/**
 * Callback type a CardItem may carry.
 */
interface MusicCardViewCallback
