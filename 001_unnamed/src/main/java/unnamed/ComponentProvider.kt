/*
 * Single-method contract; getRouter returns a UserInfo value.
 */
package unnamed

interface ComponentProvider {
    fun getRouter(): UserInfo
}
