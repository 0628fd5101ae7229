/*
 * Shows the restore layout inside the localized base activity, with no data, listeners or
 * injection bound.
 */
package ai.sync.calls.activity.debug.call

import ai.sync.base.ui.BaseLocalizedActivity
import android.os.Bundle
import com.tormetia.leader.R

class TestRestoreScreenActivity : BaseLocalizedActivity() {

    // <editor-fold defaultstate="collapsed" desc="Base">
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fragment_restore)
    }
    // </editor-fold>
}
