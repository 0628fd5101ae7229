/*
 * View binding for a download progress dialog: a LinearLayout root with a cancel button, a count
 * text, a progress bar and a title. The inflate overloads create the dialog_downloading_file
 * layout and pass its root to bind. bind resolves the four children by ID and returns a binding,
 * or reports the first missing view and returns null.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.appsflyer.R;

public final class DialogDownloadingFileBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TextView cancelButton;
    public final TextView count;
    public final ContentLoadingProgressBar fileProgress;
    public final TextView title;

    public DialogDownloadingFileBinding(LinearLayout rootView, TextView cancelButton, TextView count, ContentLoadingProgressBar fileProgress, TextView title) {
        this.rootView = rootView;
        this.cancelButton = cancelButton;
        this.count = count;
        this.fileProgress = fileProgress;
        this.title = title;
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflates with no parent and without attaching, so the caller places the returned root
     * itself.
     */
    public static DialogDownloadingFileBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static DialogDownloadingFileBinding inflate(LayoutInflater layoutInflater, ViewGroup parent, boolean attachToParent) {
        // false is always passed to the inflater because inflating with attach set to true would
        // return the parent rather than the new root, and bind must receive the root.
        View root = layoutInflater.inflate(com.tormetia.leader.R.layout.dialog_downloading_file, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true; otherwise this throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up cancel_button, count, file_progress and title in that order, stopping at the first
     * one missing.
     */
    public static DialogDownloadingFileBinding bind(View view) {
        int id = R.id.cancel_button;
        TextView cancelButton = (TextView) ViewBindings.findChildViewById(view, id);
        if (cancelButton != null) {
            id = com.tormetia.leader.R.id.count;
            TextView count = (TextView) ViewBindings.findChildViewById(view, id);
            if (count != null) {
                id = com.tormetia.leader.R.id.file_progress;
                ContentLoadingProgressBar fileProgress = (ContentLoadingProgressBar) ViewBindings.findChildViewById(view, id);
                if (fileProgress != null) {
                    id = com.tormetia.leader.R.id.title;
                    TextView title = (TextView) ViewBindings.findChildViewById(view, id);
                    if (title != null) {
                        // The root is cast to LinearLayout, so any other root type throws
                        // ClassCastException here.
                        return new DialogDownloadingFileBinding((LinearLayout) view, cancelButton, count, fileProgress, title);
                    }
                }
            }
        }
        // id still holds the ID of the lookup that failed, so the report names that view; if the
        // report returns, bind returns null.
        BindingErrors.report("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        return null;
    }
}
