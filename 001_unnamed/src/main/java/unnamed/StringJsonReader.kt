/*
 * Implements JsonReader's cursor primitives over an in-memory String, with the read index kept in
 * position. Most methods first skip spaces, newlines, carriage returns and tabs. A position of -1
 * marks a reader that has run past the input. peekToken classifies the next character through
 * CharClass without consuming it, while expect and nextQuotedString consume input.
 */
package unnamed

/***
 * A [JsonReader] implementation for [String] inputs.
 */
internal open class StringJsonReader(override val source: String) : JsonReader() {
    /**
     * With a 5-character source, 4 maps to itself and 5 maps to -1.
     */
    override fun validIndex(position: Int): Int = if (position < source.length) position else -1

    // Peeks the value that follows [keyToMatch]; the reading position is restored afterwards
    override fun nextNamedValue(keyToMatch: String, isLenient: Boolean): String? {
        val posSaved = position
        try {
            if (peekToken() == 6.toByte()) {
                if (readString(isLenient) == keyToMatch) {
                    advance()
                    if (peekToken() == 5.toByte()) {
                        return readString(isLenient)
                    }
                }
            }

            return null
        } finally {
            // Restore position
            position = posSaved
            // Runs on every exit, including exceptions from readString, so a call's net effect is
            // this single advance from the saved position.
            advance()
        }
    }

    override fun skipWhitespace(): Int {
        var currPos = this.position
        // -1 is returned unchanged, so an exhausted reader stays exhausted.
        if (currPos == -1) return currPos
        while (currPos < source.length && source[currPos].let { it == ' ' || it == '\n' || it == '\r' || it == '\t' }) {
            currPos++
        }
        this.position = currPos
        return currPos
    }

    override fun hasNextToken(): Boolean {
        if (position == -1) return false
        var currPos = position
        var currentChar = ' '
        var hasNextToken = false
        while (currPos < source.length) {
            currentChar = source[currPos]
            if (currentChar != ' ' && currentChar != '\n' && currentChar != '\r' && currentChar != '\t') {
                hasNextToken = true
                break
            }
            currPos++
        }
        // Position is left on the first non-whitespace character, or at the end, even when false
        // is returned.
        this.position = currPos
        return hasNextToken && isValueStart(currentChar)
    }

    override fun nextQuotedString(): String? {
        expect('"')

        val from = position
        // The next quote character ends the search, so an escaped quote stops it early; the
        // backslash scan below then hands the work to unescape.
        val until = source.indexOf('"', startIndex = from)

        if (until == -1) {
            reportEof()
            syntaxError(
                "Expected ${CharClass.describe(1.toByte())}, " +
                        "but had '${if (position == source.length || position < 0) "EOF" else source[position]}' instead",
                position
            )
        }

        for (i in from until until) {
            if (source[i] == '\\') {
                return unescape(source, this.position, i)
            }
        }
        // For the input "ab" at index 0, expect leaves position at 1 and until is 3. The method
        // returns ab and position becomes 4.
        this.position = until + 1
        return source.substring(from, until)
    }

    override fun peekToken(): Byte {
        var currPos = position
        val source = source
        while (currPos != -1 && currPos < source.length) {
            // The index is stored at the classified character, so that character is not consumed.
            val token = source[currPos]
            if (token == ' ' || token == '\n' || token == '\r' || token == '\t') {
                currPos++
                continue
            }
            position = currPos
            return CharClass.classify(token)
        }
        // Whitespace-only or exhausted input leaves position at the end and returns 10.
        position = source.length
        return 10
    }

    override fun expect(expected: Char) {
        if (position == -1) fail(expected)
        var currPos = position
        val source = source
        while (currPos < source.length) {
            val token = source[currPos++]
            if (token == ' ' || token == '\n' || token == '\r' || token == '\t') continue
            position = currPos
            if (token == expected) {
                return
            }
            fail(expected)
        }

        // Running out of input marks the reader as past the end before failing.
        position = -1
        fail(expected)
    }
}
