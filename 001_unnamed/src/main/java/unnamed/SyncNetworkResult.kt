/*
 * Splits a sync's items into succeeded and failed, with failure codes; empty() returns one shared
 * instance.
 */
package unnamed

data class SyncNetworkResult(
    val success: List<out HasUuidAndType>,
    val wrong: List<out HasUuidAndType>,
    val wrongCodes: List<@JvmSuppressWildcards Int>,
) {
    companion object {

        private val EMPTY = SyncNetworkResult(emptyList(), emptyList(), emptyList())

        fun empty(): SyncNetworkResult {
            return EMPTY
        }
    }
}
