/*
 * Binds the trial-ended view. inflate adds the layout's views into a given parent and binds that
 * parent. bind looks up four TextViews by id and stores them with the root unchanged. The first
 * missing view stops the search and is reported by resource name through BindingErrors.fail.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormetia.leader.R;

public final class TrialEndedBinding implements ViewBinding {
  /**
   * Kept as a plain View with no cast, so any root type is accepted.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final TextView buttonMain;

  @NonNull
  public final TextView buttonSecond;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  public TrialEndedBinding(@NonNull View rootView, @NonNull TextView buttonMain,
      @NonNull TextView buttonSecond, @NonNull TextView subtitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.buttonMain = buttonMain;
    this.buttonSecond = buttonSecond;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  public static TrialEndedBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not enforced at runtime, so a null parent is checked here and reported with the
    // message parent.
    if (parent == null) {
      BindingErrors.fail("parent");
      return null;
    }
    // With a non-null root, this two-argument inflate attaches the inflated views to parent.
    inflater.inflate(R.layout.view_trial_ended, parent);
    // The parent, not the inflated layout, becomes rootView. The search covers all of parent's
    // children, including any it held before.
    return bind(parent);
  }

  public static TrialEndedBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a failure can name the missing view.
    int id;
    missingId: {
      id = R.id.tvButtonMain;
      TextView buttonMain = ViewBindings.findChildViewById(rootView, id);
      if (buttonMain == null) {
        break missingId;
      }

      id = R.id.tvButtonSecond;
      TextView buttonSecond = ViewBindings.findChildViewById(rootView, id);
      if (buttonSecond == null) {
        break missingId;
      }

      id = R.id.tvSubtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new TrialEndedBinding(rootView, buttonMain, buttonSecond, subtitle, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
