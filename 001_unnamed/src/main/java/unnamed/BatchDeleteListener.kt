/*
 * Callback interface that receives one boolean flag when a batch delete is signalled.
 */
package unnamed

interface BatchDeleteListener {
    fun onDeleteBatch(deleteBatch: Boolean)
}
