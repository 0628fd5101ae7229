/*
 * Returns a new default-constructed UserInfo on every getUserInfo call.
 */
package unnamed

class DefaultConfigProvider : ConfigProvider {
    override fun getUserInfo(): UserInfo = UserInfo()
}
