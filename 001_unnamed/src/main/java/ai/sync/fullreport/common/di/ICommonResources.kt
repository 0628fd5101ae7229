package ai.sync.fullreport.common.di

/**
 * Resources the host app lends the full report screens: the background colors of letter avatars.
 */
interface ICommonResources {
    val AVATAR_BACKGROUND_COLORS: IntArray
}
