/*
 * Helpers for UTF-8 conversion between String and ByteArray, plus one that creates a
 * ReentrantLock.
 */
package unnamed

import java.util.concurrent.locks.ReentrantLock

public fun String.toUtf8Bytes(): ByteArray {
    return toByteArray(Charsets.UTF_8)
}

public fun createLock(): ReentrantLock {
    return ReentrantLock()
}

public fun ByteArray.fromUtf8Bytes(): String {
    return this.toString(Charsets.UTF_8)
}
