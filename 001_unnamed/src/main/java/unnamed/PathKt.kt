package unnamed

import unnamed.Path
import unnamed.Segment.Companion.encodeUtf8

/**
 * The backslash separator as a segment.
 */
val backslash: Segment
    get() = BACKSLASH

val dot: Segment
    get() = DOT

val dotDot: Segment
    get() = DOT_DOT

val slash: Segment
    get() = SLASH

/**
 * Index of the last '/', or of the last '\' only when there is no '/', or -1 if neither occurs.
 * For example, "a/b\c" gives 1.
 */
fun indexOfLastSegmentSeparator(self: Path): Int = lastSeparatorIndex(self)

/**
 * Returns the separator kind found in the path, checking '/' first, or null when it has none.
 */
fun getVolumeLetter(self: Path): Segment? = findSeparator(self)

/**
 * True when the path is exactly ".." or ends with a separator followed by "..".
 */
fun isRooted(self: Path): Boolean = endsWithDotDot(self)

/**
 * Length of the root prefix, or -1 when the path has none.
 */
fun rootLength(self: Path): Int = rootIndex(self)

fun toSlash(s: String): Segment? = toSeparatorString(s)

/**
 * Joins [child] onto [self] with the separator already in use and normalizes the result.
 * A [child] that is absolute or has a volume letter is returned as it is.
 */

fun resolve(self: Path, child: Path, normalize: Boolean): Path {
    // Such a child already carries its own root, so it replaces self.
    if (child.isAbsolute || child.volumeLetter != null) {
        return child
    }

    // Separator preference is self's, then child's, then the platform default.
    var ln: Segment? = findSeparator(self)
    if (ln == null) {
        ln = findSeparator(child)
        if (ln == null) {
            ln = toSeparatorString(Path.DIRECTORY_SEPARATOR)
        }
    }

    val fe = Buffer()
    fe.write(self.bytes)
    // The joining separator is added only when self is non-empty. For example, resolve("a/b", "c")
    // gives "a/b/c", and resolve("", "c") gives "c".
    if (fe.size() > 0) {
        fe.write(ln!!)
    }
    fe.write(child.bytes)

    return fe.normalizePath(normalize)
}

fun toPath(s: String, normalize: Boolean): Path = Buffer().writeUtf8(s).normalizePath(normalize)

private fun lastSeparatorIndex(self: Path): Int {
    var t = self.bytes.lastIndexOf(SLASH)
    if (t == -1) t = self.bytes.lastIndexOf(BACKSLASH)
    return t
}

private fun findSeparator(self: Path): Segment? {
    return when {
        self.bytes.indexOf(SLASH) != -1 -> SLASH
        self.bytes.indexOf(BACKSLASH) != -1 -> BACKSLASH
        else -> null
    }
}

private fun endsWithDotDot(self: Path): Boolean {
    if (self.bytes.endsWith(DOT_DOT)) {
        if (self.bytes.size() == 2) return true
        if (self.bytes.rangeEquals(self.bytes.size() - 3, SLASH, 0, 1)) return true
        if (self.bytes.rangeEquals(self.bytes.size() - 3, BACKSLASH, 0, 1)) return true
    }
    return false
}

private fun rootIndex(self: Path): Int {
    // An empty path has no root.
    if (self.bytes.size() == 0) return -1
    if (self.bytes[0] == '/'.code.toByte()) return 1
    if (self.bytes[0] == '\\'.code.toByte()) {
        // Two leading backslashes form a UNC path. The root runs through the host, so "\\h\x"
        // gives 3.
        if (self.bytes.size() > 2 && self.bytes[1] == '\\'.code.toByte()) {
            val m = self.bytes.indexOf(BACKSLASH, 2)
            if (m == -1) {
                return self.bytes.size() // Path with host but no path is absolute.
            }
            return m // Path with host and path is absolute.
        }
        return 1 // Path starting with a single slash is relative to the current drive.
    }
    // Requires a letter, then ':', then '\'.
    if (self.bytes.size() > 2
        && self.bytes[1] == ':'.code.toByte()
        && self.bytes[2] == '\\'.code.toByte()
        && (self.bytes[0].toChar() in 'a'..'z' || self.bytes[0].toChar() in 'A'..'Z')) {
        return 3 // Path that starts with C:\ is absolute.
    }
    return -1 // Not absolute.
}

private fun Buffer.isWindowsDrive(slash: Segment?): Boolean {
    return when {
        // A drive prefix is recognized only when the path uses backslashes.
        slash != BACKSLASH -> false
        size() < 2L -> false
        this[1] != ':'.code.toByte() -> false
        this[0].toChar() in 'a'..'z' || this[0].toChar() in 'A'..'Z' -> true
        else -> false
    }
}

fun Buffer.normalizePath(normalize: Boolean): Path {
    val fe = Buffer()

    // Consume the prefix.
    var ln: Segment? = null
    var i1 = 0
    // Counts and consumes every leading separator. The first one read fixes the separator for the
    // output.
    while (true) {
        if (!rangeEquals(0L, SLASH) && !rangeEquals(0L, BACKSLASH)) {
            break
        }
        val readByte = readByte()
        if (ln == null) ln = toSeparator(readByte)
        i1++
    }
    // Two or more leading separators count as UNC only when the first one is a backslash.
    val i2 = when {
        i1 < 2 -> false
        ln != BACKSLASH -> false
        else -> true
    }
    if (i2) {
        // Absolute UNC path, like \\host\file. The host is implicitly included in the prefix.
        fe.write(ln!!)
        fe.write(ln)
    } else if (i1 > 0) {
        // Absolute path, like /. The prefix is just a forward slash.
        fe.write(ln!!)
    } else {
        // Relative path, like a/b. Search for one of the the below forms:
        //     C:\ (a volume letter and absolute path starting at the root)
        //     C: (a volume letter and relative path - relative to volume's current directory)
        //     / (a root-relative path - relative to the current volume)
        val c1 = this.indexOfElement(ANY_SLASH)
        // A path with no separator at all falls back to the platform separator.
        if (ln == null) {
            ln = if (c1 == -1L) toSeparatorString(Path.DIRECTORY_SEPARATOR) else toSeparator(this[c1])
        }
        if (isWindowsDrive(slash = ln)) {
            if (c1 == 2L) {
                // We found a C:\ volume letter and absolute path.
                fe.write(this, 3L)
            } else {
                // We found a C: volume letter without a root (relative path).
                fe.write(this, 2L)
            }
        }
    }
    // True when a root or drive prefix was written. This includes a bare "C:", so a ".." directly
    // after it is also dropped.
    val i3 = fe.size() > 0

    val list = mutableListOf<Segment?>()

    while (!exhausted()) {
        val c1 = indexOfElement(ANY_SLASH)
        // Reads one segment and then consumes its trailing separator.
        val ln2 = if (c1 == -1L) readByteString() else readByteString(c1).apply { readByte() }
        when {
            ln2 == DOT_DOT -> when {
                // A .. directly below the root is dropped.
                i3 && list.isEmpty() -> {
                }
                // Pops the previous segment only when there is a root or the previous segment is
                // not "..". For example, "a/b/../c" becomes "a/c", and "../a" stays as it is.
                normalize && (i3 || (list.isNotEmpty() && list.last() != DOT_DOT)) -> {
                    // For UNC paths the first segment is the host.
                    if (i2 && list.size == 1) {
                        // We must retain the UNC path's host.
                    } else {
                        list.removeAt(list.size - 1)
                    }
                }
                else -> {
                    // Retain this .. segment because it's a relative path.
                    list.add(ln2)
                }
            }
            // "." segments and the empty segments left by repeated separators are skipped.
            ln2 == DOT || ln2 == Segment.EMPTY -> {
            }
            else -> list.add(ln2)
        }
    }

    for (j in 0 until list.size) {
        // Segments are rejoined with the single chosen separator, so mixed separators come out
        // uniform.
        if (j > 0) fe.write(ln!!)
        fe.write(list[j]!!)
    }

    // If no segments are chosen then it's the '.' path of the current directory.
    if (fe.size() == 0L) {
        fe.write(DOT)
    }

    return fe.readByteString().let(::Path)
}

/**
 * Returns the separator segment for [b].
 * @throws IllegalArgumentException when [b] is neither '/' nor '\'
 */

private  fun toSeparator(b: Byte): Segment? {
    return when (b.toInt()) {
        '/'.code -> SLASH
        '\\'.code -> BACKSLASH
        else -> {
            // require(false) always throws, so the null below is never returned.
            require(false) { "not a directory separator: $b" }
            null
        }
    }
}

private fun toSeparatorString(s: String): Segment? {
    return when (s) {
        "/" -> SLASH
        "\\" -> BACKSLASH
        else -> {
            // require(false) always throws, so the null below is never returned.
            require(false) { "not a directory separator: $s" }
            null
        }
    }
}

private val SLASH = "/".encodeUtf8()

private val BACKSLASH = "\\".encodeUtf8()

private val ANY_SLASH = "/\\".encodeUtf8()

private val DOT = ".".encodeUtf8()

private val DOT_DOT = "..".encodeUtf8()
