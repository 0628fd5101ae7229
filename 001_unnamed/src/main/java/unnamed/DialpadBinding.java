/*
 * Gathers the child views of the dialpad layout into typed, final fields so callers can reach them
 * without repeated lookups. inflate adds the layout's views directly into the caller's parent and
 * then binds against that parent, so the parent becomes the binding's root. bind checks the
 * required ids one after another and stops at the first one that is missing. It then reports that
 * view's resource name through BindingErrors.fail and returns null.
 */
package unnamed;

import ai.sync.calls.dialer.feature.view.DialpadKeyboardView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.tormetia.leader.R;

public final class DialpadBinding implements ViewBinding {
    /**
     * This is the view that bind was given. After inflate it is the caller's parent rather than a
     * separately inflated view, so getRoot returns that parent.
     */
    public final View root;
    public final ImageView addContactButton;
    public final ImageView backspaceButton;
    public final FloatingActionButton callButton;
    public final DialpadKeyboardView dialpad;
    public final Guideline guidelineLeft;
    public final Guideline guidelineRight;
    public final EditText numberInput;

    public DialpadBinding(
            View root,
            ImageView addContactButton,
            ImageView backspaceButton,
            FloatingActionButton callButton,
            DialpadKeyboardView dialpad,
            Guideline guidelineLeft,
            Guideline guidelineRight,
            EditText numberInput
    ) {
        this.root = root;
        this.addContactButton = addContactButton;
        this.backspaceButton = backspaceButton;
        this.callButton = callButton;
        this.dialpad = dialpad;
        this.guidelineLeft = guidelineLeft;
        this.guidelineRight = guidelineRight;
        this.numberInput = numberInput;
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static DialpadBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // A parent is required because the layout is inflated into it and then bound against it.
        // If BindingErrors.fail returns normally, the caller gets null.
        if (parent == null) {
            BindingErrors.fail("parent");
            return null;
        }
        // The two-argument inflate attaches the inflated views to a non-null parent, so they are
        // already children of parent when bind searches it.
        inflater.inflate(R.layout.view_dialpad, parent);
        return bind(parent);
    }

    public static DialpadBinding bind(View view) {
        // id always holds the id of the last lookup tried. For example, if backspaceButton is
        // absent, the chain stops with id set to R.id.backspaceButton, and callButton and the
        // later views are never looked up.
        int id;
        id = R.id.addContactButton;
        ImageView addContactButton = (ImageView) ViewBindings.findChildViewById(view, id);
        if (addContactButton != null) {
            id = R.id.backspaceButton;
            ImageView backspaceButton = (ImageView) ViewBindings.findChildViewById(view, id);
            if (backspaceButton != null) {
                id = R.id.callButton;
                FloatingActionButton callButton = (FloatingActionButton) ViewBindings.findChildViewById(view, id);
                if (callButton != null) {
                    id = R.id.dialpad;
                    DialpadKeyboardView dialpad = (DialpadKeyboardView) ViewBindings.findChildViewById(view, id);
                    if (dialpad != null) {
                        id = R.id.guideline_left;
                        Guideline guidelineLeft = (Guideline) ViewBindings.findChildViewById(view, id);
                        if (guidelineLeft != null) {
                            id = R.id.guideline_right;
                            Guideline guidelineRight = (Guideline) ViewBindings.findChildViewById(view, id);
                            if (guidelineRight != null) {
                                id = R.id.numberInput;
                                EditText numberInput = (EditText) ViewBindings.findChildViewById(view, id);
                                if (numberInput != null) {
                                    // Reached only when all seven children were found.
                                    return new DialpadBinding(view, addContactButton,
                                            backspaceButton, callButton, dialpad,
                                            guidelineLeft, guidelineRight, numberInput);
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric id into its full resource name, which makes the
        // failure message readable.
        String missingId = view.getResources().getResourceName(id);
        BindingErrors.fail("Missing required view with ID: ".concat(missingId));
        return null;
    }
}
