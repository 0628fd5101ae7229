/*
 * Gson model of a subscription payload. Every field defaults to null, so a key missing from the
 * JSON stays null. The hand-written equals, hashCode and toString cover all ten fields.
 */
package unnamed

import com.google.gson.annotations.SerializedName

class SubscriptionDc {

    @SerializedName("plan")
    val plan: String? = null

    @SerializedName("purchase_type")
    val purchaseType: String? = null

    @SerializedName("start_date")
    val startDate: Long? = null

    @SerializedName("expiration_date")
    val expirationDate: Long? = null

    /**
     * This field and the next two are private with no accessor, yet they still count in equals,
     * hashCode and toString.
     */
    @SerializedName("paid")
    private val paid: Boolean? = null

    @SerializedName("paid_members_count")
    private val paidMembersCount: Int? = null

    @SerializedName("billing_details_filled")
    private val billingDetailsFilled: Boolean? = null

    @SerializedName("credits")
    val credits: List<CreditDto>? = null

    @SerializedName("is_active")
    val isActive: Boolean? = null

    @SerializedName("is_canceled")
    val isCanceled: Boolean? = null

    /**
     * Two instances are equal only when all ten fields match by ==. For credits this means the
     * lists are compared element by element.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SubscriptionDc) return false

        if (plan != other.plan) return false
        if (purchaseType != other.purchaseType) return false
        if (startDate != other.startDate) return false
        if (expirationDate != other.expirationDate) return false
        if (paid != other.paid) return false
        if (paidMembersCount != other.paidMembersCount) return false
        if (billingDetailsFilled != other.billingDetailsFilled) return false
        if (credits != other.credits) return false
        if (isActive != other.isActive) return false
        if (isCanceled != other.isCanceled) return false

        return true
    }

    override fun hashCode(): Int {
        // Each step folds in the next field as 31 * result + hash, and a null field adds 0. When
        // every field is null the result is 0. The fields are the same as in equals, so equal
        // objects hash alike.
        var result = plan?.hashCode() ?: 0
        result = 31 * result + (purchaseType?.hashCode() ?: 0)
        result = 31 * result + (startDate?.hashCode() ?: 0)
        result = 31 * result + (expirationDate?.hashCode() ?: 0)
        result = 31 * result + (paid?.hashCode() ?: 0)
        result = 31 * result + (paidMembersCount?.hashCode() ?: 0)
        result = 31 * result + (billingDetailsFilled?.hashCode() ?: 0)
        result = 31 * result + (credits?.hashCode() ?: 0)
        result = 31 * result + (isActive?.hashCode() ?: 0)
        result = 31 * result + (isCanceled?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        // The output uses the label SubscriptionDC and the JSON key billing_details_filled, not
        // the class and property names.
        return "SubscriptionDC(plan=$plan," +
                " purchaseType=$purchaseType," +
                " startDate=$startDate," +
                " expirationDate=$expirationDate," +
                " paid=$paid," +
                " paidMembersCount=$paidMembersCount," +
                " billing_details_filled=$billingDetailsFilled," +
                " credits=$credits," +
                " isActive=$isActive," +
                " isCanceled=$isCanceled)"
    }
}
