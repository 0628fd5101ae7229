package unnamed

import android.widget.TextView

/**
 * Each call creates a new observable tied to this TextView.
 */
fun TextView.textChanges(): SingleValueObservable<CharSequence> {
    return TextViewTextObservable(this)
}
