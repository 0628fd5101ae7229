/*
 * Both return wall-clock epoch milliseconds; currentTimeStamp just delegates to currentTimeMillis.
 */
package unnamed

fun currentTimeStamp(): Long = currentTimeMillis()

fun currentTimeMillis(): Long = System.currentTimeMillis()
