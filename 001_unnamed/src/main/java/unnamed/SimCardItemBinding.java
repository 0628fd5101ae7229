/*
 * Binds a LinearLayout SIM card item to its number, provider and title TextViews and its icon
 * ImageView, and can inflate the item_sim_card_call_picker layout first. Lookups run in a fixed
 * order, and the first missing id is reported through BindingErrors.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormetia.leader.R;

public final class SimCardItemBinding implements ViewBinding {
  public final LinearLayout root;

  public final TextView number;

  public final TextView provider;

  public final TextView title;

  public final ImageView icon;

  public SimCardItemBinding(LinearLayout root, TextView number,
      TextView provider, TextView title, ImageView icon) {
    this.root = root;
    this.number = number;
    this.provider = provider;
    this.title = title;
    this.icon = icon;
  }

  @Override
  public LinearLayout getRoot() {
    return root;
  }

  /**
   * id follows the current lookup, so a break reports that view's resource name. The inflated root
   * must be a LinearLayout for the cast to succeed.
   */
  public static SimCardItemBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.sim_card_number;
      TextView number = ViewBindings.findChildViewById(rootView, id);
      if (number == null) {
        break missingId;
      }

      id = R.id.sim_card_provider;
      TextView provider = ViewBindings.findChildViewById(rootView, id);
      if (provider == null) {
        break missingId;
      }

      id = R.id.sim_card_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.sim_icon_image;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      return new SimCardItemBinding((LinearLayout) rootView, number, provider, title, icon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.report("Missing required view with ID: ".concat(missingId));
    return null;
  }

  public static SimCardItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attach set to false and added afterwards, so bind always
    // receives the item's own root. Inflating with attach set to true would return the parent
    // instead.
    View root = inflater.inflate(R.layout.item_sim_card_call_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
