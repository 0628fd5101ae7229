/*
 * Parses a format string into one CharMatcher per recognized character and answers whether a typed
 * character fits a given mask position. Only the string constructor sets formatString and the
 * mask. After the no-argument constructor, any mask lookup throws until they are set.
 */
package unnamed

class MaskFormatter() {
    private val tokenizer: MaskMatcherFactory = MaskMatcherFactory()
    lateinit var formatString: String
    private lateinit var mMask: List<CharMatcher>
    private var fixedSlots: MutableList<CharMatcher>? = null

    constructor(fmtString: String) : this() {
        this.formatString = fmtString
        mMask = this.parseFormat(this.formatString)
    }

    fun getMaskItem(index: Int): CharMatcher {
        return this.mMask[index]
    }

    fun createTextWatcher(value: String): PhoneTextWatcher {
        return MaskedPhoneFormatter(this, value)
    }

    /**
     * An index outside the mask, including a negative one, yields false instead of throwing.
     */
    fun isAcceptableAt(ch: Char, at: Int): Boolean {
        try {
            val matcher = mMask[at]
            return matcher.isEnabled && matcher.matches(ch)
        } catch (e: IndexOutOfBoundsException) {
            return false
        }
    }

    val maskSize: Int
        get() = mMask.size

    fun parseFormat(fmtString: String): List<CharMatcher> {
        val result = ArrayList<CharMatcher>()
        fixedSlots = ArrayList<CharMatcher>()
        for (c in fmtString.toCharArray()) {
            // Characters with no matcher are dropped, so the mask can be shorter than the format
            // string and positions shift after them.
            val matcher = tokenizer.forChar(c)
            if (matcher != null && matcher.isEnabled) {
                fixedSlots?.add(matcher)
            }
            if (matcher != null) {
                result.add(matcher)
            }
        }
        return result
    }
}
