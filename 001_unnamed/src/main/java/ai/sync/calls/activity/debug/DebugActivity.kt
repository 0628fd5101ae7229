package ai.sync.calls.activity.debug

import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.work.WorkManager
import javax.inject.Inject
import unnamed.AnalyticsTracker

/**
 * The debug screen that the menu opens: it lists the debug screens of this package (calls,
 * restore and upgrade tests, purchase settings), and a tap on one opens it. Its fields are set by
 * DebugActivity_MembersInjector.
 */
class DebugActivity : AppCompatActivity() {

    @Inject
    lateinit var workManager: WorkManager

    @Inject
    lateinit var preferences: SharedPreferences

    @Inject
    lateinit var analyticsTracker: AnalyticsTracker

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val list = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        DEBUG_SCREENS.forEach { (label, className) ->
            list.addView(TextView(this).apply {
                text = label
                setPadding(PADDING, PADDING, PADDING, PADDING)
                setOnClickListener { startActivity(Intent().setClassName(this@DebugActivity, className)) }
            })
        }
        setContentView(ScrollView(this).apply { addView(list) })
    }

    private companion object {
        const val PADDING = 32

        /** The screens are named, not referenced, so that this one opens whichever of them the app holds. */
        val DEBUG_SCREENS = listOf(
            "Create calls" to "ai.sync.calls.activity.debug.call.CreateCallsActivity",
            "Delete calls" to "ai.sync.calls.activity.debug.call.DeleteCallsActivity",
            "Calls info" to "ai.sync.calls.activity.debug.call.DebugInfoCallsActivity",
            "Test restore screen" to "ai.sync.calls.activity.debug.call.TestRestoreScreenActivity",
            "Test upgrade screen" to "ai.sync.calls.activity.debug.call.TestUpgradeScreenActivity",
            "Purchase settings" to "ai.sync.calls.activity.debug.purchase.DebugSettingsActivity",
        )
    }
}
