/*
 * View binding for a tags screen whose FrameLayout root holds an add button and the tag list. bind
 * finds both children by id, add button first, and builds the binding only if both are present.
 * Otherwise it reports the first missing id by its resource name.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.tormetia.leader.R;

/**
 * Binding class for the tags list.
 */
public final class TagsListBinding implements ViewBinding {
  public final FrameLayout root;

  public final FloatingActionButton tagAddButton;

  public final RecyclerView tagsList;

  public TagsListBinding(FrameLayout rootView,
      FloatingActionButton tagAddButton, RecyclerView tagsList) {
    this.root = rootView;
    this.tagAddButton = tagAddButton;
    this.tagsList = tagsList;
  }

  @Override
  public FrameLayout getRoot() {
    return root;
  }

  public static TagsListBinding bind(View rootView) {
    int id;
    // Labeled block: a null lookup breaks to the shared error path, and id names the view that was
    // missing.
    missingId: {
      // If the add button is found but the list is missing, id has moved on to
      // R.id.tags_list_view, and that is the name reported.
      id = R.id.tag_add_btn;
      FloatingActionButton tagAddButton = (FloatingActionButton) ViewBindings.findChildViewById(rootView, R.id.tag_add_btn);
      if (tagAddButton == null) {
        break missingId;
      }

      id = R.id.tags_list_view;
      RecyclerView tagsList = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.tags_list_view);
      if (tagsList == null) {
        break missingId;
      }

      // The root is cast to FrameLayout without a check, so any other root type throws
      // ClassCastException.
      return new TagsListBinding((FrameLayout) rootView, tagAddButton, tagsList);
    }
    // Reached only through a break. The numeric id is turned into its resource name for the
    // message, and null follows only if fail returns.
    BindingErrors.fail("Missing required view with ID: "
        .concat(rootView.getResources().getResourceName(id)));
    return null;
  }
}
