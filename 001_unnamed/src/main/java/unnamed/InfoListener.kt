/*
 * Callback interface that receives RunningStats through one method.
 */
package unnamed

interface InfoListener {
    fun onInfo(info: RunningStats)
}
