/*
 * Binds the views of an integrations screen layout to typed final fields. bind looks up five child
 * views by resource ID under the given root, in field order, and builds the binding only if all
 * are found; getRoot hands back the root as a ConstraintLayout. On the first missing view, its
 * resource name goes into the failure message.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.tormetia.leader.R;

public final class IntegrationsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final TextView integrationsDescription;

  @NonNull
  public final ImageView integrationsImage;

  @NonNull
  public final TextView integrationsTitle;

  @NonNull
  public final Toolbar toolbar;

  public IntegrationsBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout appbar,
      @NonNull TextView integrationsDescription, @NonNull ImageView integrationsImage,
      @NonNull TextView integrationsTitle, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.integrationsDescription = integrationsDescription;
    this.integrationsImage = integrationsImage;
    this.integrationsTitle = integrationsTitle;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IntegrationsBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the ID before its lookup, so after a break id holds the ID that was not
    // found; lookups stop at the first missing view.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.integrationsDescription;
      TextView integrationsDescription = ViewBindings.findChildViewById(rootView, id);
      if (integrationsDescription == null) {
        break missingId;
      }

      id = R.id.integrationsImage;
      ImageView integrationsImage = ViewBindings.findChildViewById(rootView, id);
      if (integrationsImage == null) {
        break missingId;
      }

      id = R.id.integrationsTitle;
      TextView integrationsTitle = ViewBindings.findChildViewById(rootView, id);
      if (integrationsTitle == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // rootView must itself be a ConstraintLayout, otherwise this cast throws ClassCastException.
      return new IntegrationsBinding((ConstraintLayout) rootView, appbar, integrationsDescription,
          integrationsImage, integrationsTitle, toolbar);
    }
    // getResourceName throws Resources.NotFoundException if the ID has no resource entry.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    // Reached only if BindingErrors.fail returns.
    return null;
  }
}
