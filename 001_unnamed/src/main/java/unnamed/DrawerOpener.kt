/*
 * Opens the main activity's navigation drawer, looking up the drawer layout and nav view again on
 * each call.
 */
package unnamed

import ai.sync.calls.main.MainActivity

import android.view.View

import androidx.drawerlayout.widget.DrawerLayout

import com.tormetia.leader.R

class DrawerOpener(val activity: MainActivity) {

    fun openNavDrawer() {
        activity.findViewById<DrawerLayout>(R.id.drawer)
            .openDrawer(activity.findViewById<View>(R.id.nav_view))
    }

}
