/*
 * Pairs a field's name and example value with a mutable mapped label, its display text and its
 * color.
 */
package unnamed

data class CSVFieldItemInfo(
    val id: Int,
    val listPosition: Int,
    val fieldName: String,
    val exampleValue: String,
    var mappedValue: ParcelableLabel?,
    var mappedValueText: String,
    var mappedValueColor: Int,
)
