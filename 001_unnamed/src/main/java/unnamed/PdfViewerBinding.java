/*
 * Binds a ConstraintLayout-rooted screen to typed fields for a back button, a PDF view, a title
 * and a toolbar. bind checks the four children in that order and keeps the ID under test in id.
 * The first missing child is reported by resource name through BindingErrors.reportMissingView,
 * and bind then returns null.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ahmer.pdfviewer.PDFView;
import com.tormetia.leader.R;

public final class PdfViewerBinding implements ViewBinding {
    public final ImageView backButton;

    public final PDFView pdfView;

    public final TextView screenTitle;

    public final ConstraintLayout root;

    public final LinearLayout toolbar;

    public PdfViewerBinding(ConstraintLayout rootView, ImageView imageView, PDFView pDFView,
            TextView textView, LinearLayout linearLayout) {
        this.root = rootView;
        this.backButton = imageView;
        this.pdfView = pDFView;
        this.screenTitle = textView;
        this.toolbar = linearLayout;
    }

    public static PdfViewerBinding bind(View view) {
        int id = R.id.backButton;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.backButton);
        if (imageView != null) {
            id = R.id.pdfView;
            PDFView pDFView = (PDFView) ViewBindings.findChildViewById(view, R.id.pdfView);
            if (pDFView != null) {
                id = R.id.screenTitle;
                TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.screenTitle);
                if (textView != null) {
                    // The toolbar field is looked up under the toolbar_default ID, not under an ID
                    // named toolbar.
                    id = R.id.toolbar_default;
                    LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.toolbar_default);
                    if (linearLayout != null) {
                        // The cast requires the bound view itself to be a ConstraintLayout; any
                        // other root throws ClassCastException.
                        return new PdfViewerBinding((ConstraintLayout) view, imageView, pDFView, textView, linearLayout);
                    }
                }
            }
        }
        // For example, if screenTitle is absent, id still holds R.id.screenTitle, so the message
        // names that resource.
        BindingErrors.reportMissingView("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        return null;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
