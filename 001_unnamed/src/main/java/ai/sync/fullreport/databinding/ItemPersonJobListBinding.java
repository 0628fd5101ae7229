/*
 * Binds item_person_job_list, a CardView with one RecyclerView for jobs. bind looks up that list
 * and builds the holder. inflate serves when no view exists yet, and bind alone serves an already
 * inflated view.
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

public final class ItemPersonJobListBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Exposed as found; bind attaches no adapter.
   */
  @NonNull
  public final RecyclerView jobList;

  private ItemPersonJobListBinding(@NonNull CardView rootView, @NonNull RecyclerView jobList) {
    this.rootView = rootView;
    this.jobList = jobList;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPersonJobListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPersonJobListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Unattached inflation keeps the return value as the layout root, which bind then casts to
    // CardView.
    View root = inflater.inflate(R.layout.item_person_job_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPersonJobListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.jobList;
      RecyclerView jobList = ViewBindings.findChildViewById(rootView, id);
      // If the id matches a view that is not a RecyclerView, the assignment throws
      // ClassCastException instead of taking this branch.
      if (jobList == null) {
        break missingId;
      }

      return new ItemPersonJobListBinding((CardView) rootView, jobList);
    }
    // Here id can only be R.id.jobList.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
