package ai.sync.calls.businesscard.feature.edit;

import unnamed.BusinessCardEditorView;
import unnamed.DelegatingDiffAdapter;
import unnamed.RxPermissions;

/**
 * Static setters that each write one field of the fragment without null checks.
 */
public final class BusinessCardEditMembersInjector {
  public static void injectPresenter(BusinessCardEditFragment instance,
      DelegatingDiffAdapter presenter) {
    // The presenter argument is stored in the adapter field.
    instance.adapter = presenter;
  }
  
  public static void injectRouter(BusinessCardEditFragment instance, BusinessCardEditorView router) {
    // The router argument is stored as editorView.
    instance.editorView = router;
  }
  
  public static void injectTracker(BusinessCardEditFragment instance, RxPermissions tracker) {
    instance.rxPermissions = tracker;
  }
  
  public static void injectMode(BusinessCardEditFragment instance, BusinessCardEditFragment.Mode mode) {
    instance.mode = mode;
  }
}
