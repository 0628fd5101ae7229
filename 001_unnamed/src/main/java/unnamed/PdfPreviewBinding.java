/*
 * Holds typed references to the child views of a PDF preview layout rooted in a LinearLayout,
 * including a PDFView and two MaterialButtons. bind resolves the eight children by resource id one
 * after another and stops at the first one that is missing. It reports that child's resource name
 * through BindingErrors.fail, and builds a holder only when every child is found. The constructor
 * does no lookups and stores exactly what it is given.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ahmer.pdfviewer.PDFView;
import com.google.android.material.button.MaterialButton;
import com.tormetia.leader.R;

public final class PdfPreviewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final PDFView pdfView;

  @NonNull
  public final LinearLayout previewButtonsHolder;

  @NonNull
  public final TextView previewTitle;

  @NonNull
  public final MaterialButton saveAndFinishButton;

  @NonNull
  public final MaterialButton saveAndSendButton;

  @NonNull
  public final ImageView settingsButton;

  @NonNull
  public final LinearLayout toolbarDefault;

  public PdfPreviewBinding(@NonNull LinearLayout rootView, @NonNull ImageView backButton,
      @NonNull PDFView pdfView, @NonNull LinearLayout previewButtonsHolder,
      @NonNull TextView previewTitle, @NonNull MaterialButton saveAndFinishButton,
      @NonNull MaterialButton saveAndSendButton, @NonNull ImageView settingsButton,
      @NonNull LinearLayout toolbarDefault) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.pdfView = pdfView;
    this.previewButtonsHolder = previewButtonsHolder;
    this.previewTitle = previewTitle;
    this.saveAndFinishButton = saveAndFinishButton;
    this.saveAndSendButton = saveAndSendButton;
    this.settingsButton = settingsButton;
    this.toolbarDefault = toolbarDefault;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The root must be a LinearLayout, since it is cast to one once all lookups pass. A root of
   * another type throws ClassCastException only at that point, after every child has been found.
   */
  public static PdfPreviewBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each lookup, so after a break it names the failing view. For
    // example, if save_and_send_button is absent, the first five lookups succeed, id is left at
    // R.id.save_and_send_button, and the last two lookups are skipped.
    missingId: {
      id = R.id.back_button;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.pdfView;
      // Each lookup is typed by assignment, so a view with the right id but another class throws
      // ClassCastException instead of taking the missing-id path.
      PDFView pdfView = ViewBindings.findChildViewById(rootView, id);
      if (pdfView == null) {
        break missingId;
      }

      id = R.id.preview_buttons_holder;
      LinearLayout previewButtonsHolder = ViewBindings.findChildViewById(rootView, id);
      if (previewButtonsHolder == null) {
        break missingId;
      }

      id = R.id.previewTitle;
      TextView previewTitle = ViewBindings.findChildViewById(rootView, id);
      if (previewTitle == null) {
        break missingId;
      }

      id = R.id.save_and_finish_button;
      MaterialButton saveAndFinishButton = ViewBindings.findChildViewById(rootView, id);
      if (saveAndFinishButton == null) {
        break missingId;
      }

      id = R.id.save_and_send_button;
      MaterialButton saveAndSendButton = ViewBindings.findChildViewById(rootView, id);
      if (saveAndSendButton == null) {
        break missingId;
      }

      id = R.id.settingsButton;
      ImageView settingsButton = ViewBindings.findChildViewById(rootView, id);
      if (settingsButton == null) {
        break missingId;
      }

      id = R.id.toolbar_default;
      LinearLayout toolbarDefault = ViewBindings.findChildViewById(rootView, id);
      if (toolbarDefault == null) {
        break missingId;
      }

      return new PdfPreviewBinding((LinearLayout) rootView, backButton, pdfView,
          previewButtonsHolder, previewTitle, saveAndFinishButton, saveAndSendButton,
          settingsButton, toolbarDefault);
    }
    // Converts the numeric id that caused the break into its full resource name for the error
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    // This line is reached only when BindingErrors.fail returns normally; the caller then gets
    // null instead of a binding.
    return null;
  }
}
