/*
 * Dagger AndroidInjector for ExportContactsToPhonebookWorker, whose nested Builder serves as the
 * AndroidInjector.Factory for that worker type.
 */
package unnamed;

import ai.sync.calls.phonebook.ExportContactsToPhonebookWorker;

import dagger.android.AndroidInjector;

public interface ExportWorkerInjector extends AndroidInjector<ExportContactsToPhonebookWorker> {

    public interface Builder extends AndroidInjector.Factory<ExportContactsToPhonebookWorker> {
    }
}
