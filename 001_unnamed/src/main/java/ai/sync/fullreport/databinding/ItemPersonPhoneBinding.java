/*
 * Binds the item_person_phone layout: a ConstraintLayout with message and phone image views and
 * phone and phone type texts. inflate produces the views and hands the root to bind. bind fetches
 * the four children by id in a fixed order and either builds the holder or reports the first child
 * not found.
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

public final class ItemPersonPhoneBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Both image fields have the same type, so bind tells them apart only by their ids.
   */
  @NonNull
  public final AppCompatImageView messageBt;

  @NonNull
  public final AppCompatImageView phoneBt;

  @NonNull
  public final TextView phoneTextView;

  @NonNull
  public final TextView phoneTypeTextView;

  private ItemPersonPhoneBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView messageBt, @NonNull AppCompatImageView phoneBt,
      @NonNull TextView phoneTextView, @NonNull TextView phoneTypeTextView) {
    this.rootView = rootView;
    this.messageBt = messageBt;
    this.phoneBt = phoneBt;
    this.phoneTextView = phoneTextView;
    this.phoneTypeTextView = phoneTypeTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPersonPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPersonPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred to the addView below so that inflate returns the item's own root;
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_person_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPersonPhoneBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup. A null result jumps past the constructor to the error
    // code with that id.
    missingId: {
      id = R.id.messageBt;
      AppCompatImageView messageBt = ViewBindings.findChildViewById(rootView, id);
      if (messageBt == null) {
        break missingId;
      }

      id = R.id.phoneBt;
      AppCompatImageView phoneBt = ViewBindings.findChildViewById(rootView, id);
      if (phoneBt == null) {
        break missingId;
      }

      id = R.id.phoneTextView;
      TextView phoneTextView = ViewBindings.findChildViewById(rootView, id);
      if (phoneTextView == null) {
        break missingId;
      }

      // phoneTypeTextView is the last check, so it is reported only when the other three were
      // found.
      id = R.id.phoneTypeTextView;
      TextView phoneTypeTextView = ViewBindings.findChildViewById(rootView, id);
      if (phoneTypeTextView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws.
      return new ItemPersonPhoneBinding((ConstraintLayout) rootView, messageBt, phoneBt,
          phoneTextView, phoneTypeTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
