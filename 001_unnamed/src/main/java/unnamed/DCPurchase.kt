/*
 * Holds one purchase record read by Gson from snake_case JSON keys. Its setters are closed to
 * outside code, and it gives value equality and a text form over all six fields.
 */
package unnamed

import com.google.gson.annotations.SerializedName

/**
 * модель покупки
 */
class DCPurchase {

    /**
     * ID товара
     */
    @SerializedName("product_id")
    lateinit var productId: String
        /**
         * Outside code cannot assign it, and reading it while it is still unset throws
         * UninitializedPropertyAccessException.
         */
        private set

    /**
     * тип платформы
     */
    @SerializedName("platform_type")
    private lateinit var platformType: String

    /**
     * код ошибки
     */
    @SerializedName("error_code")
    var errorCode: Int = 0
        private set

    /**
     * дата платежа
     */
    @SerializedName("purchase_date")
    var purchaseDate: Long = 0
        private set

    /**
     * дата окончания подписки
     */
    @SerializedName("expiration_date")
    var expirationDate: Long = 0
        private set

    /**
     * ID покупки
     */
    @SerializedName("order_id")
    var orderId: String? = null
        private set

    /**
     * Compares all six fields, including the private platformType. Both instances need productId
     * and platformType filled, since reading an unset lateinit throws.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other == null || other !is DCPurchase) {
            return false
        }

        if (productId != other.productId) {
            return false
        }
        if (platformType != other.platformType) {
            return false
        }
        if (errorCode != other.errorCode) {
            return false
        }
        if (purchaseDate != other.purchaseDate) {
            return false
        }
        if (expirationDate != other.expirationDate) {
            return false
        }
        if (orderId != other.orderId) {
            return false
        }
        return true
    }

    /**
     * Combines the same six fields as equals, multiplying by 31 at each step, so equal purchases
     * hash equally; a null orderId adds 0.
     */
    override fun hashCode(): Int {
        var result = productId.hashCode()
        result = 31 * result + platformType.hashCode()
        result = 31 * result + errorCode.hashCode()
        result = 31 * result + purchaseDate.hashCode()
        result = 31 * result + expirationDate.hashCode()
        result = 31 * result + (orderId?.hashCode() ?: 0)
        return result
    }

    /**
     * Also reads the lateinit fields, so it throws on an instance whose productId or platformType
     * is unset.
     */
    override fun toString(): String {
        return "DCPurchase(productId=$productId, platformType=$platformType, errorCode=$errorCode, purchaseDate=$purchaseDate, expirationDate=$expirationDate, orderId=$orderId)"
    }
}
