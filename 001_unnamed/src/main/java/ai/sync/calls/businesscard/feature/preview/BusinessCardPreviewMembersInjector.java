/*
 * Static setters that place injected values into BusinessCardPreviewFragment. The activity's Args
 * go into args, a DebugPurchasesSettings into dialogController and a ModeListener into navigation,
 * with each method writing one field.
 */
package ai.sync.calls.businesscard.feature.preview;

import unnamed.DebugPurchasesSettings;
import unnamed.ModeListener;

public final class BusinessCardPreviewMembersInjector {
  public static void injectArgs(BusinessCardPreviewFragment instance,
      BusinessCardPreviewActivity.Args args) {
    instance.args = args;
  }
  
  public static void injectPresenter(BusinessCardPreviewFragment instance,
      DebugPurchasesSettings presenter) {
    instance.dialogController = presenter;
  }
  
  public static void injectRouter(BusinessCardPreviewFragment instance, ModeListener router) {
    instance.navigation = router;
  }
}
