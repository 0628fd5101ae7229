/*
 * Binds the views of the no_internet_full_report layout. Both inflate overloads build the view
 * tree and pass it to bind. bind casts the root, looks up the two text views by id, and either
 * returns a binding holding all three or reports the first id it could not find.
 */
package ai.sync.fullreport.databinding;

import ai.sync.fullreport.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import unnamed.BindingErrors;

public final class NoInternetFullReportBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This field and rootView refer to the same LinearLayout object, because bind passes the root
   * for both.
   */
  @NonNull
  public final LinearLayout fragmentCalendarAgendaHeaderAndFooterNoInternetConnectionNoInternetConnectionContainer;

  @NonNull
  public final TextView noInternetConnectionTryAgainView;

  @NonNull
  public final TextView tvErrorText;

  private NoInternetFullReportBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout fragmentCalendarAgendaHeaderAndFooterNoInternetConnectionNoInternetConnectionContainer,
      @NonNull TextView noInternetConnectionTryAgainView, @NonNull TextView tvErrorText) {
    this.rootView = rootView;
    this.fragmentCalendarAgendaHeaderAndFooterNoInternetConnectionNoInternetConnectionContainer = fragmentCalendarAgendaHeaderAndFooterNoInternetConnectionNoInternetConnectionContainer;
    this.noInternetConnectionTryAgainView = noInternetConnectionTryAgainView;
    this.tvErrorText = tvErrorText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoInternetFullReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoInternetFullReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the layout's own root rather than parent.
    // When parent is given it only supplies layout parameters, and attaching is done by hand
    // below. This means parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.no_internet_full_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoInternetFullReportBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id of the last lookup. A break out of this block therefore leaves it
    // naming the missing view, and the code after the block reports exactly that one.
    missingId: {
      // No lookup is done here: the root itself is the container. A root that is not a
      // LinearLayout fails this cast with ClassCastException.
      LinearLayout fragmentCalendarAgendaHeaderAndFooterNoInternetConnectionNoInternetConnectionContainer = (LinearLayout) rootView;

      id = R.id.noInternetConnectionTryAgainView;
      TextView noInternetConnectionTryAgainView = ViewBindings.findChildViewById(rootView, id);
      if (noInternetConnectionTryAgainView == null) {
        break missingId;
      }

      id = R.id.tvErrorText;
      TextView tvErrorText = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorText == null) {
        break missingId;
      }

      return new NoInternetFullReportBinding((LinearLayout) rootView,
          fragmentCalendarAgendaHeaderAndFooterNoInternetConnectionNoInternetConnectionContainer,
          noInternetConnectionTryAgainView, tvErrorText);
    }
    // getResourceName turns the numeric id into its full package:type/entry name. For example, a
    // missing tvErrorText yields a message ending in id/tvErrorText.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
