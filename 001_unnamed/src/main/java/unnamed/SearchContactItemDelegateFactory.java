/*
 * Dagger-style factory for SearchContactItemDelegate. get pulls a context, a SearchItemListener
 * and a PhoneNumberHelper from its three providers, in that order, and provide constructs a new
 * delegate from them. create wraps the providers into a factory, and provide can be called
 * directly with ready instances. The factory keeps no delegate, so each get returns a new one.
 */
package unnamed;

import android.content.Context;

public final class SearchContactItemDelegateFactory implements TypedProvider<SearchContactItemDelegate> {
    public final Provider2<Context> contextProvider;

    public final Provider2<SearchItemListener> itemListenerProvider;

    public final Provider2<PhoneNumberHelper> phoneNumberHelperProvider;

    public SearchContactItemDelegateFactory(Provider2<Context> contextProvider,
            Provider2<SearchItemListener> itemListenerProvider, Provider2<PhoneNumberHelper> phoneNumberHelperProvider) {
        this.contextProvider = contextProvider;
        this.itemListenerProvider = itemListenerProvider;
        this.phoneNumberHelperProvider = phoneNumberHelperProvider;
    }

    @Override
    public SearchContactItemDelegate get() {
        // The argument order must match the delegate constructor: context, then listener, then
        // phone number helper.
        return provide(contextProvider.get(), itemListenerProvider.get(), phoneNumberHelperProvider.get());
    }

    public static SearchContactItemDelegateFactory create(Provider2<Context> contextProvider,
            Provider2<SearchItemListener> itemListenerProvider, Provider2<PhoneNumberHelper> phoneNumberHelperProvider) {
        return new SearchContactItemDelegateFactory(contextProvider, itemListenerProvider, phoneNumberHelperProvider);
    }

    public static SearchContactItemDelegate provide(Context context,
            SearchItemListener itemListener, PhoneNumberHelper phoneNumberHelper) {
        return new SearchContactItemDelegate(context, itemListener, phoneNumberHelper);
    }
}
