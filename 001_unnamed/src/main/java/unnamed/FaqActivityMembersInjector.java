/*
 * Fills two fields of an FAQActivity. injectMembers pulls one value from each provider, first
 * DebugPurchasesSettings and then ZendeskHelper. It hands them to the static setters, which write
 * debugSettings and zendeskHelper directly.
 */
package unnamed;

import ai.sync.calls.common.helper.ZendeskHelper;
import ai.sync.calls.menu.faq.FAQActivity;

public final class FaqActivityMembersInjector implements MembersInjector<FAQActivity> {
    private final Provider2<DebugPurchasesSettings> dependencyProvider;

    private final Provider2<ZendeskHelper> zendeskHelperProvider;

    public FaqActivityMembersInjector(Provider2<DebugPurchasesSettings> dependencyProvider, Provider2<ZendeskHelper> zendeskHelperProvider) {
        this.dependencyProvider = dependencyProvider;
        this.zendeskHelperProvider = zendeskHelperProvider;
    }

    @Override
    public void injectMembers(FAQActivity instance) {
        // Each call fetches values from the providers again, so whether the same instances are
        // reused is decided by those providers, not here.
        injectDependency(instance, dependencyProvider.get());
        injectZendeskHelper(instance, zendeskHelperProvider.get());
    }

    /**
     * Sets the debugSettings field.
     */
    public static void injectDependency(FAQActivity fAQActivity, DebugPurchasesSettings debugPurchasesSettings) {
        fAQActivity.debugSettings = debugPurchasesSettings;
    }

    /**
     * Like injectDependency, assigns the field as given, with no null check.
     */
    public static void injectZendeskHelper(FAQActivity fAQActivity, ZendeskHelper zendeskHelper) {
        fAQActivity.zendeskHelper = zendeskHelper;
    }
}
