/*
 * Builds an AutoSaveTagPresenter from a TagRepository, an ExportContactsScheduler and an
 * EventTracker2, each drawn from its own provider at get time, so every get yields a new
 * presenter.
 */
package unnamed;

import ai.sync.calls.phonebook.ExportContactsScheduler;

public final class PhonebookServiceFactory implements TypedProvider<AutoSaveTagPresenter> {

    public final Provider2<TagRepository> serviceProvider;
    public final Provider2<ExportContactsScheduler> phonebookProvider;
    public final Provider2<EventTracker2> settingsProvider;

    public PhonebookServiceFactory(Provider2<TagRepository> serviceProvider, Provider2<ExportContactsScheduler> phonebookProvider, Provider2<EventTracker2> settingsProvider) {
        this.serviceProvider = serviceProvider;
        this.phonebookProvider = phonebookProvider;
        this.settingsProvider = settingsProvider;
    }

    public static PhonebookServiceFactory create(Provider2<TagRepository> serviceProvider, Provider2<ExportContactsScheduler> phonebookProvider, Provider2<EventTracker2> settingsProvider) {
        return new PhonebookServiceFactory(serviceProvider, phonebookProvider, settingsProvider);
    }

    /**
     * Hands the three values to the constructor in the order tag repository, export scheduler,
     * event tracker, the same order get uses.
     */
    public static AutoSaveTagPresenter newInstance(TagRepository service, ExportContactsScheduler phonebook, EventTracker2 settings) {
        return new AutoSaveTagPresenter(service, phonebook, settings);
    }

    /**
     * Providers are called left to right; if one throws, the later providers are not called and no
     * presenter is built.
     */
    @Override
    public AutoSaveTagPresenter get() {
        return newInstance(serviceProvider.get(), phonebookProvider.get(), settingsProvider.get());
    }
}
