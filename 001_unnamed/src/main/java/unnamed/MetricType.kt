package unnamed

/** A delivery metric as reported to Customer.io; toSerializedName gives its name in the payload. */
enum class MetricType {
    DELIVERED, OPENED, CONVERTED, CLICKED;

    fun toSerializedName(): String = name.lowercase()
}
