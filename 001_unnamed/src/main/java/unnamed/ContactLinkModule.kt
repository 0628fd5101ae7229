/*
 * Supplies two dependencies: a ContactLinkChanges built around the given active contact link, and
 * the composite disposable the owner exposes.
 */
package unnamed

import io.reactivex.rxjava3.disposables.CompositeDisposable

class ContactLinkModule {
    fun provideContactLinkSession(contactLink: ActiveContactLink): ContactLinkChanges {
        return ContactLinkChanges(contactLink)
    }

    fun provideDisposables(owner: DisposableOwner): CompositeDisposable {
        return owner.compositeDisposable()
    }
}
