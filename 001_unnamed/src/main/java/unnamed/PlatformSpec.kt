package unnamed

/**
 * The platform the app runs on, as named in the billing endpoints' platform_type.
 */
class PlatformSpec(val platform: String) {

    companion object {
        fun current(): PlatformSpec = PlatformSpec("android")
    }
}
