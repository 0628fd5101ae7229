/*
 * Dagger-style factory for BusinessCardSender2. get pulls a context, a PhoneNumberHelper and a
 * BusinessCardNotifier from its three providers, in that order, and passes them to provide, which
 * builds a new sender on each call. create is the static entry that wraps the providers, and
 * provide can also be called directly with ready instances.
 */
package unnamed;

import android.content.Context;

public final class BusinessCardSender2Factory implements TypedProvider<BusinessCardSender2> {
    public final Provider2<Context> contextProvider;

    public final Provider2<PhoneNumberHelper> phoneNumberHelperProvider;

    /**
     * Despite the name, this supplies the BusinessCardNotifier passed as the third constructor
     * argument.
     */
    public final Provider2<BusinessCardNotifier> schedulerProvider;

    public BusinessCardSender2Factory(Provider2<Context> contextProvider,
            Provider2<PhoneNumberHelper> phoneNumberHelperProvider, Provider2<BusinessCardNotifier> schedulerProvider) {
        this.contextProvider = contextProvider;
        this.phoneNumberHelperProvider = phoneNumberHelperProvider;
        this.schedulerProvider = schedulerProvider;
    }

    @Override
    public BusinessCardSender2 get() {
        return provide(contextProvider.get(), phoneNumberHelperProvider.get(), schedulerProvider.get());
    }

    public static BusinessCardSender2Factory create(Provider2<Context> contextProvider,
            Provider2<PhoneNumberHelper> phoneNumberHelperProvider, Provider2<BusinessCardNotifier> schedulerProvider) {
        return new BusinessCardSender2Factory(contextProvider, phoneNumberHelperProvider, schedulerProvider);
    }

    public static BusinessCardSender2 provide(Context context,
            PhoneNumberHelper phoneNumberHelper, BusinessCardNotifier splitChatScheduler) {
        return new BusinessCardSender2(context, phoneNumberHelper, splitChatScheduler);
    }
}
