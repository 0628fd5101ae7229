/*
 * Event with optional value and parameters, printed under the TrackEvent name.
 */
package unnamed

data class TrackEvent2(
    val name: String,
    val value: String? = null,
    val params: Map<String, String>? = null
) {
    override fun toString(): String = "TrackEvent(name=$name, value=$value, params=$params)"
}
