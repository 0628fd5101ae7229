package unnamed;

import ai.sync.calls.common.helper.ZendeskHelper;
import ai.sync.calls.menu.faq.FAQActivity;

/**
 * Static setters that write straight into FAQActivity fields. There are no null checks, and each
 * call replaces the previous value.
 */
public final class FaqActivityMembersInjector implements MembersInjector<FAQActivity> {
    /**
     * Sets the debugPurchasesSettings field.
     */
    public static void injectDependency(FAQActivity fAQActivity, DebugPurchasesSettings debugPurchasesSettings) {
        fAQActivity.debugPurchasesSettings = debugPurchasesSettings;
    }

    public static void injectZendeskHelper(FAQActivity fAQActivity, ZendeskHelper zendeskHelper) {
        fAQActivity.zendeskHelper = zendeskHelper;
    }
}
