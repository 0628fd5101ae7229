/*
 * Activity for editing a task. It shows TaskEditFragment in R.id.container and can replace it with
 * TaskRelationFragment on the back stack. The task id and Task2 data travel as intent extras,
 * written by putTaskExtras and read by getTaskId and getTaskData. pendingResult is a one-shot
 * slot: setState fills it and getState empties it.
 */
package ai.sync.calls.task.ui.edit

import ai.sync.base.ui.BaseLocalizedActivity
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.tormetia.leader.R
import dagger.android.AndroidInjection
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import javax.inject.Inject
import unnamed.BackPressHandler
import unnamed.BoardActions
import unnamed.ContactUuidListener
import unnamed.LogLevel
import unnamed.PickerCallerInfo
import unnamed.Task2
import unnamed.TaskEditFragment
import unnamed.TaskRelationFragment
import unnamed.ValueHolder
import unnamed.log

open class EditTaskActivity : BaseLocalizedActivity(), HasAndroidInjector, BoardActions, ValueHolder {

    @Inject
    lateinit var androidInjector: DispatchingAndroidInjector<Any>

    /**
     * Holds a PickerCallerInfo from setState until the next getState. Null means nothing is
     * pending.
     */
    private var pendingResult: PickerCallerInfo? = null

    @Inject
    lateinit var contactNavigation: ContactUuidListener

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so the injected fields are set before restored
        // fragments can use them.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_edit_task)
        // Runs only on first creation. After recreation the fragment manager restores the existing
        // fragment, and replacing it would discard that fragment's state.
        if (savedInstanceState == null) {
            showEditFragment()
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Updating the intent lets getTaskId and getTaskData, which read activity.intent, see the
        // new extras before the fresh fragment is built.
        setIntent(intent)
        showEditFragment()
    }

    fun showEditFragment() {
        val fragment = TaskEditFragment()
        // commitNow applies the replacement synchronously, so the edit fragment is in place when
        // the call returns.
        supportFragmentManager.beginTransaction()
            .replace(R.id.container, fragment)
            .commitNow()
    }

    override fun showLoading() {
        // Added to the back stack, so a back press returns to the edit fragment. This commit is
        // applied asynchronously.
        supportFragmentManager.beginTransaction()
            .replace(R.id.container, TaskRelationFragment.create())
            .addToBackStack(null)
            .commit()
    }

    override fun openBoard(uuid: String) {
        contactNavigation.onContactSelected(uuid)
    }

    override fun androidInjector(): AndroidInjector<Any> = androidInjector

    override fun setState(state: PickerCallerInfo?) {
        pendingResult = state
    }

    override fun refresh() {
        // refresh closes the activity instead of reloading it.
        finish()
    }

    // The pending result is handed out only once
    override fun getState(): PickerCallerInfo? =
        pendingResult.also { pendingResult = null }

    override fun onBackPressed() {
        log(LogLevel.DEBUG, { "edit task activity onBackPressed" })
        // Same delegation as the note screen: a handler returning true consumes the press.
        when (val fragment = supportFragmentManager.findFragmentById(R.id.container)) {
            is BackPressHandler -> { if (!fragment.onBackPressed()) super.onBackPressed() }
            else -> super.onBackPressed()
        }
    }

    companion object Intents {
        /**
         * Both task values default to null. createIntent(context) alone yields null extras, so
         * both getters return null.
         */
        fun createIntent(context: Context, taskId: String? = null, taskData: Task2? = null): Intent {
            val intent = Intent(context, EditTaskActivity::class.java)
            putTaskExtras(intent, taskId, taskData)
            return intent
        }

        fun getTaskData(activity: Activity): Task2? = activity.intent.getParcelableExtra("KEY_TASK_DATA")

        fun getTaskId(activity: Activity): String? = activity.intent.getStringExtra("KEY_TASK_ID")

        fun putTaskExtras(intent: Intent, taskId: String?, taskData: Task2? = null) {
            intent.putExtra("KEY_TASK_ID", taskId)
            // Stored as a Parcelable extra and read back with getParcelableExtra.
            intent.putExtra("KEY_TASK_DATA", taskData)
        }
    }
}
