/*
 * Holds direct references to the child views of an inflated layout with a LinearLayout root, so
 * callers reach each view through a field instead of a lookup. The static bind looks up each
 * required child by resource ID in a fixed order. It builds the binding only when every lookup
 * succeeds. At the first missing view it reports the resource name of that ID through
 * BindingErrors.report and returns null.
 */
package unnamed;

import ai.sync.calls.common.view.AdapterLinearLayout;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.tormetia.leader.R;

public final class AdapterListBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final View bottomDivider;
    public final TextView head;
    public final ConstraintLayout headHolder;
    public final AdapterLinearLayout list;
    public final MaterialButton manageFields;
    public final MaterialButton seeAll;
    public final View topDivider;

    /**
     * Stores the views as given without checks; only bind looks each one up and confirms it is
     * non-null first.
     */
    public AdapterListBinding(LinearLayout linearLayout, View view, TextView textView, ConstraintLayout constraintLayout, AdapterLinearLayout adapterLinearLayout, MaterialButton materialButton, MaterialButton materialButton2, View view2) {
        this.rootView = linearLayout;
        this.bottomDivider = view;
        this.head = textView;
        this.headHolder = constraintLayout;
        this.list = adapterLinearLayout;
        this.manageFields = materialButton;
        this.seeAll = materialButton2;
        this.topDivider = view2;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * The caller must pass a LinearLayout, because the root is cast to it only after all seven
     * children are found; a root of another type fails there with ClassCastException.
     */
    public static AdapterListBinding bind(View view) {
        // i always holds the ID of the lookup in progress, so after any failed lookup it names the
        // view to report.
        int i = R.id.bottom_divider;
        View bottomDivider = ViewBindings.findChildViewById(view, R.id.bottom_divider);
        if (bottomDivider != null) {
            i = R.id.head;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.head);
            if (textView != null) {
                i = R.id.head_holder;
                ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.head_holder);
                if (constraintLayout != null) {
                    i = R.id.list;
                    AdapterLinearLayout adapterLinearLayout = (AdapterLinearLayout) ViewBindings.findChildViewById(view, R.id.list);
                    if (adapterLinearLayout != null) {
                        i = R.id.manage_fields;
                        MaterialButton materialButton = (MaterialButton) ViewBindings.findChildViewById(view, R.id.manage_fields);
                        if (materialButton != null) {
                            i = R.id.see_all;
                            MaterialButton materialButton2 = (MaterialButton) ViewBindings.findChildViewById(view, R.id.see_all);
                            if (materialButton2 != null) {
                                i = R.id.top_divider;
                                View topDivider = ViewBindings.findChildViewById(view, R.id.top_divider);
                                if (topDivider != null) {
                                    return new AdapterListBinding((LinearLayout) view, bottomDivider, textView, constraintLayout, adapterLinearLayout, materialButton, materialButton2, topDivider);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null. For example, if only see_all is absent, i
        // was set to R.id.see_all just before that lookup, so its resource name ends the message,
        // and null is returned.
        BindingErrors.report("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
        return null;
    }
}
