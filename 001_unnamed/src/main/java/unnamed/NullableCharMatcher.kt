package unnamed

/**
 * Matches any character when no value is set, otherwise only that value. transform substitutes the
 * value when one is set.
 */
internal class NullableCharMatcher(private var value: Char?) : CharMatcher() {

    constructor() : this(null)

    override fun isEnabled(): Boolean {
        return value != null
    }

    override fun matches(c: Char): Boolean {
        return value == null || value == c
    }

    override fun transform(c: Char): Char {
        return value ?: c
    }
}
