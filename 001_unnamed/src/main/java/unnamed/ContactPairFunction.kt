/*
 * Re-keys each entry through the given map. For example, {p1→A} with {p1→u1} gives {u1→A}, and
 * keys missing from the map are dropped.
 */
package unnamed

import io.reactivex.rxjava3.functions.Function

internal class ContactPairFunction(
    private val map: Map<String, String>,
) : Function<Map<String, ContactExtendedData>, Map<String, ContactExtendedData>> {

    override fun apply(t: Map<String, ContactExtendedData>): Map<String, ContactExtendedData> {
        return t
            .mapNotNull { (k, v) ->
                map[k]?.let { it to v }
            }
            .toMap()
    }

}
