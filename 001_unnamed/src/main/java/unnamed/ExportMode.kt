/*
 * Export choices, each carrying the string value that identifies it.
 */
package unnamed

enum class ExportMode(
    val value: String
) {
    CustomData(
        value = "custom_data"
    ),

    OperationalData(
        value = "operational_data"
    ),

    CustomAndOperationalData(
        value = "custom_and_operational_data"
    );
}
