/*
 * Assigns the given helper directly to the dialog's zendeskHelper field, replacing any earlier
 * value.
 */
package unnamed;

import ai.sync.calls.common.helper.ZendeskHelper;

public final class ZendeskHelperInjector {
    public static void injectZendeskHelper(FeaturesRequestDialog featuresRequestDialog, ZendeskHelper zendeskHelper) {
        featuresRequestDialog.zendeskHelper = zendeskHelper;
    }
}
