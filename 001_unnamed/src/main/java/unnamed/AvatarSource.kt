/*
 * Where an avatar comes from: an image URL, an initial, or nothing.
 */
package unnamed

sealed class AvatarSource {
    data class UrlIcon(val url: String) : AvatarSource()
    data class Initial(val initial: String) : AvatarSource()
    object Empty : AvatarSource()
}
