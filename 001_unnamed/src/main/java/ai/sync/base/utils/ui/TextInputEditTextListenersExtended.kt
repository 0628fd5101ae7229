/*
 * An EditText that remembers every TextWatcher added through it, so that clearTextWatchers can
 * detach them all at once; removeTextChangedListener keeps that list in step.
 */
package ai.sync.base.utils.ui

import android.content.Context
import android.text.TextWatcher
import android.util.AttributeSet
import com.google.android.material.textfield.TextInputEditText

class TextInputEditTextListenersExtended(context: Context, attrs: AttributeSet?) : TextInputEditText(context, attrs) {
    private var watchers: ArrayList<TextWatcher>? = null

    fun clearTextWatchers() {
        if (watchers == null) return
        for (watcher in watchers!!) {
            super.removeTextChangedListener(watcher)
        }
        watchers?.clear()
        watchers = null
    }

    override fun addTextChangedListener(watcher: TextWatcher) {
        if (watchers == null) watchers = ArrayList<TextWatcher>()
        watchers?.add(watcher)
        super.addTextChangedListener(watcher)
    }

    override fun removeTextChangedListener(watcher: TextWatcher) {
        watchers?.let {
            // Drops only the first matching entry, so a watcher added twice stays tracked once;
            // the super call still runs for watchers that are not tracked.
            val i = watchers!!.indexOf(watcher)
            if (i >= 0) it.removeAt(i)
        }
        super.removeTextChangedListener(watcher)
    }
}
