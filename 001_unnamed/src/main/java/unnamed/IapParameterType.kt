/*
 * An enum with a single constant, IAPParameters, paired with its string value.
 */
package unnamed

enum class IapParameterType(val value: String) {
    IAPParameters("iap_parameters");
}
