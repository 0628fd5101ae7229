/*
 * Turns a TextView's text into an Observable: a TextWatcher pushes each text change to the
 * subscriber, and currentValue returns the view's present text. Disposing the subscription removes
 * the watcher from the view.
 */
package unnamed

import android.text.Editable
import android.text.TextWatcher
import android.widget.TextView
import io.reactivex.rxjava3.android.MainThreadDisposable
import io.reactivex.rxjava3.core.Observer

class TextViewTextObservable(
    private val view: TextView,
) : SingleValueObservable<CharSequence>() {

    override fun subscribeSource(observer: Observer<in CharSequence>) {
        val watcher = TextViewTextWatcher(view, observer)
        // The subscriber receives the disposable first. If it disposes right away, the listener is
        // still added afterwards, but the isDisposed check in onTextChanged keeps it from
        // emitting.
        observer.onSubscribe(watcher)
        view.addTextChangedListener(watcher)
    }

    override fun currentValue(): CharSequence {
        return view.getText()
    }

    private class TextViewTextWatcher(
        private val view: TextView,
        private val observer: Observer<in CharSequence>,
    ) : MainThreadDisposable(), TextWatcher {

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            // This guard stops emissions that arrive between disposal and the main-thread removal
            // of the listener.
            if (!this.isDisposed) {
                observer.onNext(s)
            }
        }

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

        override fun afterTextChanged(s: Editable) {}

        /**
         * MainThreadDisposable runs onDispose on the main thread, so the listener is removed
         * there.
         */
        override fun onDispose() {
            view.removeTextChangedListener(this)
        }
    }
}
