package unnamed

/**
 * Both fields are var, so mutating an instance changes its equals and hashCode.
 */
data class TagUuidPair(
    var uuid: String,
    var nextUuid: String
) : ItemCountable<TagUuidPair> {
    fun withUuids(uuid: String = this.uuid, nextUuid: String = this.nextUuid): TagUuidPair {
        throw NullPointerException()
    }
}
