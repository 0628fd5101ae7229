/*
 * Switches a view between VISIBLE and GONE to show a loading state, and leaves INVISIBLE views
 * unchanged.
 */
package unnamed

import android.view.View

fun View.setLoading(isLoading: Boolean) {
    when {
        isLoading && visibility == View.GONE -> visibility = View.VISIBLE
        !isLoading && visibility == View.VISIBLE -> visibility = View.GONE
    }
}
