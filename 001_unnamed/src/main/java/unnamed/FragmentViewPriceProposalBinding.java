package unnamed;

import ai.sync.calls.priceproposal.feature.view.priceproposal.CreatedByFooterView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ahmer.pdfviewer.PDFView;
import com.google.android.material.button.MaterialButton;
import com.tormetia.leader.R;

/**
 * Binds fragment_view_price_proposal.
 */
public final class FragmentViewPriceProposalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final PDFView pdfView;

  @NonNull
  public final CreatedByFooterView createdByFooterView;

  @NonNull
  public final MaterialButton sendBtn;

  private FragmentViewPriceProposalBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar, @NonNull PDFView pdfView, @NonNull CreatedByFooterView createdByFooterView, @NonNull MaterialButton sendBtn) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.pdfView = pdfView;
    this.createdByFooterView = createdByFooterView;
    this.sendBtn = sendBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentViewPriceProposalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_view_price_proposal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentViewPriceProposalBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.pdfView;
      PDFView pdfView = ViewBindings.findChildViewById(rootView, id);
      if (pdfView == null) {
        break missingId;
      }

      id = R.id.createdByFooterView;
      CreatedByFooterView createdByFooterView = ViewBindings.findChildViewById(rootView, id);
      if (createdByFooterView == null) {
        break missingId;
      }

      id = R.id.sendBtn;
      MaterialButton sendBtn = ViewBindings.findChildViewById(rootView, id);
      if (sendBtn == null) {
        break missingId;
      }

      return new FragmentViewPriceProposalBinding((LinearLayout) rootView, toolbar, pdfView, createdByFooterView, sendBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
