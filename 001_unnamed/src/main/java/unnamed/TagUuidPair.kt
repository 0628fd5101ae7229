/*
 * Pairs a uuid with the uuid that follows it; nextItemUuid returns nextUuid, which is non-null
 * here.
 */
package unnamed

data class TagUuidPair(
    override var uuid: String,
    var nextUuid: String
) : ItemCountable {
    override fun nextItemUuid(): String? = nextUuid


    fun withUuids(uuid: String = this.uuid, nextUuid: String = this.nextUuid): TagUuidPair {
        throw NullPointerException()
    }
}
