/*
 * Functional interface supplying a TaskQueue2, so a lambda can implement it.
 */
package unnamed

fun interface QueueProvider {
	fun getQueue(): TaskQueue2
}
