/*
 * Does nothing on attach or detach; each getRouter call returns a new DefaultPlayerRouter.
 */
package unnamed

import android.content.Context

class DefaultPlayerPlugin : ActivityAttachable {
    override fun onAttach(context: Context) {
    }

    override fun onDetach(context: Context) {
    }

    override fun getRouter() = DefaultPlayerRouter()
}
