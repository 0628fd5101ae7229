package unnamed

import android.text.Editable
import android.text.TextWatcher
import android.widget.TextView
import io.reactivex.rxjava3.android.MainThreadDisposable
import io.reactivex.rxjava3.core.Observer

/**
 * The text of [view] as it changes: each change is emitted while subscribed, and a subscriber first
 * gets the text the view holds. Disposing removes the watcher from the view (on the main thread).
 */
class TextChangeObservable(private val view: TextView) : SingleValueObservable<CharSequence>() {

    override fun subscribeSource(observer: Observer<in CharSequence>) {
        val watcher = Watcher(view, observer)
        observer.onSubscribe(watcher)
        view.addTextChangedListener(watcher)
    }

    override fun currentValue(): CharSequence = view.text

    private class Watcher(
        private val view: TextView,
        private val observer: Observer<in CharSequence>
    ) : MainThreadDisposable(), TextWatcher {

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) = Unit

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            if (!isDisposed) observer.onNext(s)
        }

        override fun afterTextChanged(s: Editable) = Unit

        override fun onDispose() {
            view.removeTextChangedListener(this)
        }
    }
}
