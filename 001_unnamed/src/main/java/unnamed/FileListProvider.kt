/*
 * Returns the SIM card list from the injected manager on each call.
 */
package unnamed

class FileListProvider(private val manager: SimCardManager) {
    fun getFiles(): List<SimCard> = manager.getSimCards()
}
