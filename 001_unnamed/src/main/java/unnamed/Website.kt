package unnamed

class Website(
    val address: String,
    private val type: WebsiteType,
) {

    override fun equals(other: Any?): Boolean {
        return when (other) {
            is Website -> {
                address.replace("http://", "").replace("https://", "").trim { it <= ' ' }
                    .equals(
                        other.address.replace("http://", "").replace("https://", "").trim { it <= ' ' },
                        ignoreCase = true,
                    )
            }
            else -> false
        }
    }

    /**
     * Lowercases to stay consistent with the ignoreCase comparison in equals.
     */
    override fun hashCode(): Int {
        return address.replace("http://", "").replace("https://", "").trim { it <= ' ' }.lowercase().hashCode()
    }

    override fun toString(): String {
        return "Website(address=$address, type=$type)"
    }
}
