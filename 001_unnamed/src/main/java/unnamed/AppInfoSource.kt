/*
 * Supplies an enabled flag plus version name and package label strings.
 */
package unnamed

interface AppInfoSource {
    fun isEnabled(): Boolean
    fun getVersionName(): String
    fun getPackageLabel(): String
}
