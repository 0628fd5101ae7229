/*
 * Binds a LinearLayout root to six child views looked up by id in a fixed order. Each lookup that
 * fails breaks out of the labeled block while id still holds that lookup's id. The code after the
 * block then reports that view's resource name through BindingErrors and returns null. Only when
 * every view is found is the binding built and returned, with the root cast to LinearLayout.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormetia.leader.R;

public final class StatusBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final AppCompatTextView attentionLabel;

  public final AppCompatImageView dropDownIcon;

  public final AppCompatImageView attentionIcon;

  public final LinearLayout attentionMessage;

  public final LinearLayout statusDropdown;

  public final AppCompatTextView statusLabel;

  public StatusBinding(LinearLayout rootView, AppCompatTextView attentionLabel,
      AppCompatImageView dropDownIcon, AppCompatImageView attentionIcon,
      LinearLayout attentionMessage, LinearLayout statusDropdown, AppCompatTextView statusLabel) {
    this.rootView = rootView;
    this.attentionLabel = attentionLabel;
    this.dropDownIcon = dropDownIcon;
    this.attentionIcon = attentionIcon;
    this.attentionMessage = attentionMessage;
    this.statusDropdown = statusDropdown;
    this.statusLabel = statusLabel;
  }

  public static StatusBinding bind(@NonNull View rootView) {
    // id is declared outside the block so its last value survives the break and names the view
    // that was missing.
    int id;
    // Each lookup assigns id before searching, so the error after the block always names the first
    // view that was not found.
    missingId: {
      id = R.id.StatusAttentionLabel;
      AppCompatTextView attentionLabel = ViewBindings.findChildViewById(rootView, id);
      if (attentionLabel == null) {
        break missingId;
      }

      id = R.id.dropDownIcon;
      AppCompatImageView dropDownIcon = ViewBindings.findChildViewById(rootView, id);
      if (dropDownIcon == null) {
        break missingId;
      }

      id = R.id.statusAttentionIcon;
      AppCompatImageView attentionIcon = ViewBindings.findChildViewById(rootView, id);
      if (attentionIcon == null) {
        break missingId;
      }

      id = R.id.statusAttentionMessage;
      LinearLayout attentionMessage = ViewBindings.findChildViewById(rootView, id);
      if (attentionMessage == null) {
        break missingId;
      }

      id = R.id.statusDropdown;
      LinearLayout statusDropdown = ViewBindings.findChildViewById(rootView, id);
      if (statusDropdown == null) {
        break missingId;
      }

      id = R.id.statusLabel;
      AppCompatTextView statusLabel = ViewBindings.findChildViewById(rootView, id);
      if (statusLabel == null) {
        break missingId;
      }

      // This cast assumes the root is the LinearLayout itself. Any other root type throws
      // ClassCastException.
      return new StatusBinding((LinearLayout) rootView, attentionLabel, dropDownIcon, attentionIcon,
          attentionMessage, statusDropdown, statusLabel);
    }
    // This line is reached only through a break.
    BindingErrors.reportMissing("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
	return null;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
