/*
 * Binds the floating avatar layout, which holds a caller image and an app logo icon, to typed
 * fields. The inflate variants always inflate without attaching and then optionally add the root
 * to the parent by hand. Both then call bind, which looks up the two required children. If a
 * lookup fails, bind reports the missing id's resource name through BindingErrors.fail and returns
 * null.
 */
package unnamed;

import ai.sync.base.ui.custom_views.contact.CallerImageView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormetia.leader.R;

/**
 * The during call avatar view for floating window.
 */
public final class FloatingDuringCallAvatarBinding implements ViewBinding {
    public final FrameLayout rootLayout;
    public final CallerImageView duringCallCallerIcon;
    /**
     * Set by bind to the same FrameLayout object as rootLayout, so both fields refer to one view.
     */
    public final FrameLayout containerLayout;
    public final ImageView iaLogoIcon;

    public FloatingDuringCallAvatarBinding(
            FrameLayout rootLayout,
            CallerImageView duringCallCallerIcon,
            FrameLayout containerLayout,
            ImageView iaLogoIcon) {
        this.rootLayout = rootLayout;
        this.duringCallCallerIcon = duringCallCallerIcon;
        this.containerLayout = containerLayout;
        this.iaLogoIcon = iaLogoIcon;
    }

    @Override
    public FrameLayout getRoot() {
        return rootLayout;
    }

    public static FloatingDuringCallAvatarBinding inflate(LayoutInflater inflater) {
        // With no parent, layout parameters declared on the layout's root element are not applied
        // when inflating.
        return inflate(inflater, null, false);
    }

    public static FloatingDuringCallAvatarBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent
    ) {
        // The parent, when given, is still used here to build the root's layout parameters.
        // attachToParent being true needs a non-null parent, or addView fails with a
        // NullPointerException.
        View root = inflater.inflate(R.layout.view_floating_during_call_avatar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FloatingDuringCallAvatarBinding bind(View root) {
        int id;
        id = R.id.during_call_caller_icon;
        CallerImageView duringCallCallerIcon = (CallerImageView) ViewBindings.findChildViewById(root, id);
        if (duringCallCallerIcon != null) {
            // The cast is done only after the caller icon is found. A root that is not a
            // FrameLayout throws ClassCastException here.
            FrameLayout rootLayout = (FrameLayout) root;
            id = R.id.during_call_ia_logo_icon;
            ImageView iaLogoIcon = (ImageView) ViewBindings.findChildViewById(root, id);
            if (iaLogoIcon != null) {
                return new FloatingDuringCallAvatarBinding(rootLayout, duringCallCallerIcon,
                        rootLayout, iaLogoIcon);
            }
        }
        // id names whichever lookup failed: the caller icon if that was absent, otherwise the logo
        // icon.
        String missingId = root.getResources().getResourceName(id);
        BindingErrors.fail("Missing required view with ID: ".concat(missingId));
        return null;
    }
}
