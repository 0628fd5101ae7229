/*
 * Turns Android configuration changes into a shared stream of mapped values that always starts
 * with the current value. Subclasses supply current() and mapConfiguration(), and the host must
 * forward changes through onConfigurationChanged().
 */
package unnamed

import android.content.res.Configuration
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.subjects.PublishSubject

abstract class ConfigurationSource<T : Any> {

    private val configSubject: PublishSubject<T> = PublishSubject.create()

    val observable: Observable<T> by lazy {
        createObservable()
    }

    private fun createObservable(): Observable<T> {
        // Each new upstream subscription first receives current(), then mapped changes; repeats
        // are dropped, and replay(1).refCount() shares one subscription and replays the latest
        // value until the last subscriber leaves. Changes pushed while nobody subscribes are lost,
        // because the subject is a PublishSubject.
        return configSubject.startWith(::emitCurrent)
            .distinctUntilChanged()
            .replay(1)
            .refCount()
    }

    /**
     * Acts as a one-shot source that emits current() synchronously and completes on every
     * subscription.
     */
    private fun emitCurrent(observer: Observer<*>) {
        @Suppress("UNCHECKED_CAST")
        val target = observer as Observer<T>
        target.onSubscribe(Disposable.empty())
        target.onNext(current())
        target.onComplete()
    }

    abstract fun current(): T

    open fun onConfigurationChanged(newConfig: Configuration) {
        configSubject.onNext(mapConfiguration(newConfig))
    }

    abstract fun mapConfiguration(newConfig: Configuration): T
}
