/*
 * Binds the item_person_events_list layout, a CardView holding one RecyclerView for events. bind
 * finds that list by id and fails with its name if it is absent. inflate creates the tree
 * unattached and optionally adds it to the parent before binding.
 */
package ai.sync.fullreport.databinding;

import ai.sync.fullreport.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import unnamed.BindingErrors;

public final class ItemPersonEventsListBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * bind does not set an adapter or layout manager on this list.
   */
  @NonNull
  public final RecyclerView eventsList;

  private ItemPersonEventsListBinding(@NonNull CardView rootView,
      @NonNull RecyclerView eventsList) {
    this.rootView = rootView;
    this.eventsList = eventsList;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPersonEventsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPersonEventsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_person_events_list, parent, false);
    // Requires a non-null parent when true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPersonEventsListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.eventsList;
      RecyclerView eventsList = ViewBindings.findChildViewById(rootView, id);
      // With a single lookup, id is R.id.eventsList whenever the error path runs.
      if (eventsList == null) {
        break missingId;
      }

      // The root must be a CardView for this cast.
      return new ItemPersonEventsListBinding((CardView) rootView, eventsList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
