/*
 * Packs lists of longs and UUID strings into flat byte arrays and unpacks them again. Each long
 * takes eight bytes written by ByteBuffer in its default big-endian order. A UUID becomes its
 * most-significant then least-significant 64 bits, so it uses 16 bytes. Decoding goes the reverse
 * way, from bytes to longs to UUID pairs, and returns an empty list when the length doesn't split
 * evenly.
 */
package unnamed

import java.nio.Buffer
import java.nio.ByteBuffer
import java.util.UUID

object UuidCodec {

    fun toBytes(x: Long): ByteArray {
        val buffer = ByteBuffer.allocate(Long.SIZE_BYTES)
        buffer.putLong(x)
        return buffer.array()
    }

    fun longsToBytes(longs: List<Long>): ByteArray {
        // Eight bytes per long: three longs give 24 bytes, with long i starting at offset 8 * i.
        val byteArray = ByteArray(longs.size * Long.SIZE_BYTES)
        for (i in longs.indices) {
            val bytes = toBytes(longs[i])
            System.arraycopy(bytes, 0, byteArray, i * Long.SIZE_BYTES, Long.SIZE_BYTES)
        }
        return byteArray
    }

    fun toLong(bytes: ByteArray): Long {
        val buffer = ByteBuffer.allocate(Long.SIZE_BYTES)
        // More than eight bytes makes put overflow; fewer leaves the limit below eight after flip,
        // so the read fails. flip moves the position back to zero so the long is read from the
        // first byte.
        buffer.put(bytes)
        (buffer as Buffer).flip()
        return buffer.long
    }

    fun bytesToLongs(byteArray: ByteArray): List<Long> {
        // A length that isn't a multiple of eight, such as 12 bytes, gives an empty list rather
        // than a partial result.
        if (byteArray.size % Long.SIZE_BYTES != 0) return emptyList()
        val count = byteArray.size / Long.SIZE_BYTES
        val result = ArrayList<Long>(count)
        for (i in 0 until count) {
            val offset = i * Long.SIZE_BYTES
            val longBytes = byteArrayOf(
                byteArray[offset],
                byteArray[offset + 1],
                byteArray[offset + 2],
                byteArray[offset + 3],
                byteArray[offset + 4],
                byteArray[offset + 5],
                byteArray[offset + 6],
                byteArray[offset + 7]
            )
            result.add(toLong(longBytes))
        }
        return result
    }

    fun uuidsToBytes(ids: List<String>): ByteArray {
        val longs = ArrayList<Long>(ids.size * 2)
        ids.forEach { id ->
            val uuid = UUID.fromString(id)
            longs.add(uuid.mostSignificantBits)
            longs.add(uuid.leastSignificantBits)
        }
        return longs.asBytes()
    }

    fun List<Long>.asBytes(): ByteArray {
        return longsToBytes(this)
    }

    fun ByteArray.toLongs(): List<Long> {
        return bytesToLongs(this)
    }

    fun bytesToUuids(byteArray: ByteArray): List<String> {
        val longs = byteArray.toLongs()
        // An odd count, such as 24 bytes giving 3 longs, can't form whole UUIDs, so an empty list
        // is returned.
        if (longs.size % 2 != 0) return emptyList()
        val result = ArrayList<String>(longs.size / 2)
        for (i in longs.indices) {
            // Only even indices start a pair, and i + 1 stays in range because the count is even.
            if (i % 2 == 1) continue
            result.add(UUID(longs[i], longs[i + 1]).toString())
        }
        return result
    }
}
