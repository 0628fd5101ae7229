/*
 * Holds typed references to the views of a search-results layout whose root is a LinearLayout.
 * bind casts the given view, then looks up eight required children by id in a fixed order. When
 * all are found it returns a binding holding them. At the first missing one it stops, reports that
 * id's resource name through BindingErrors.reportMissingView and returns null.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.tormetia.leader.R;

public final class SearchResultsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * When built by bind this is the same LinearLayout object as rootView; both come from the view
   * passed in.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final EditText editText;

  @NonNull
  public final ImageView icon1;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final ConstraintLayout noResult;

  @NonNull
  public final TextView text3;

  @NonNull
  public final TextView text4;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final MaterialCardView toolbarContainer;

  public SearchResultsBinding(@NonNull LinearLayout root, @NonNull LinearLayout container,
      @NonNull EditText editText, @NonNull ImageView icon1, @NonNull RecyclerView list,
      @NonNull ConstraintLayout noResult, @NonNull TextView text3, @NonNull TextView text4,
      @NonNull Toolbar toolbar, @NonNull MaterialCardView toolbarContainer) {
    this.rootView = root;
    this.container = container;
    this.editText = editText;
    this.icon1 = icon1;
    this.list = list;
    this.noResult = noResult;
    this.text3 = text3;
    this.text4 = text4;
    this.toolbar = toolbar;
    this.toolbarContainer = toolbarContainer;
  }

  public static SearchResultsBinding bind(@NonNull View view) {
    // The cast runs before any lookup, so a root of another class fails with ClassCastException
    // instead of a missing-view report.
    LinearLayout container = (LinearLayout) view;
    int id;
    // Each failed lookup breaks out of this block with id still holding the id just tried; for
    // example, if list is absent, id is R.id.list and the later lookups never run.
    missingId: {
      id = R.id.edit_text;
      EditText editText = ViewBindings.findChildViewById(view, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.icon1;
      ImageView icon1 = ViewBindings.findChildViewById(view, id);
      if (icon1 == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(view, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.no_result;
      ConstraintLayout noResult = ViewBindings.findChildViewById(view, id);
      if (noResult == null) {
        break missingId;
      }

      id = R.id.text3;
      TextView text3 = ViewBindings.findChildViewById(view, id);
      if (text3 == null) {
        break missingId;
      }

      id = R.id.text4;
      TextView text4 = ViewBindings.findChildViewById(view, id);
      if (text4 == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(view, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_container;
      MaterialCardView toolbarContainer = ViewBindings.findChildViewById(view, id);
      if (toolbarContainer == null) {
        break missingId;
      }

      return new SearchResultsBinding((LinearLayout) view, container, editText, icon1, list,
          noResult, text3, text4, toolbar, toolbarContainer);
    }
    // Reached only after a break; getResourceName turns the numeric id into its resource name for
    // the message.
    String missingId = view.getResources().getResourceName(id);
    BindingErrors.reportMissingView("Missing required view with ID: ".concat(missingId));
    // Returned only if reportMissingView returns normally, so callers of bind must handle a null
    // binding.
    return null;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }
}
