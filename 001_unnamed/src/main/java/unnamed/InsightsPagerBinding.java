/*
 * Binds a root view to its single required child, an InsightsViewPager, and keeps both.
 */
package unnamed;

import ai.sync.calls.duringcall.tabs.insights.InsightsViewPager;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormetia.leader.R;

public final class InsightsPagerBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final InsightsViewPager pager;

  public InsightsPagerBinding(@NonNull View rootView, @NonNull InsightsViewPager pager) {
    this.rootView = rootView;
    this.pager = pager;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Unlike bindings with a typed root, this one keeps the root as a plain View with no cast, so a
   * root of any view type is accepted.
   */
  public static InsightsPagerBinding bind(@NonNull View rootView) {
    int id = R.id.during_call_person_insights_pager;
    InsightsViewPager pager = ViewBindings.findChildViewById(rootView, id);
    if (pager == null) {
      // The resource name of the missing id, not its number, goes into the message.
      BindingErrors.fail("Missing required view with ID: ".concat(
              rootView.getResources().getResourceName(id)));
      // This line is reached only if BindingErrors.fail returns; the caller then receives null.
      return null;
    }

    return new InsightsPagerBinding(rootView, pager);
  }
}
