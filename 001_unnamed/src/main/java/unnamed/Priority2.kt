package unnamed

/**
 * Glide's load priority, as the data fetchers receive it.
 */
typealias Priority2 = com.bumptech.glide.Priority
