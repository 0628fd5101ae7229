/*
 * Dagger Android injector for ContactEmptyIntegrityFixWorker, whose nested Factory creates such an
 * injector for a given worker.
 */
package unnamed;

import ai.sync.calls.stream.addressbook.ContactEmptyIntegrityFixWorker;

import dagger.android.AndroidInjector;

public interface ContactEmptyIntegrityFixWorkerSubcomponent extends AndroidInjector<ContactEmptyIntegrityFixWorker> {
    interface Factory extends AndroidInjector.Factory<ContactEmptyIntegrityFixWorker> {
    }
}
