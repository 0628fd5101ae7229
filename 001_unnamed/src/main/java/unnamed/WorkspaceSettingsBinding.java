/*
 * Holds typed references to the five required views of a workspace settings screen whose root is a
 * ConstraintLayout: an app bar, an export button, a toolbar, a text field and its input layout.
 * bind finds them by resource ID in that order. The first missing one ends the lookup: its
 * resource name is sent to BindingErrors and null is returned.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.tormetia.leader.R;

public final class WorkspaceSettingsBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppBarLayout appbar;

    @NonNull
    public final LinearLayout exportButton;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextInputEditText workspaceEditText;

    @NonNull
    public final TextInputLayout workspaceInputLayout;

    public WorkspaceSettingsBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppBarLayout appbar, @NonNull LinearLayout exportButton,
            @NonNull Toolbar toolbar, @NonNull TextInputEditText workspaceEditText,
            @NonNull TextInputLayout workspaceInputLayout) {
        this.rootView = rootView;
        this.appbar = appbar;
        this.exportButton = exportButton;
        this.toolbar = toolbar;
        this.workspaceEditText = workspaceEditText;
        this.workspaceInputLayout = workspaceInputLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Each found view is cast to its field type, so a view with the right ID but another class
     * throws ClassCastException instead of being reported as missing.
     */
    public static WorkspaceSettingsBinding bind(@NonNull View rootView) {
        int id;
        // Every failed lookup breaks out of this block, leaving id on the ID that found nothing.
        missingId: {
            id = R.id.appbar;
            AppBarLayout appbar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
            if (appbar == null) {
                break missingId;
            }

            id = R.id.exportButton;
            LinearLayout exportButton = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (exportButton == null) {
                break missingId;
            }

            // Cast to the appcompat Toolbar, so a view of any other toolbar class with this ID
            // fails the cast.
            id = R.id.toolbar;
            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.workspaceEditText;
            TextInputEditText workspaceEditText = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
            if (workspaceEditText == null) {
                break missingId;
            }

            id = R.id.workspaceInputLayout;
            TextInputLayout workspaceInputLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
            if (workspaceInputLayout == null) {
                break missingId;
            }

            // The root is cast last, after all five children are found, so a root that is not a
            // ConstraintLayout throws ClassCastException here.
            return new WorkspaceSettingsBinding((ConstraintLayout) rootView, appbar, exportButton,
                    toolbar, workspaceEditText, workspaceInputLayout);
        }
        // Example: if only workspaceInputLayout is missing, the four earlier lookups succeed, id
        // is R.id.workspaceInputLayout, and the message ends with that ID's full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        BindingErrors.report("Missing required view with ID: ".concat(missingId));
        // Null signals failure. Callers must check it before using the binding.
        return null;
    }
}
