/*
 * View binding for a layout whose root view is itself a RecyclerView, so root and detailsList both
 * hold the same object. The inflate methods load the layout and may attach it to a parent, then
 * hand it to bind, which wraps it without looking up any child views.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.tormetia.leader.R;

/**
 * View binding class for company details.
 */
public final class CompanyDetailsBinding implements ViewBinding {
  public final RecyclerView root;

  public final RecyclerView detailsList;

  public CompanyDetailsBinding(RecyclerView rootView,
      RecyclerView detailsList) {
    this.root = rootView;
    this.detailsList = detailsList;
  }

  @Override
  public RecyclerView getRoot() {
    return root;
  }

  public static CompanyDetailsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static CompanyDetailsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached and added by hand afterwards, so attachToParent
    // true requires a non-null parent.
    View root = inflater.inflate(R.layout.view_during_call_company_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CompanyDetailsBinding bind(View rootView) {
    if (rootView == null) {
      // A null root is reported through BindingErrors.fail, and null comes back only if that call
      // returns normally.
      BindingErrors.fail("rootView");
      return null;
    }

    // There is no child lookup here: the root itself is cast and used as the list.
    RecyclerView detailsList = (RecyclerView) rootView;

    return new CompanyDetailsBinding((RecyclerView) rootView, detailsList);
  }
}
