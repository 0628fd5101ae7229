/*
 * Gives direct references to the email icon, email text and email type text inside the
 * item_person_email layout. inflate builds the tree and passes its root to bind. bind finds each
 * child in order and either constructs the holder or reports the first id it could not find.
 */
package ai.sync.fullreport.databinding;

import ai.sync.fullreport.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import unnamed.BindingErrors;

public final class ItemPersonEmailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The lookup result is assigned to this type. A view of another type under this id makes bind
   * throw ClassCastException rather than report the view as missing.
   */
  @NonNull
  public final AppCompatImageView emailIconImageView;

  @NonNull
  public final TextView emailTextView;

  @NonNull
  public final TextView emailType;

  private ItemPersonEmailBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView emailIconImageView, @NonNull TextView emailTextView,
      @NonNull TextView emailType) {
    this.rootView = rootView;
    this.emailIconImageView = emailIconImageView;
    this.emailTextView = emailTextView;
    this.emailType = emailType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPersonEmailBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attach, so no layout parameters come from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPersonEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_person_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPersonEmailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.emailIconImageView;
      AppCompatImageView emailIconImageView = ViewBindings.findChildViewById(rootView, id);
      if (emailIconImageView == null) {
        break missingId;
      }

      id = R.id.emailTextView;
      TextView emailTextView = ViewBindings.findChildViewById(rootView, id);
      if (emailTextView == null) {
        break missingId;
      }

      // emailType is checked last, so it is reported only if the icon and text were both found.
      id = R.id.emailType;
      TextView emailType = ViewBindings.findChildViewById(rootView, id);
      if (emailType == null) {
        break missingId;
      }

      return new ItemPersonEmailBinding((ConstraintLayout) rootView, emailIconImageView,
          emailTextView, emailType);
    }
    // Resolves the numeric id to its resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
