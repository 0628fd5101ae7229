/*
 * Keeps one CompositeDisposable so subscriptions can be added and disposed together.
 */
package unnamed

import io.reactivex.rxjava3.disposables.CompositeDisposable

class DisposableHolder {
    val disposables: CompositeDisposable = CompositeDisposable()
}
