/*
 * Gathers the coroutine dispatchers in one place as static fields for Java callers; Main and IO
 * are looked up on each read, while Default and Unconfined are stored once.
 */
package unnamed

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainCoroutineDispatcher

object DispatcherHolder {

    @JvmStatic
    val primaryDispatcher: MainCoroutineDispatcher
        get() = Dispatchers.Main

    @JvmStatic
    val defaultDispatcher: CoroutineDispatcher = Dispatchers.Default

    @JvmStatic
    val secondaryDispatcher: CoroutineDispatcher
        get() = Dispatchers.IO

    @JvmStatic
    val unconfinedDispatcher: CoroutineDispatcher = Dispatchers.Unconfined

}
