/*
 * Presents a CSVFieldItemInfo and its candidate field labels under other property names, so
 * callers can read and edit the info's mapped value, text and color through this wrapper.
 */
package unnamed

/**
 * Every property reads or writes info, so the setters change the wrapped CSVFieldItemInfo itself.
 */
data class CsvFieldItem2(val info: CSVFieldItemInfo, val fields: List<ParcelableLabel>) {

    val name: String
        get() = info.exampleValue

    val type: String
        get() = info.fieldName

    val start: Int
        get() = info.id

    var defaultField: ParcelableLabel?
        get() = info.mappedValue
        set(value) {
            info.mappedValue = value
        }
    var label: String
        get() = info.mappedValueText
        set(value) {
            info.mappedValueText = value
        }
    val end: Int
        get() = info.listPosition
    /**
     * width is backed by mappedValueColor, so setting it changes that color field.
     */
    var width: Int
        get() = info.mappedValueColor
        set(value) {
            info.mappedValueColor = value
        }

    /**
     * Equality still comes from both constructor properties; only the printed name differs.
     */
    override fun toString(): String {
        return "CSVFieldItem(info=$info, fields=$fields)"
    }

}
