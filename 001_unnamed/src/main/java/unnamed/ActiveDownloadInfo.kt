/*
 * Pairs a Boolean result listener with a flag for including added downloads. Two instances with
 * the same listener but different flags compare equal and hash alike.
 */
package unnamed

data class ActiveDownloadInfo(
    val fetchObserver: ResultListener<Boolean>,
    val includeAddedDownloads: Boolean
) {
    // Equality and hash code depend on the observer only.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as ActiveDownloadInfo

        if (fetchObserver != other.fetchObserver) return false

        return true
    }

    override fun hashCode(): Int {
        return fetchObserver.hashCode()
    }
}
