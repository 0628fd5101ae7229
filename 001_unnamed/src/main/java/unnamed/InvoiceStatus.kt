package unnamed

/**
 * How far a proforma invoice is paid. value is the paid_status text the server sends.
 */
enum class InvoiceStatus(val value: String) {
    PENDING_PAYMENT("pending_payment"),
    PARTIALLY_PAID("partially_paid"),
    FULLY_PAID("fully_paid");

    companion object {
        /**
         * Null for a text that names no status, such as an empty one.
         */
        fun fromValue(value: String): InvoiceStatus? = entries.find { it.value == value }

        fun fromString(value: String): InvoiceStatus? = fromValue(value)
    }
}
