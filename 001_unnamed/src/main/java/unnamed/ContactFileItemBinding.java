/*
 * Holds the views of one contact file list row and finds them by id. inflate attaches the row
 * layout straight into the given parent and then binds that parent, so the parent itself becomes
 * the root. bind looks up the nine child views one at a time below the root. A binding is built
 * only when every lookup succeeds; otherwise the first id that came back null is passed, as a
 * resource name, to BindingErrors.fail.
 */
package unnamed;

import ai.sync.calls.file.common.view.FileProgressView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.appsflyer.R;

public final class ContactFileItemBinding implements ViewBinding {
  /**
   * The parent passed to inflate, or the view handed to bind; getRoot returns it.
   */
  public final View rootView;

  public final Barrier barrier;

  public final ImageView fileImage;

  public final FrameLayout fileInProgressView;

  public final TextView fileName;

  public final FileProgressView fileProgress;

  public final TextView fileStatusSize;

  public final ImageView moreButton;

  public final TextView selectedCheckboxView;

  public final TextView uploadFailedMarkView;

  public ContactFileItemBinding(View rootView, Barrier barrier,
      ImageView fileImage, FrameLayout fileInProgressView,
      TextView fileName, FileProgressView fileProgress,
      TextView fileStatusSize, ImageView moreButton,
      TextView selectedCheckboxView, TextView uploadFailedMarkView) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.fileImage = fileImage;
    this.fileInProgressView = fileInProgressView;
    this.fileName = fileName;
    this.fileProgress = fileProgress;
    this.fileStatusSize = fileStatusSize;
    this.moreButton = moreButton;
    this.selectedCheckboxView = selectedCheckboxView;
    this.uploadFailedMarkView = uploadFailedMarkView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static ContactFileItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
    // A null parent is refused because the layout is attached into the parent and the parent is
    // what gets bound, so there is no standalone root to return.
    if (parent != null) {
      // The two-argument inflate attaches the inflated views to parent, so the lookups in bind
      // search among parent's children.
      inflater.inflate(com.tormetia.leader.R.layout.view_list_item_contact_file, parent);
      return bind(parent);
    }
    BindingErrors.fail("parent");
    return null;
  }

  public static ContactFileItemBinding bind(View rootView) {
    // id holds the view being looked up, so a missing one can be reported below.
    int id;
    // Each failed lookup breaks out of this block with id still holding the missing view's id. The
    // checks therefore run in this order, and when several views are missing only the first one
    // listed here is reported.
    missingId: {
      // This id comes from the com.appsflyer R class. All the other ids in this method come from
      // com.tormetia.leader.R.
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = com.tormetia.leader.R.id.file_image;
      ImageView fileImage = ViewBindings.findChildViewById(rootView, id);
      if (fileImage == null) {
        break missingId;
      }

      id = com.tormetia.leader.R.id.file_in_progress_view;
      FrameLayout fileInProgressView = ViewBindings.findChildViewById(rootView, id);
      if (fileInProgressView == null) {
        break missingId;
      }

      id = com.tormetia.leader.R.id.file_name;
      TextView fileName = ViewBindings.findChildViewById(rootView, id);
      if (fileName == null) {
        break missingId;
      }

      id = com.tormetia.leader.R.id.file_progress;
      FileProgressView fileProgress = ViewBindings.findChildViewById(rootView, id);
      if (fileProgress == null) {
        break missingId;
      }

      id = com.tormetia.leader.R.id.file_status_size;
      TextView fileStatusSize = ViewBindings.findChildViewById(rootView, id);
      if (fileStatusSize == null) {
        break missingId;
      }

      id = com.tormetia.leader.R.id.more;
      ImageView moreButton = ViewBindings.findChildViewById(rootView, id);
      if (moreButton == null) {
        break missingId;
      }

      id = com.tormetia.leader.R.id.selected_checkbox_view;
      TextView selectedCheckboxView = ViewBindings.findChildViewById(rootView, id);
      if (selectedCheckboxView == null) {
        break missingId;
      }

      id = com.tormetia.leader.R.id.upload_failed_mark_view;
      TextView uploadFailedMarkView = ViewBindings.findChildViewById(rootView, id);
      if (uploadFailedMarkView == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned non-null views.
      return new ContactFileItemBinding(rootView, barrier, fileImage, fileInProgressView,
          fileName, fileProgress, fileStatusSize, moreButton, selectedCheckboxView,
          uploadFailedMarkView);
    }
    // Example: if file_name is absent, id is R.id.file_name here and the message ends with that
    // id's full resource name from getResourceName.
    BindingErrors.fail("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    return null;
  }
}
