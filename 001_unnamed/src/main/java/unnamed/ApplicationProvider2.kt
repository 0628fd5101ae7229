/*
 * Supplies the Android Application object to code that needs it.
 */
package unnamed

import android.app.Application

interface ApplicationProvider2 {
    fun getApplication(): Application
}
