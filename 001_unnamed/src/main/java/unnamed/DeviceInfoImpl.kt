/*
 * Reports DeviceType.MOBILE and an empty string for every other DeviceInfo property. The values
 * are fixed when the object is built.
 */
package unnamed

class DeviceInfoImpl: DeviceInfo {

    override val deviceName: String = ""
    override val deviceModel: String = ""
    override val osVersion: String = ""
    override val deviceType: DeviceType = DeviceType.MOBILE
    override val carrier: String = ""
    override val appVersion: String = ""
    override val buildNumber: String = ""
    override val locale: String = ""
    override val timezone: String = ""
}
