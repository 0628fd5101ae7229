/*
 * Formats raw input against a MaskFormatter by walking mask items and input characters side by
 * side. buildText produces the displayed text, while applyMask keeps only the characters that the
 * mask does not accept at their position.
 */
package unnamed

class MaskedPhoneFormatter(
    mask: MaskFormatter,
    rawString: String
) : AbstractMaskedText(mask, rawString) {

    override fun buildText(): String {
        val sb = StringBuilder()
        var maskItemIndex = 0
        var inputIndex = 0
        // Stops when either side runs out, so no mask items are added after the last input char.
        while (inputIndex < input.length && maskItemIndex < mask.maskSize) {
            val maskItem = mask.getMaskItem(maskItemIndex)
            val inputChar = input[inputIndex]

            if (maskItem.matches(inputChar)) {
                sb.append(maskItem.transform(inputChar))
                maskItemIndex++
                inputIndex++
            } else if (maskItem.isEnabled()) {
                // insert the mask item without consuming the input char
                sb.append(maskItem.transform(inputChar))
                maskItemIndex++
            } else {
                // A char that neither matches nor meets an enabled item is dropped, and the same
                // mask item is tried on the next char.
                inputIndex++
            }
        }
        return sb.toString()
    }

    override fun applyMask(input: String): String {
        val result: StringBuilder = StringBuilder()
        // Only the first min(maskSize, input length) chars are checked; with a 3-item mask,
        // "12345" examines positions 0 to 2, and chars 3 and 4 never appear in the result.
        for (pos in 0 until mask.maskSize.coerceAtMost(input.length)) {
            val inputChar = input[pos]
            if (!mask.isAcceptableAt(inputChar, pos)) {
                result.append(inputChar)
            }
        }
        return result.toString()
    }

}
