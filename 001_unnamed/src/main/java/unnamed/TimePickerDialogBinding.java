/*
 * Typed view references for a time-range dialog rooted in a ConstraintLayout: cancel and OK
 * buttons, masked start and end time fields, a time icon and a dash text. bind resolves the six
 * children by id in a fixed order and stops at the first missing one. It passes that view's
 * resource name to BindingErrors.missingView and returns null. Only when all six are found is the
 * root cast and the binding built.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormetia.leader.R;
import com.vicmikhailau.maskededittext.MaskedEditText;

public final class TimePickerDialogBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final TextView cancelButton;

  public final MaskedEditText endTimeEditText;

  public final TextView okButton;

  public final MaskedEditText startTimeEditText;

  public final ImageView timeButton;

  public final TextView tvDash;

  public TimePickerDialogBinding(ConstraintLayout rootView,
      TextView cancelButton, MaskedEditText endTimeEditText,
      TextView okButton, MaskedEditText startTimeEditText,
      ImageView timeButton, TextView tvDash) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.endTimeEditText = endTimeEditText;
    this.okButton = okButton;
    this.startTimeEditText = startTimeEditText;
    this.timeButton = timeButton;
    this.tvDash = tvDash;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static TimePickerDialogBinding bind(View rootView) {
    // Updated before each lookup so that, after a break, it names the view that failed.
    int id;
    missingId: {
      // Lookups run in alphabetical order of the id names, so the reported id is the first missing
      // one in that order, not in layout order.
      id = R.id.cancelButton;
      TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.endTimeEditText;
      MaskedEditText endTimeEditText = ViewBindings.findChildViewById(rootView, id);
      if (endTimeEditText == null) {
        break missingId;
      }

      id = R.id.okButton;
      TextView okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      id = R.id.startTimeEditText;
      MaskedEditText startTimeEditText = ViewBindings.findChildViewById(rootView, id);
      if (startTimeEditText == null) {
        break missingId;
      }

      id = R.id.timeButton;
      ImageView timeButton = ViewBindings.findChildViewById(rootView, id);
      if (timeButton == null) {
        break missingId;
      }

      id = R.id.tvDash;
      TextView tvDash = ViewBindings.findChildViewById(rootView, id);
      if (tvDash == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other view type throws ClassCastException here,
      // after all six children were found.
      return new TimePickerDialogBinding((ConstraintLayout) rootView, cancelButton,
          endTimeEditText, okButton, startTimeEditText, timeButton, tvDash);
    }
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.missingView("Missing required view with ID: ".concat(missingId));
    // Reached only if BindingErrors.missingView returns instead of throwing; the caller then
    // receives null.
    return null;
  }
}
