/*
 * Static setters that store injected objects in EditBusinessCardFragment's fields, one field per
 * method. A DelegatingDiffAdapter goes into adapter, a BusinessCardEditorView into editorView,
 * RxPermissions into rxPermissions and a BusinessCardViewContract into mode.
 */
package ai.sync.calls.businesscard.feature.edit;

import unnamed.BusinessCardEditorView;
import unnamed.BusinessCardViewContract;
import unnamed.DelegatingDiffAdapter;
import unnamed.RxPermissions;

public final class BusinessCardEditMembersInjector {
  public static void injectPresenter(EditBusinessCardFragment instance,
      DelegatingDiffAdapter presenter) {
    instance.adapter = presenter;
  }
  
  public static void injectRouter(EditBusinessCardFragment instance, BusinessCardEditorView router) {
    instance.editorView = router;
  }
  
  public static void injectTracker(EditBusinessCardFragment instance, RxPermissions tracker) {
    instance.rxPermissions = tracker;
  }
  
  public static void injectMode(EditBusinessCardFragment instance, BusinessCardViewContract mode) {
    instance.mode = mode;
  }
}
