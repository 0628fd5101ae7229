/*
 * Builds a ContactEditViewModel from six dependencies, each held as a Provider2 and resolved only
 * when get is called. The constructor and create just store the providers. get fetches one value
 * from each provider and hands them to the static provide, which calls the ContactEditViewModel
 * constructor with the same six values in the same order. provide can also be called directly when
 * the values are already at hand, bypassing the providers.
 */
package unnamed;

import ai.sync.calls.calls.info.contact.edit.ContactEditInfoViewModel.Arguments;
import android.content.Context;

public final class ContactEditFactory implements TypedProvider<ContactEditViewModel> {
    /**
     * Arguments here is the nested type imported from ContactEditInfoViewModel, not a type
     * declared in this package.
     */
    public final Provider2<Arguments> argumentsProvider;

    public final Provider2<ContactRepository4> contactRepositoryProvider;

    public final Provider2<TagRepository> tagRepositoryProvider;

    public final Provider2<Context> contextProvider;

    public final Provider2<ContactDisplayFormatter> contactDisplayFormatterProvider;

    public final Provider2<EventTracker2> eventTracker2Provider;

    public ContactEditFactory(Provider2<Arguments> argumentsProvider,
                              Provider2<ContactRepository4> contactRepositoryProvider,
                              Provider2<TagRepository> tagRepositoryProvider,
                              Provider2<Context> contextProvider,
                              Provider2<ContactDisplayFormatter> contactDisplayFormatterProvider,
                              Provider2<EventTracker2> eventTracker2Provider) {
        this.argumentsProvider = argumentsProvider;
        this.contactRepositoryProvider = contactRepositoryProvider;
        this.tagRepositoryProvider = tagRepositoryProvider;
        this.contextProvider = contextProvider;
        this.contactDisplayFormatterProvider = contactDisplayFormatterProvider;
        this.eventTracker2Provider = eventTracker2Provider;
    }

    /**
     * Each call asks every provider for a value again, left to right in field order, so any reuse
     * or scoping of the values comes from the providers, not from this factory.
     */
    @Override
    public ContactEditViewModel get() {
        return provide(argumentsProvider.get(), contactRepositoryProvider.get(), tagRepositoryProvider.get(), contextProvider.get(), contactDisplayFormatterProvider.get(), eventTracker2Provider.get());
    }

    /**
     * A static entry point equivalent to the constructor, with identical parameter order; no
     * provider is queried until get.
     */
    public static ContactEditFactory create(Provider2<Arguments> argumentsProvider,
                                            Provider2<ContactRepository4> contactRepositoryProvider,
                                            Provider2<TagRepository> tagRepositoryProvider,
                                            Provider2<Context> contextProvider,
                                            Provider2<ContactDisplayFormatter> contactDisplayFormatterProvider,
                                            Provider2<EventTracker2> eventTracker2Provider) {
        return new ContactEditFactory(argumentsProvider, contactRepositoryProvider, tagRepositoryProvider, contextProvider, contactDisplayFormatterProvider, eventTracker2Provider);
    }

    public static ContactEditViewModel provide(Arguments arguments,
                                               ContactRepository4 contactRepository,
                                               TagRepository tagRepository, Context context,
                                               ContactDisplayFormatter contactDisplayFormatter,
                                               EventTracker2 eventTracker) {
        return new ContactEditViewModel(arguments, contactRepository, tagRepository, context, contactDisplayFormatter, eventTracker);
    }
}
