/*
 * Contract for completing a product of a billing type, with a completion Runnable.
 */
package unnamed

interface ProductActionHandler {
    fun completeProduct(productType: BillingClientVersion.BillingType, completionHandler: Runnable)
}
