/*
 * Holds the settings of one queued request: id, group, headers, priority, network type, tag,
 * enqueue action, whether to start on enqueue, retry limit and extras. The class is Serializable
 * and compares by value, because equals, hashCode and toString all cover the same ten properties.
 */
package unnamed

import java.io.Serializable

open class RequestInfo : Serializable {

    var identifier: Long = 0;
    var groupId: Int = 0
    /**
     * The header map is mutable, and putHeader overwrites any existing value under the same key.
     */
    val headers = mutableMapOf<String, String>()

    fun putHeader(key: String, value: String) {
        headers[key] = value
    }

    /**
     * The priority, network type and enqueue action defaults come from factory functions when each
     * instance is created.
     */
    var priority: Priority = defaultPriority()
    var networkType: NetworkType = defaultNetworkType()
    var tag: String? = null
    var enqueueAction = defaultEnqueueAction()
    var downloadOnEnqueue = true
    var autoRetryMaxAttempts: Int = 0
        set(value) {
            // Zero is allowed. A negative value throws IllegalArgumentException, and the old value
            // is kept.
            require(value >= 0) { "The maximum number of attempts has to be greater than -1" }
            field = value
        }

    var extras: ParamMap = ParamMap.EMPTY
        set(value) {
            field = value.copy()
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The classes must match exactly, so a subclass instance never equals a plain RequestInfo.
        if (javaClass != other?.javaClass) return false
        other as RequestInfo
        if (identifier != other.identifier) return false
        if (groupId != other.groupId) return false
        if (headers != other.headers) return false
        if (priority != other.priority) return false
        if (networkType != other.networkType) return false
        if (tag != other.tag) return false
        if (enqueueAction != other.enqueueAction) return false
        if (downloadOnEnqueue != other.downloadOnEnqueue) return false
        if (extras != other.extras) return false
        return autoRetryMaxAttempts == other.autoRetryMaxAttempts
    }

    override fun hashCode(): Int {
        // The hash uses the usual 31-multiplier chain over the same fields that equals checks,
        // which keeps equal objects at equal hashes. The Int fields are added as raw values.
        var result = identifier.hashCode()
        result = 31 * result + groupId
        result = 31 * result + headers.hashCode()
        result = 31 * result + priority.hashCode()
        result = 31 * result + networkType.hashCode()
        result = 31 * result + (tag?.hashCode() ?: 0)
        result = 31 * result + enqueueAction.hashCode()
        result = 31 * result + downloadOnEnqueue.hashCode()
        result = 31 * result + extras.hashCode()
        result = 31 * result + autoRetryMaxAttempts
        return result
    }

    override fun toString(): String {
        return "RequestInfo(identifier=$identifier, groupId=$groupId, headers=$headers, priority=$priority, " +
                "networkType=$networkType, tag=$tag, enqueueAction=$enqueueAction, " +
                "downloadOnEnqueue=$downloadOnEnqueue, autoRetryMaxAttempts=$autoRetryMaxAttempts, extras=$extras)"
    }
}
