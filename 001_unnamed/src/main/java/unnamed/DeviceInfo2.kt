/*
 * Holds descriptive fields for a device and its operating system as a value type. Its toString
 * prints all nine fields in declaration order under the label DeviceInfo.
 */
package unnamed

data class DeviceInfo2(
    val deviceName: String,
    val deviceBrand: String,
    val deviceModel: String,
    val deviceType: DeviceType,
    val deviceBuildId: String,
    val osName: String,
    val osMajorVersion: String,
    val osVersion: String,
    val architecture: String
) {

    override fun toString(): String =
        "DeviceInfo(deviceName=$deviceName, deviceBrand=$deviceBrand, deviceModel=$deviceModel, " +
            "deviceType=$deviceType, deviceBuildId=$deviceBuildId, osName=$osName, " +
            "osMajorVersion=$osMajorVersion, osVersion=$osVersion, architecture=$architecture)"
}
