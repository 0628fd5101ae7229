/*
 * Caches one observable per caller tag, each passed through the hot operator and subscribed once
 * on the io scheduler by the view model itself, and collects disposables into one composite that
 * onCleared disposes. getOrCreateHotObservable reads and fills the tag map, and makeHot registers
 * its own subscription through disposeOnCleared, so clearing the view model also ends the
 * subscription made for each cached observable.
 */
package unnamed

import androidx.lifecycle.ViewModel
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers

abstract class BaseViewModel : ViewModel() {
    /**
     * Keyed by caller tag; entries are never removed, so a tag keeps its first observable for the
     * life of the view model.
     */
    private val hotObservables = HashMap<String, Observable<*>>()
    val compositeDisposable = CompositeDisposable()
    /**
     * Set true in onCleared just before the composite is disposed; nothing here resets it.
     */
    var isCleared = false

    override fun onCleared() {
        super.onCleared()
        Logger.i(tag = LogLevel2.BAS_VIEW_MODEL, message = { "onCleared ${javaClass.name}" })
        // Logs only one cached observable, the first in HashMap order, and only when the map is
        // non-empty.
        hotObservables.values.takeIf { it.isNotEmpty() }?.first()?.let { observable ->
            Logger.i(tag = LogLevel2.BAS_VIEW_MODEL, message = { "hot $observable" })
        }
        isCleared = true
        // After this, the composite disposes any disposable added to it at once instead of keeping
        // it.
        compositeDisposable.dispose()
    }

    /** onCleared for callers outside the view model (Clearable.clear); ViewModel keeps it protected. */
    fun clearViewModel() = onCleared()

    private fun <T : Any> Observable<T>.makeHot(): Observable<T> {
        val hotObservable = compose(RxOperators.hot())
        // The subscription keeps the observable hot until the view model is cleared
        subscribeWithNextLogging(
            observable = hotObservable.subscribeOn(Schedulers.io()),
            tag = LogLevel2.BAS_VIEW_MODEL,
            message = "subscribe hot ${this@BaseViewModel.javaClass.name}"
        ).disposeOnCleared()
        return hotObservable
    }

    /**
     * Returns the observable cached for tag, or builds one with createObservable, makes it hot and
     * stores it. The cast is unchecked, so reusing a tag with another element type is not detected
     * here.
     */
    fun <T : Any> getOrCreateHotObservable(tag: String, createObservable: () -> Observable<T>): Observable<T> {
        @Suppress("UNCHECKED_CAST")
        val observable = hotObservables[tag] as Observable<T>?
        Logger.i(tag = LogLevel2.BAS_VIEW_MODEL) { " ${javaClass.name} getOrCreateHotObservable current is $observable " }
        return observable
            ?: createObservable
                .invoke()
                .makeHot()
                .also { hotObservables[tag] = it }
    }

    /**
     * Adds the receiver to the composite and returns it so it can end a subscribe chain;
     * addToCompositeDisposable does exactly the same.
     */
    fun Disposable.disposeOnCleared() = also {
        compositeDisposable.add(this)
    }

    fun Disposable.addToCompositeDisposable() = also { compositeDisposable.add(this) }

    // The JVM names differ from the extensions above, whose JVM signatures are the same.
    @JvmName("disposeOnClearedOf")
    fun disposeOnCleared(disposable: Disposable): Disposable = disposable.disposeOnCleared()

    @JvmName("addToCompositeDisposableOf")
    fun addToCompositeDisposable(disposable: Disposable): Disposable = disposable.addToCompositeDisposable()
}
