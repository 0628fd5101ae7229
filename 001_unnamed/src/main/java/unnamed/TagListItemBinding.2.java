/*
 * Typed view references for a tag list item whose root is itself a MaterialCardView, holding one
 * TagListItemView child. bind casts the root, then looks up the child by id. If the child is
 * found, it builds the binding with the root passed as both rootView and cardView. Otherwise it
 * reports the missing id's resource name and returns null.
 */
package unnamed;

import ai.sync.calls.tag.list.view.TagListItemView;

import android.view.View;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.tormetia.leader.R;

public final class TagListItemBinding implements ViewBinding {
  public final MaterialCardView rootView;

  public final MaterialCardView cardView;

  public final TagListItemView tagsListItem;

  public TagListItemBinding(MaterialCardView rootView, MaterialCardView cardView,
      TagListItemView tagsListItem) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.tagsListItem = tagsListItem;
  }

  @Override
  public MaterialCardView getRoot() {
    return rootView;
  }

  public static TagListItemBinding bind(View rootView) {
    int id;
    // The root cast comes before any lookup, so a root that is not a MaterialCardView throws
    // ClassCastException instead of reaching the missing-view report.
    missingId: {
      // This view is referenced twice; reuse the instance.
      MaterialCardView cardView = (MaterialCardView) rootView;

      id = R.id.tags_list_item;
      TagListItemView tagsListItem = ViewBindings.findChildViewById(rootView, id);
      if (tagsListItem == null) {
        break missingId;
      }

      return new TagListItemBinding(cardView, cardView, tagsListItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.missingView("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
