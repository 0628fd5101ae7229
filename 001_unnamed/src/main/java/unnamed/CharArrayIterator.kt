/*
 * Iterates a char array front to back; reading past the end logs and throws
 * NoSuchElementException.
 */
package unnamed

class CharArrayIterator(private val chars: CharArray) : CharIterator() {

    private var index = 0

    override fun nextChar(): Char {
        return try {
            chars[index++]
        } catch (e: ArrayIndexOutOfBoundsException) {
            // Undo the failed increment so index stays at size.
            index--
            ExceptionLogger.log(e.message)
            throw NoSuchElementException(e.message)
        }
    }

    override fun hasNext(): Boolean = index < chars.size
}
