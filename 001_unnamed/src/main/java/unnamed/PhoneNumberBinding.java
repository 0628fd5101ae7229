/*
 * Binds a LinearLayout root that must contain a phone-number TextView. bind returns the binding,
 * or reports the missing view's resource name through BindingErrors.report and returns null.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormetia.leader.R;

public final class PhoneNumberBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final TextView phoneNumberText;

  public PhoneNumberBinding(LinearLayout rootView, TextView phoneNumberText) {
    this.rootView = rootView;
    this.phoneNumberText = phoneNumberText;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static PhoneNumberBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.phone_number_text;
      TextView phoneNumberText = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberText == null) {
        break missingId;
      }

      // Reached only when the TextView was found. The cast requires the root to be a LinearLayout.
      return new PhoneNumberBinding((LinearLayout) rootView, phoneNumberText);
    }
    // id still holds the lookup that failed, so the message names exactly that view.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
