package unnamed

import android.widget.TextView

/**
 * Returns a [SingleValueObservable] emitting [CharSequence] text changes of any [TextView].
 *
 * @return the [SingleValueObservable] of text changes.
 */
fun TextView.textChanges(): SingleValueObservable<CharSequence> {
    // Passes this TextView to the textChanges function that takes a view.
    return textChanges(this)
}
