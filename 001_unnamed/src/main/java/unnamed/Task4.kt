/*
 * Contract for a unit of work that runs through a single execute call.
 */
package unnamed

interface Task4 {

    fun execute()
}
