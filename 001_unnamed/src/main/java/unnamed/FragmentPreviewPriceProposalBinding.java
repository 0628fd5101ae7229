package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ahmer.pdfviewer.PDFView;
import com.tormetia.leader.R;

/**
 * Binds fragment_preview_price_proposal.
 */
public final class FragmentPreviewPriceProposalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView previewTitle;

  @NonNull
  public final PDFView pdfView;

  @NonNull
  public final Button backButton;

  @NonNull
  public final Button saveAndFinishButton;

  @NonNull
  public final Button saveAndSendButton;

  @NonNull
  public final Button settingsButton;

  private FragmentPreviewPriceProposalBinding(@NonNull LinearLayout rootView, @NonNull TextView previewTitle, @NonNull PDFView pdfView, @NonNull Button backButton, @NonNull Button saveAndFinishButton, @NonNull Button saveAndSendButton, @NonNull Button settingsButton) {
    this.rootView = rootView;
    this.previewTitle = previewTitle;
    this.pdfView = pdfView;
    this.backButton = backButton;
    this.saveAndFinishButton = saveAndFinishButton;
    this.saveAndSendButton = saveAndSendButton;
    this.settingsButton = settingsButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPreviewPriceProposalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPreviewPriceProposalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_preview_price_proposal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPreviewPriceProposalBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.previewTitle;
      TextView previewTitle = ViewBindings.findChildViewById(rootView, id);
      if (previewTitle == null) {
        break missingId;
      }

      id = R.id.pdfView;
      PDFView pdfView = ViewBindings.findChildViewById(rootView, id);
      if (pdfView == null) {
        break missingId;
      }

      id = R.id.backButton;
      Button backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.save_and_finish_button;
      Button saveAndFinishButton = ViewBindings.findChildViewById(rootView, id);
      if (saveAndFinishButton == null) {
        break missingId;
      }

      id = R.id.save_and_send_button;
      Button saveAndSendButton = ViewBindings.findChildViewById(rootView, id);
      if (saveAndSendButton == null) {
        break missingId;
      }

      id = R.id.settingsButton;
      Button settingsButton = ViewBindings.findChildViewById(rootView, id);
      if (settingsButton == null) {
        break missingId;
      }

      return new FragmentPreviewPriceProposalBinding((LinearLayout) rootView, previewTitle, pdfView, backButton, saveAndFinishButton, saveAndSendButton, settingsButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
