/*
 * Binds a layout whose root is a LinearLayout by finding seven required child views by id and
 * keeping them in final fields. bind looks the ids up in a fixed order and stops at the first one
 * not found, so later views are never searched. On success the binding's getRoot returns the
 * passed view. If a view is missing, bind reports its resource name through BindingErrors.report
 * and returns null.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormetia.leader.R;

public final class MoveToBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final LinearLayout archiveButton;

  public final View bottomArchiveDivider;

  public final ImageView moveToImage;

  public final RecyclerView moveToList;

  public final TextView moveToText;

  public final TextView moveToTitle;

  public final View topArchiveDivider;

  public MoveToBinding(LinearLayout rootView, LinearLayout archiveButton,
      View bottomArchiveDivider, ImageView moveToImage, RecyclerView moveToList,
      TextView moveToText, TextView moveToTitle, View topArchiveDivider) {
    this.rootView = rootView;
    this.archiveButton = archiveButton;
    this.bottomArchiveDivider = bottomArchiveDivider;
    this.moveToImage = moveToImage;
    this.moveToList = moveToList;
    this.moveToText = moveToText;
    this.moveToTitle = moveToTitle;
    this.topArchiveDivider = topArchiveDivider;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static MoveToBinding bind(View rootView) {
    // id always holds the id being searched, so after a break it names the view that was not
    // found.
    int id;
    // Each failed lookup breaks out of this labeled block to the error path below. The return
    // inside is reached only when all seven views were found.
    missingId: {
      id = R.id.archive_btn;
      // ViewBindings.findChildViewById searches beneath rootView and returns null when no view has
      // the id.
      LinearLayout archiveButton = ViewBindings.findChildViewById(rootView, id);
      if (archiveButton == null) {
        break missingId;
      }

      id = R.id.bottom_archive_divider;
      View bottomArchiveDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomArchiveDivider == null) {
        break missingId;
      }

      id = R.id.move_to_image;
      ImageView moveToImage = ViewBindings.findChildViewById(rootView, id);
      if (moveToImage == null) {
        break missingId;
      }

      id = R.id.move_to_list;
      RecyclerView moveToList = ViewBindings.findChildViewById(rootView, id);
      if (moveToList == null) {
        break missingId;
      }

      id = R.id.move_to_text;
      TextView moveToText = ViewBindings.findChildViewById(rootView, id);
      if (moveToText == null) {
        break missingId;
      }

      id = R.id.move_to_title;
      TextView moveToTitle = ViewBindings.findChildViewById(rootView, id);
      if (moveToTitle == null) {
        break missingId;
      }

      id = R.id.top_archive_divider;
      View topArchiveDivider = ViewBindings.findChildViewById(rootView, id);
      if (topArchiveDivider == null) {
        break missingId;
      }

      // The cast requires the bound root to be a LinearLayout. Any other view type throws
      // ClassCastException here.
      return new MoveToBinding((LinearLayout) rootView, archiveButton, bottomArchiveDivider,
          moveToImage, moveToList, moveToText, moveToTitle, topArchiveDivider);
    }
    // getResourceName turns the numeric id into its full resource name for the message. It throws
    // Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
