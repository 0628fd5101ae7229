/*
 * Binds a view hierarchy rooted at a FrameLayout to typed fields: a container, two delete buttons,
 * an error text and a reset-tag button. bind looks up each child by ID in a fixed order and stops
 * at the first one it cannot find. It reports that ID's resource name through
 * BindingErrors.reportMissingView and returns null. The view passed to bind must itself be a
 * FrameLayout, or the cast that builds the binding throws ClassCastException.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.appsflyer.R;
import com.google.android.material.button.MaterialButton;

public final class DeleteDataBinding implements ViewBinding {
    public final FrameLayout container;

    public final MaterialButton deleteCalls;

    public final MaterialButton deleteContacts;

    public final TextView error;

    public final FrameLayout root;

    public final MaterialButton resetTagFlag;

    public DeleteDataBinding(FrameLayout rootView, FrameLayout frameLayout, MaterialButton materialButton,
            MaterialButton materialButton2, TextView textView, MaterialButton materialButton3) {
        this.root = rootView;
        this.container = frameLayout;
        this.deleteCalls = materialButton;
        this.deleteContacts = materialButton2;
        this.error = textView;
        this.resetTagFlag = materialButton3;
    }

    public static DeleteDataBinding bind(View view) {
        // id always holds the ID currently being looked up, so the message after the nested checks
        // names the first missing view. For example, if delete_contacts is absent, id still holds
        // that ID when the checks end.
        int id = R.id.container;
        // The container ID is taken from the imported R class, while the remaining lookups use a
        // fully qualified R class.
        FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, R.id.container);
        if (frameLayout != null) {
            id = com.tormetia.leader.R.id.delete_calls;
            MaterialButton materialButton = (MaterialButton) ViewBindings.findChildViewById(view,
                    com.tormetia.leader.R.id.delete_calls);
            if (materialButton != null) {
                id = com.tormetia.leader.R.id.delete_contacts;
                MaterialButton materialButton2 = (MaterialButton) ViewBindings.findChildViewById(view,
                        com.tormetia.leader.R.id.delete_contacts);
                if (materialButton2 != null) {
                    id = com.tormetia.leader.R.id.error;
                    TextView textView = (TextView) ViewBindings.findChildViewById(view, com.tormetia.leader.R.id.error);
                    if (textView != null) {
                        id = com.tormetia.leader.R.id.reset_tag_flag;
                        MaterialButton materialButton3 = (MaterialButton) ViewBindings.findChildViewById(view,
                                com.tormetia.leader.R.id.reset_tag_flag);
                        if (materialButton3 != null) {
                            // This line is reached only when all five children are found. The cast
                            // assumes the bound view is a FrameLayout.
                            return new DeleteDataBinding((FrameLayout) view, frameLayout, materialButton, materialButton2, textView, materialButton3);
                        }
                    }
                }
            }
        }
        // Every failed lookup ends here, and null is returned after the report, so callers must
        // handle a null binding.
        BindingErrors.reportMissingView("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        return null;
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }
}
