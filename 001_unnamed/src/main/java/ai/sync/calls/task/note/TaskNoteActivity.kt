/*
 * Hosts a task's note screen, whose fragment sits in R.id.note. createIntent writes three extras,
 * and the Intents getters read them back with the same keys, so the keys must stay matched. A back
 * press goes to the note fragment first when it implements BackPressHandler.
 */
package ai.sync.calls.task.note

import ai.sync.calls.common.presentation.BackActivity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.tormetia.leader.R
import unnamed.BackPressHandler
import unnamed.applyInsets

class TaskNoteActivity : BackActivity() {

    override val layoutId: Int = R.layout.activity_note

    override val screenName: String = "TaskNoteActivity"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        supportActionBar?.setTitle(R.string.note)

        setupRootContainer()
    }

    override fun onBackPressed() {
        // A BackPressHandler that returns true consumes the press; false lets the activity's
        // default back run.
        when (val note = supportFragmentManager.findFragmentById(R.id.note)) {
            is BackPressHandler -> { if (!note.onBackPressed()) super.onBackPressed() }
            else -> super.onBackPressed()
        }
    }

    private fun setupRootContainer() {
        val rootContainer = findViewById<View>(R.id.rootContainer)
        // Requests inset handling for status and navigation bars on the top and right edges,
        // without animation.
        rootContainer.applyInsets {
            updateInsets(statusBars = true, navigationBars = true) {
                applyEdges(top = true, right = true, animated = false)
            }
        }
    }

    companion object Intents {
        fun createIntent(taskId: String, isTaskNew: Boolean, note: String?, context: Context): Intent {
            val taskIntent = Intent(context, TaskNoteActivity::class.java)
            taskIntent.putExtra("KEY_TASK_ID", taskId)
            taskIntent.putExtra("KEY_IS_NEW_TASK", isTaskNew)
            taskIntent.putExtra("KEY_NOTE", note)

            return taskIntent
        }

        /**
         * The non-null assertion throws when KEY_TASK_ID is absent. createIntent always sets it
         * because taskId is non-null.
         */
        fun getTaskId(intent: Intent): String = intent.getStringExtra("KEY_TASK_ID")!!

        /**
         * A missing extra reads as false, so the task is treated as existing.
         */
        fun isNewTask(intent: Intent): Boolean = intent.getBooleanExtra("KEY_IS_NEW_TASK", false)

        /**
         * Null when createIntent received a null note.
         */
        fun getNote(intent: Intent): String? = intent.getStringExtra("KEY_NOTE")
    }
}
