/*
 * View binding for the activity_website_viewer layout: inflate creates the view tree, and bind
 * resolves five children by id into fields alongside the LinearLayout root. bind looks them up in
 * a fixed order and stops at the first missing one.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ViewAnimator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.tormetia.leader.R;

public final class WebViewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final WebView webView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ViewAnimator statusAnimator;

  public WebViewBinding(@NonNull LinearLayout rootView, @NonNull WebView webView,
      @NonNull AppBarLayout appBar, @NonNull LinearLayout content,
      @NonNull Toolbar toolbar, @NonNull ViewAnimator statusAnimator) {
    this.rootView = rootView;
    this.webView = webView;
    this.appBar = appBar;
    this.content = content;
    this.toolbar = toolbar;
    this.statusAnimator = statusAnimator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and does not attach the result.
   */
  public static WebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static WebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the new root is returned rather than the
    // parent; when attachToParent is true the view is added here, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_website_viewer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static WebViewBinding bind(@NonNull View rootView) {
    // id always holds the id being looked up, so after a break it names the missing view.
    int id;
    // Lookup order is webView, appBar, content, toolbar, statusAnimator; if two views are missing,
    // the error reports the earlier one.
    missingId: {
      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      id = R.id.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.statusAnimator;
      ViewAnimator statusAnimator = ViewBindings.findChildViewById(rootView, id);
      if (statusAnimator == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws ClassCastException.
      return new WebViewBinding((LinearLayout) rootView, webView, appBar, content, toolbar,
          statusAnimator);
    }
    // getResourceName turns the id into its resource name for the message; if BindingErrors.fail
    // returns, bind returns null.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
