/*
 * Implements a masked character sequence whose mask is applied to the input once, during
 * construction, and exposed as text. Length, indexing and subSequence instead read from toString,
 * which delegates to the subclass's buildText, so they can differ from text.
 */
package unnamed

abstract class AbstractMaskedText(
    protected val mMask: Mask,
    protected val inputString: String,
) : MaskedText {

    private var cachedString: String? = null
    /**
     * Evaluated once during construction, so later calls never re-run applyMask.
     */
    private val maskedValue: String = applyMask(inputString)

    final override val text: String
        get() = maskedValue

    final override val length: Int
        get() = computeLength()

    final override fun get(index: Int): Char = charAtMasked(index)

    open fun charAtMasked(index: Int): Char = toString().get(index)

    protected open fun computeLength() = toString().length

    override fun subSequence(startIndex: Int, endIndex: Int): CharSequence {
        return toString().subSequence(startIndex, endIndex)
    }

    override fun toString(): String {
        return cachedString ?: buildText()
    }

    abstract fun buildText(): String
    abstract fun applyMask(input: String): String
}
