/*
 * Declares a source of a Dagger AndroidInjector for Dialog instances.
 */
package unnamed

import android.app.Dialog

interface DialogInjectorProvider {
    fun dialogInjector(): dagger.android.AndroidInjector<Dialog>
}
