/*
 * Holds a UserInfo state that begins as a default UserInfo.
 */
package unnamed

class StateHolder(
    private val dataWriter: ElementConsumer<UserInfo>,
) : StateProvider {

    private var state: UserInfo = UserInfo()

    override fun getState(): UserInfo = state

}
