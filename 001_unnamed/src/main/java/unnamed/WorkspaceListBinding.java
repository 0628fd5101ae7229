/*
 * View binding for a LinearLayout-rooted workspace list with a footer divider, a support icon, a
 * RecyclerView and a continue label. bind searches the four children by id in field order and
 * returns the binding when all exist. Otherwise it passes the first missing id's resource name to
 * BindingErrors.fail.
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

public final class WorkspaceListBinding implements ViewBinding {
    public final LinearLayout root;
    /**
     * Typed as plain View, so bind applies no cast and any view class under footerDivider is
     * accepted.
     */
    public final View footerDivider;
    public final ImageView ivSupport;
    public final RecyclerView rvWorkspaces;
    public final TextView tvContinue;

    public WorkspaceListBinding(LinearLayout linearLayout, View view, ImageView imageView, RecyclerView recyclerView, TextView textView) {
        this.root = linearLayout;
        this.footerDivider = view;
        this.ivSupport = imageView;
        this.rvWorkspaces = recyclerView;
        this.tvContinue = textView;
    }

    public static WorkspaceListBinding bind(View view) {
        // i is set to each id before its search; a missing rvWorkspaces, for instance, leaves i
        // equal to R.id.rvWorkspaces for the message.
        int i = R.id.footerDivider;
        View findChildViewById = ViewBindings.findChildViewById(view, R.id.footerDivider);
        if (findChildViewById != null) {
            i = R.id.ivSupport;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.ivSupport);
            if (imageView != null) {
                i = R.id.rvWorkspaces;
                // A found view under rvWorkspaces that is not a RecyclerView throws
                // ClassCastException here, before the null check.
                RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.rvWorkspaces);
                if (recyclerView != null) {
                    i = R.id.tvContinue;
                    TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.tvContinue);
                    if (textView != null) {
                        return new WorkspaceListBinding((LinearLayout) view, findChildViewById, imageView, recyclerView, textView);
                    }
                }
            }
        }
        BindingErrors.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
        return null;
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.root;
    }
}
