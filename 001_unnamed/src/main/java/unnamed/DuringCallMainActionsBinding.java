/*
 * Holds typed references to four views of the during-call actions layout: callBackButton,
 * callAndWhatsAppButtonsHolder, whatsAppButton and logo. inflate adds the layout's views into a
 * required parent and hands that parent to bind. bind looks up each child by id in a fixed order
 * and builds the binding only when all four are found.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormetia.leader.R;

public final class DuringCallMainActionsBinding implements ViewBinding {
  public final View rootView;

  public final ImageView callBackButton;

  public final LinearLayout callAndWhatsAppButtonsHolder;

  public final ImageView whatsAppButton;

  public final ImageView logo;

  public DuringCallMainActionsBinding(View rootView, ImageView callBackButton,
      LinearLayout callAndWhatsAppButtonsHolder, ImageView whatsAppButton,
      ImageView logo) {
    this.rootView = rootView;
    this.callBackButton = callBackButton;
    this.callAndWhatsAppButtonsHolder = callAndWhatsAppButtonsHolder;
    this.whatsAppButton = whatsAppButton;
    this.logo = logo;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static DuringCallMainActionsBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
    // A null parent is reported through BindingErrors.fail, and null is returned if that call
    // comes back.
    if (parent == null) {
      BindingErrors.fail("parent");
      return null;
    }
    // The two-argument inflate attaches the inflated views to parent, so bind receives the parent
    // and it becomes rootView.
    inflater.inflate(R.layout.view_during_call_main_actions, parent);
    return bind(parent);
  }

  public static DuringCallMainActionsBinding bind(View view) {
    int id;
    // id always holds the last id tried, so the failure message names the first missing view. With
    // the back button present but no holder, for example, it names
    // during_call_call_and_whats_app_buttons_holder.
    missingId: {
      id = R.id.during_call_back_btn;
      ImageView callBackButton = ViewBindings.findChildViewById(view, id);
      if (callBackButton == null) {
        break missingId;
      }

      id = R.id.during_call_call_and_whats_app_buttons_holder;
      LinearLayout callAndWhatsAppButtonsHolder = ViewBindings.findChildViewById(view, id);
      if (callAndWhatsAppButtonsHolder == null) {
        break missingId;
      }

      id = R.id.during_call_whats_app_btn;
      ImageView whatsAppButton = ViewBindings.findChildViewById(view, id);
      if (whatsAppButton == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(view, id);
      if (logo == null) {
        break missingId;
      }

      return new DuringCallMainActionsBinding(view, callBackButton, callAndWhatsAppButtonsHolder,
          whatsAppButton, logo);
    }
    // Reached only through a break, and returns null only if BindingErrors.fail comes back.
    BindingErrors.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    return null;
  }
}
