package unnamed

internal class CommentAwareLexer(
	source: String,
) : StringJsonReader(source) {
	override fun peek(): Byte {
		val currentIndex = skipWhitespace()
		val source = source
		if (currentIndex >= source.length || currentIndex == -1) {
			return 10 // end of input
		}
		// Does not consume the character, unlike peekToken, which moves past it.
		position = currentIndex
		return CharClass.of(source[currentIndex])
	}

	override fun skipWhitespace(): Int {
		var current = position
		if (current == -1) {
			return current
		}
		val source = source
		while (current < source.length) {
			val c = source[current]
			if (c == ' ' || c == '\n' || c == '\r' || c == '\t') {
				++current
				continue
			}

			// A '/' that is not followed by '*' or '/', or a '/' at the last index, is not a
			// comment and stops skipping.
			if (c != '/' || current + 1 >= source.length) {
				break
			}

			val next = source[current + 1]

			if (next == '*') {
				current = source.indexOf("*/", current + 2)
				if (current != -1) {
					current += 2
				} else {
					// An unterminated block comment moves to the end before failing.
					position = source.length
					fail("Expected end of the block comment: \"*/\", but had EOF instead")
				}
				continue
			}

			if (next != '/') {
				break
			}

			// The line comment is skipped up to its newline, which the next pass skips as
			// whitespace. If there is no newline, the comment runs to the end.
			current = source.indexOf('\n', current + 2)
			if (current == -1) {
				current = source.length
			}
		}

		position = current
		return current
	}

	override fun hasNextToken(): Boolean {
		val index = skipWhitespace()
		val source = source
		if (index >= source.length || index == -1) {
			return false
		}
		return isTokenStart(source[index])
	}

	override fun peekToken(): Byte {
		val currentIndex = skipWhitespace()
		val source = source
		if (currentIndex >= source.length || currentIndex == -1) {
			return 10 // end of input
		}
		position = currentIndex + 1
		return CharClass.of(source[currentIndex])
	}

	override fun expect(expected: Char) {
		val source = source
		val index = skipWhitespace()
		if (index >= source.length || index == -1) {
			// Marks input as exhausted before reporting the error.
			position = -1
			failExpected(expected)
		}
		val eventType = source[index]
		position = index + 1
		if (eventType != expected) {
			failExpected(expected)
		}
	}
}
